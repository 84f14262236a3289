/*
 * Holds one news-feed item and handles both how it is shown and the server calls made for it. The
 * JSON constructor fills the fields from a feed object and picks where the source name and icon
 * come from according to the item's kind. createView then binds those fields into a list row and
 * wires the like, share and comments buttons. Likes are remembered locally, per account and item,
 * in the default SharedPreferences, so checkLikedFeed and saveLikedFeed must build the same key.
 * Every comment and like request is addressed by internalId, through the app's shared request
 * queue or through HttpRequests.
 */
package com.solvotec.toalk.api.News;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clubs.Club;
import com.solvotec.toalk.api.Comment.Comments;
import com.solvotec.toalk.api.Comment.CommentsAdapter;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.News.Adapter.NewsAdapter;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallBackWithErrorFunction;
import com.solvotec.toalk.classes.CustomViews.ShareTooltip;
import com.solvotec.toalk.classes.MediaControllers.MediaDownloader;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;
import com.solvotec.toalk.ui.activities.Popup.CommentsActivity;
import com.solvotec.toalk.utils.ToalkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * The parcel wrapper builds instances with the no-arg constructor and reads and writes these
 * public fields directly. A field added here therefore has to be added there too, in the same
 * position for reading and writing.
 */
@Parcel
public class GenericNews {
    public String internalId ="";
    public String creationTime ="";
    public String text = "";
    public String sourceName ="";
    public String sourceIcon="";
    public String clubId="";
    public String sourceType ="";
    public String feedType="";
    /**
     * The counts are kept as decimal strings: createView compares them with "0", and the like
     * button parses likes_count with Integer.parseInt.
     */
    public String likes_count ="0";
    public String comments_count ="0";
    public String media_url ="";
    /**
     * These are boxed so they can be null, and the parcel wrapper stores a null with its own
     * marker. The JSON constructor only sets them when the first media entry has both dimensions.
     */
    public Integer media_width=0;
    public Integer media_height=0;

    /**
     * callbackCall receives a non-empty comment list. voidCall reports that no list is available.
     */
    public interface CommentsCallbackWithResult{
        void callbackCall(ArrayList<Comments.Comment> result);
        void voidCall();
    }

    public GenericNews(){
    }

    /**
     * The creation time comes from the caller, not from the feed object. kind, _id, type,
     * likes_count and comments_count are read with getString, so a missing key throws
     * JSONException and no item is built. Media and source data are optional.
     */
    public GenericNews(String creation,JSONObject feed) throws JSONException {
        this.creationTime=creation;
        this.sourceType=feed.getString("kind");
        this.internalId=feed.getString("_id");
        this.feedType=feed.getString("type");
        this.likes_count=feed.getString("likes_count");
        this.comments_count=feed.getString("comments_count");
        if (feed.has("media")) {
            JSONArray images = feed.getJSONArray("media");
            // Only the first media entry is used, and only if it has both width and height. In
            // that case picture is required as well. Otherwise media_url stays "" and both sizes
            // stay 0.
            if (images.length()>0) {
                JSONObject image = (JSONObject) images.get(0);
                if (image.has("width") && image.has("height")) {
                    this.media_url = image.getString("picture");
                    this.media_width = image.getInt("width");
                    this.media_height = image.getInt("height");
                }
            }
        }

        // Name and icon come from "source" for MARKET, HIGHLIGHTS, GENERAL, UNOFFICIAL-CLUB and
        // PRESS-CLUB, from "club" for CLUB or an empty kind, and from "player" for PLAYER. Any
        // other kind leaves both empty.
        if (sourceType.equals("MARKET") || sourceType.equals("HIGHLIGHTS")) {
            if (feed.has("source")) {
                JSONObject source = feed.getJSONObject("source");
                if (source.has("name")) {
                    this.sourceName = source.getString("name");
                }
                if (source.has("picture")) {
                    this.sourceIcon = source.getString("picture");
                }
            }
        } else if (sourceType.equals("CLUB") || sourceType.equals("")) {
            if (feed.has("club")) {
                // Only this branch sets clubId. createView relies on it to build a fallback icon
                // URL for club items.
                Club club = new Club(feed.getJSONObject("club"));
                this.sourceName = club.name;
                this.sourceIcon = club.image;
                this.clubId=club.id;
            }
        } else if (sourceType.equals("PLAYER")) {
            if(feed.has("player")) {
                JSONObject player = feed.getJSONObject("player");
                if (player.has("screen_name")) {
                    this.sourceName = player.getString("screen_name");
                }
                if (player.has("picture")) {
                    this.sourceIcon = player.getString("picture");
                }
            }
        } else if (sourceType.equals("GENERAL") || sourceType.equals("UNOFFICIAL-CLUB") || sourceType.equals("PRESS-CLUB")){
            if (feed.has("source")) {
                JSONObject source = feed.getJSONObject("source");
                if (source.has("name")) {
                    this.sourceName = source.getString("name");
                }
                if (source.has("picture")) {
                    this.sourceIcon = source.getString("picture");
                }
            }
        }

    }

    /**
     * Binds this item into the given row and attaches click handlers that close over holder,
     * context and adapter. After a like, the adapter is notified so that rows are bound again with
     * the new count.
     */
    public void createView (final NewsAdapter.NewsViewHolder holder, final Context context, final NewsAdapter feedRecyclerAdapter){
        //fill SOURCE IMAGE
        holder.source_name.setText(Html.fromHtml(getSourceName()));
        // A CLUB item with a null or empty icon gets mediaserver_url +
        // "imgs/club/medium/<clubId>.png". For clubId "42" that ends in "imgs/club/medium/42.png".
        // The URL is saved back into the item, so later binds skip this step.
        if (getSourceIcon()==null && getSourceType().equals("CLUB")){
            setSourceIcon(context.getString(R.string.mediaserver_url) +"imgs/club/medium/"+clubId+".png");
        } else if (getSourceIcon()!=null && getSourceIcon().equals("")&& getSourceType().equals("CLUB")) {
            setSourceIcon(context.getString(R.string.mediaserver_url) + "imgs/club/medium/" + clubId + ".png");
        }
        new MediaDownloader(context).loadScudetto(getSourceIcon(), getClubId(), holder.source_image);

        //fill the DATA
        try {

            // The device zone is applied at the item's own date, so half-hour zones and
            // daylight-saving changes are shown correctly.
            TimeZone tz = TimeZone.getDefault();

            // The string must match the pattern exactly, including milliseconds and the trailing
            // Z. If it does not, the ParseException is caught and the date view is left unchanged.
            String strCurrentDate = getCreationTime();
            // The quoted 'Z' is a literal, so the parser is set to UTC explicitly. In UTC+2,
            // "10:00Z" parses to 10:00 UTC, shown as 12:00.
            SimpleDateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            iso8601.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = iso8601.parse(strCurrentDate);
            // The output shows the day, the short month name in the device locale, and the 24-hour
            // time.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM HH:mm", Locale.getDefault());
            sdf.setTimeZone(tz);
            String d = sdf.format(date);
            holder.data_time.setText(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //show the LIKES
        if (!likes_count.equals("0")) {
            holder.likes_count.setText("(" + likes_count + ")");
        } else {
            holder.likes_count.setText("");
        }
        //show the COMMENTS
        if (!comments_count.equals("0")) {
            holder.comments_count.setText("(" + comments_count + ")");
        } else {
            holder.comments_count.setText("");
        }
        // The icon reflects only the locally saved flag, not the server's state.
        if (checkLikedFeed(context)){
            holder.likes_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.like_selected_icon));
       } else {
            holder.likes_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.like_icon));
        }

        //set buttons
        holder.like_button.setOnClickListener(new View.OnClickListener() {
            @Override
             public void onClick(View v) {
                // Only the first like per account and item is counted. The count is raised locally
                // and the row refreshed before the flag is saved and the request sent, so the
                // change shows at once. Integer.parseInt throws NumberFormatException if
                // likes_count is not a plain integer.
                if (!checkLikedFeed(context)) {
                    likes_count = String.valueOf(Integer.parseInt(likes_count) + 1);
                    feedRecyclerAdapter.notifyDataSetChanged();
                    saveLikedFeed(context);
                    sendLike(context, context.getResources().getString(R.string.server_url));
                }

            }
        });
        holder.share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The context is cast to Activity, so createView must be given an Activity context for
            // sharing to work.
            ShareTooltip.show((Activity) context, holder.share_button, GenericNews.this);
            }
        });
        holder.comments_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentComments = new Intent(context, CommentsActivity.class);
                // The item is wrapped through GenericNews$$Parcelable under the key "Feed", so
                // CommentsActivity receives a copy rebuilt from the parcel.
                intentComments.putExtra("Feed",Parcels.wrap(GenericNews.this));
                context.startActivity(intentComments);
            }
        });
    }

    /**
     * The key is "<me_account_id>_<internalId>_liked". For account "a1" and item "f9" it is
     * "a1_f9_liked". Unliked items return false.
     */
    public Boolean checkLikedFeed(Context context) {
        SharedPreferences sharedPreface = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreface.getBoolean(sharedPreface.getString("me_account_id", "") + "_" + getInternalId() + "_liked", false);
    }

    public void saveLikedFeed(Context context){
        SharedPreferences sharedPreface = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor ed = sharedPreface.edit();
        ed.putBoolean(sharedPreface.getString("me_account_id", "") + "_" + getInternalId() + "_liked",true);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // checkLikedFeed sees the like immediately.
        ed.apply();
    }

    /**
     * Sets the row image height to 0.6 of the screen width. A 1080-pixel-wide screen gives 648.
     * The width comes from getSize, or from the older getWidth when getSize is missing at run
     * time.
     */
    public void setup43Image (NewsAdapter.NewsViewHolder holder,Context context){
        int width = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
            width = size.x;
        } catch (NoSuchMethodError ignore) {
            width = display.getWidth();
        }
        int aux = width;
        int card_height43 = (int) (0.6 * (float) (aux));
        RelativeLayout.LayoutParams parms = new
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, card_height43);
        holder.imageBackground.setLayoutParams(parms);
    }

    /**
     * Sets the row image height to 9/16 (0.5625) of the screen width. For a width of 1080, 607.5
     * is cast down to 607.
     */
    public void setup169Image (NewsAdapter.NewsViewHolder holder,Context context){
        int width = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
            width = size.x;
        } catch (NoSuchMethodError ignore) {
            width = display.getWidth();
        }
        int aux = width;
        int card_height169 = (int) (0.5625 * (float) (aux));
        RelativeLayout.LayoutParams parms = new
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, card_height169);
        holder.imageBackground.setLayoutParams(parms);
    }

    /**
     * Sizing waits for a layout pass, because getMeasuredWidth returns 0 until the view has been
     * measured. The listener is never removed, so it runs on every global layout. The image is
     * placed below below_id at a 16:9 height: a measured width of 720 gives 405.
     */
    public void setup169Image (final ImageView image,final Context context,final int below_id){
        final ViewTreeObserver vto = image.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = 0;
                width = image.getMeasuredWidth();

                int card_height169 = (int) (0.5625 * (float) (width));
                RelativeLayout.LayoutParams parms = new
                        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, card_height169);
                parms.addRule(RelativeLayout.BELOW,below_id);
                // Converts 10dp to pixels. At a density of 3.0 this gives 30 pixels.
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,context.getResources().getDisplayMetrics());
                parms.setMargins(0,px,0,0);
                image.setLayoutParams(parms);
            }
        });
    }

    /**
     * Fetches up to 15 comments for this item and shows them in listView. no_data is shown
     * whenever there is nothing to show: the result is not success, data is missing or empty, the
     * JSON fails to parse, or the request fails.
     */
    public void getComments(final Context context, final RecyclerView listView, final String SERVERURL, final View no_data) {
        String tag_string_req = "last_comments";
        String url = SERVERURL+"/feeds/"+getInternalId()+"/comments?limit=15";
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject res = new JSONObject(response);
                            if (res.getString("result").equals("success")) {
                                if (res.has("data")) {
                                    Gson gson = new Gson();
                                    // Gson parses the whole response again into Comments. Its data
                                    // list becomes the adapter's contents.
                                    Comments coms = gson.fromJson(res.toString(), Comments.class);
                                    if (coms!=null && coms.data!=null && coms.data.size()>0) {
                                        no_data.setVisibility(View.GONE);
                                        //init adapter
                                        CommentsAdapter mAdapter = new CommentsAdapter(context, coms.data);
                                        listView.setAdapter(mAdapter);
                                    } else {no_data.setVisibility(View.VISIBLE);}
                                } else {no_data.setVisibility(View.VISIBLE);}
                            } else {no_data.setVisibility(View.VISIBLE);}
                        } catch (JSONException e) {
                            no_data.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                no_data.setVisibility(View.VISIBLE);
                VolleyLog.d("Get Likes Comments Counts", "Error: " + error.getMessage());
            }
        });
        // A 9-second timeout with 0 retries means a single attempt per call.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                9000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Same request as the overload above, but with no empty-state view. When there is nothing to
     * show or the request fails, listView keeps whatever adapter it already had.
     */
    public void getComments(final Context context, final RecyclerView listView, final String SERVERURL) {
        String tag_string_req = "last_comments";
        String url = SERVERURL+"/feeds/"+getInternalId()+"/comments?limit=15";
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject res = new JSONObject(response);
                            if (res.getString("result").equals("success")) {
                                if (res.has("data")) {
                                    Gson gson = new Gson();
                                    Comments coms = gson.fromJson(res.toString(), Comments.class);
                                    if (coms!=null && coms.data!=null && coms.data.size()>0) {
                                        //init adapter
                                        CommentsAdapter mAdapter = new CommentsAdapter(context, coms.data);
                                        listView.setAdapter(mAdapter);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Get Likes Comments Counts", "Error: " + error.getMessage());
            }
        });
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                9000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Fetches up to 5 comments and reports back through the callback instead of a view.
     * callbackCall gets the list only when it is non-empty. voidCall covers a result other than
     * success, missing or empty data, unparsable JSON and network errors.
     */
    public void getComments(final String SERVERURL,final CommentsCallbackWithResult callback){
        String tag_string_req = "last_comments";
        String url = SERVERURL+"/feeds/"+getInternalId()+"/comments?limit=5";
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject res = new JSONObject(response);
                            if (res.getString("result").equals("success")) {
                                if (res.has("data")) {
                                    Gson gson = new Gson();
                                    Comments coms = gson.fromJson(res.toString(), Comments.class);
                                    if (coms!=null && coms.data!=null && coms.data.size()>0) {
                                        callback.callbackCall(coms.data);
                                    } else {callback.voidCall();}
                                } else {callback.voidCall();}
                            } else {callback.voidCall();}
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.voidCall();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Get Likes Comments Counts", "Error: " + error.getMessage());
                callback.voidCall();
            }
        });
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                9000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Posts the comment with the access token from Me. users is sent only when it is non-empty and
     * must not be null. When the result is not success, the server's error_message is shown as a
     * long toast. Network errors are only logged.
     */
    public void sendComment (final Context context,String users, String SERVERURL, String text,View no_data){
        String tag_string_req = "send comment";

        Me me = new Me(context);
        String url = SERVERURL+"/feeds/"+getInternalId()+"/comment?token="+me.getAccessToken();
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("text", text);
        if (!users.equals("")) {
            jsonParams.put("users", users);
        }
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST,
                url,new JSONObject(jsonParams),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (!response.getString("result").equals("success")) {
                                Toast.makeText(context,response.getString("error_message"),Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Get Feeds", "Error: " + error.getMessage());
            }
        });
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                9000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Posts the comment using the static API_URL and ACCESS_TOKEN from ToalkUtils instead of Me.
     * callbackCall runs when the result is success. An unparsable reply or a network error goes to
     * onErrorCall.
     */
    public void sendComment (String text,final CallBackWithErrorFunction callback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("text", text);
        HttpRequests.Post(ToalkUtils.API_URL+"/feeds/"+getInternalId()+"/comment?token="+ToalkUtils.ACCESS_TOKEN, params, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) throws JSONException {
                try {
                    if (new JSONObject((String)object).getString("result").equals("success")){
                        callback.callbackCall();
                    }
                } catch (JSONException e) {
                    callback.onErrorCall();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onErrorCall();
            }
        });
    }

    /**
     * Same as the overload above, but it also sends users when it is non-empty. users must not be
     * null; pass "" to leave it out.
     */
    public void sendComment (String text,String users,final CallBackWithErrorFunction callback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("text", text);
        if (!users.equals("")){
            params.put("users", users);
        }
        HttpRequests.Post(ToalkUtils.API_URL+"/feeds/"+getInternalId()+"/comment?token="+ToalkUtils.ACCESS_TOKEN, params, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) throws JSONException {
                try {
                    if (new JSONObject((String)object).getString("result").equals("success")){
                        callback.callbackCall();
                    }
                } catch (JSONException e) {
                    callback.onErrorCall();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onErrorCall();
            }
        });
    }

    /**
     * Posts a like with no request body, using the token from Me. The reply is ignored and errors
     * are only logged, so the local count and saved flag set by createView stay as they are either
     * way.
     */
    public void sendLike (final Context context, String SERVERURL) {
        String tag_string_req = "send like";
        Me me = new Me(context);
        String url = SERVERURL+"/feeds/"+getInternalId()+"/like?token="+me.getAccessToken();
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.POST,
                url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Get Feeds", "Error: " + error.getMessage());
            }
        });
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                9000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    public String getComments_count() {
        return comments_count;
    }

    /**
     * Keep the value a decimal integer string, because the like button parses likes_count and
     * createView compares both counts with "0".
     */
    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public String getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(String likes_count) {
        this.likes_count = likes_count;
    }

    public String getInternalId() {
        return internalId;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceIcon() {
        // Can return null if null was set here. createView handles that for CLUB items by building
        // a fallback URL.
        return sourceIcon;
    }

    public void setSourceIcon(String sourceIcon) {
        this.sourceIcon = sourceIcon;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }


    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public Integer getMedia_width() {
        // Returns null only if null was set or read back from a parcel. The JSON constructor
        // leaves it at 0 when there are no usable media.
        return media_width;
    }

    public void setMedia_width(Integer media_width) {
        this.media_width = media_width;
    }

    public Integer getMedia_height() {
        return media_height;
    }

    public void setMedia_height(Integer media_height) {
        this.media_height = media_height;
    }


    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getText() {
        // The JSON constructor never sets text, so it stays "" unless setText is called or it is
        // read back from a parcel.
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
