/*
 * Holds one feed status as string fields and acts as the click listener for mention and link text
 * shown with it. Its network methods build a URL from ToalkUtils.API_URL (or a server address
 * passed in), the status _id and the access token, then call HttpRequests. A JSON "result" of
 * "success" becomes a success callback; any other value, or a parse failure, becomes an error
 * callback. Two createView overloads bind counts, the liked icon, the relative time and the like,
 * share and comment handlers into a view holder. Liked state is kept only on the device, in the
 * default SharedPreferences, under a key made from the stored account id and _id.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Comment.Comments;
import com.solvotec.toalk.api.Comment.CommentsAdapter;
import com.solvotec.toalk.api.Status.Adapter.StatusViewHolders;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.classes.Callbacks.CallBackWithErrorFunction;
import com.solvotec.toalk.classes.CustomViews.MentionsTextView;
import com.solvotec.toalk.classes.CustomViews.ShareTooltip;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;
import com.solvotec.toalk.ui.activities.Elements.StatusElemActivity;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.ui.activities.Popup.CommentsActivity;
import com.solvotec.toalk.ui.activities.Popup.WebViewActivity;
import com.solvotec.toalk.utils.DateUtils;
import com.solvotec.toalk.utils.ToalkUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

@Parcel
public class Status implements MentionsTextView.TextLinkClickListener {

    /**
     * Held as a string. createView compares it with "0" and parses it with Integer.parseInt, so it
     * must be a non-null decimal string by the time a view is bound.
     */
    String likes_count;


    /**
     * Epoch milliseconds as a decimal string; createView parses it with Long.parseLong.
     */
    String creation_time;

    String feed_image;


    /**
     * Follows the same rules as likes_count: a non-null decimal string, compared with "0" and
     * parsed when views are bound.
     */
    String comments_count;


    String description;


    /**
     * Goes into every request URL and into the SharedPreferences key for the liked flag.
     */
    String _id;
    String title;
    String type;

    /**
     * Status$$Parcelable.readStatus calls this constructor and then assigns every field itself.
     */
    public Status() {
    }

    /**
     * Reads only creation_time and type, and only when the key is present. Every other field stays
     * null until a setter or the parcel sets it.
     */
    public Status(JSONObject status) throws JSONException {
        if (status.has("creation_time")) {
            this.creation_time = status.getString("creation_time");
        }
        if (status.has("type")) {
            this.type = status.getString("type");
        }
    }

    /**
     * Posts to /status/{_id}/like. The reply arrives through HttpRequests.RequestCallback, and
     * each outcome ends in exactly one call on the callback.
     */
    public void sendLike(final Context context, final CallBackWithErrorFunction callback) {
        String url = ToalkUtils.API_URL + "/status/" + _id + "/like?token=" + ToalkUtils.ACCESS_TOKEN;
        HttpRequests.Post(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) {
                try {
                    // The reply is cast to String and parsed. A body that is not JSON, or that has
                    // no "result" key, throws JSONException and goes to onErrorCall.
                    JSONObject result_obj = new JSONObject((String) response);
                    // Only a "success" result saves the like and fires callbackCall. Any other
                    // result value fires onErrorCall.
                    if (result_obj.getString("result").equals("success")) {
                        saveLikedStatus(context);
                        callback.callbackCall();
                    } else {
                        callback.onErrorCall();
                    }
                } catch (JSONException e) {
                    callback.onErrorCall();
                }
            }

            @Override
            public void callbackError(VolleyError response) {
                callback.onErrorCall();
            }
        });
    }

    /**
     * Posts the comment text as form parameter "text" to /status/{_id}/comment.
     */
    public void sendComment(String comment, String mentions, final CallBackWithErrorFunction callback) {
        String url = ToalkUtils.API_URL + "/status/" + _id + "/comment?token=" + ToalkUtils.ACCESS_TOKEN;
        Map<String, String> params = new HashMap<>();
        params.put("text", comment);
        // mentions must not be null, since equals is called on it. An empty string leaves out the
        // "users" parameter altogether.
        if (!mentions.equals("")) {
            params.put("users", mentions);
        }
        HttpRequests.Post(url, params, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) {
                try {
                    final JSONObject result_obj = new JSONObject((String) response);
                    if (result_obj.getString("result").equals("success")) {
                        callback.callbackCall();
                    } else {
                        callback.onErrorCall();
                    }
                } catch (JSONException e) {
                    callback.onErrorCall();
                }
            }

            @Override
            public void callbackError(VolleyError response) {
                callback.onErrorCall();
            }
        });
    }

    /**
     * Same flow as getComments(CallbackStatusComments), but the URL adds limit=5, so the server is
     * asked for at most five comments.
     */
    public void getPreviewComments(final CallbackStatusComments callbackStatusComments) {
        String url = ToalkUtils.API_URL + "/status/" + _id + "/comments?token=" + ToalkUtils.ACCESS_TOKEN + "&limit=5";
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) {
                try {
                    JSONObject result_obj = new JSONObject((String) response);
                    if (result_obj.getString("result").equals("success")) {
                        // populateStatusComment can throw JSONException; the catch below turns
                        // that into callbackError.
                        callbackStatusComments.callbackSuccess(populateStatusComment(result_obj));
                    } else {
                        callbackStatusComments.callbackError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackStatusComments.callbackError();
                }
            }

            @Override
            public void callbackError(VolleyError response) {
                callbackStatusComments.callbackError();
            }
        });
    }

    /**
     * Fetches the status's comments with the access token and no limit, and delivers them parsed
     * by populateStatusComment.
     */
    public void getComments(final CallbackStatusComments callbackStatusComments) {
        String url = ToalkUtils.API_URL + "/status/" + _id + "/comments?token=" + ToalkUtils.ACCESS_TOKEN;
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) {
                try {
                    JSONObject result_obj = new JSONObject((String) response);
                    if (result_obj.getString("result").equals("success")) {
                        callbackStatusComments.callbackSuccess(populateStatusComment(result_obj));
                    } else {
                        callbackStatusComments.callbackError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackStatusComments.callbackError();
                }
            }

            @Override
            public void callbackError(VolleyError response) {
                callbackStatusComments.callbackError();
            }
        });
    }

    /**
     * Fills listView directly instead of using a callback. It uses the serverIP base with no token
     * and limit=15. no_data becomes visible on every failure or empty path and is hidden only when
     * at least one comment arrives.
     */
    public void getComments(final Context context, final RecyclerView listView, String serverIP, final View no_data) {
        String url = serverIP + "/status/" + _id + "/comments?limit=15";
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) throws JSONException {
                try {
                    JSONObject result_obj = new JSONObject((String) response);
                    if (result_obj.getString("result").equals("success")) {
                        if (result_obj.has("data")) {

                            Gson gson = new Gson();
                            // Gson maps the whole response object onto Comments, not just the
                            // "data" array. The adapter is built from comment.data.
                            Comments comment = gson.fromJson(result_obj.toString(), Comments.class);
                            if (comment != null && comment.data != null && comment.data.size() > 0) {
                                no_data.setVisibility(View.GONE);
                                CommentsAdapter mAdapter = new CommentsAdapter(context, comment.data);
                                listView.setAdapter(mAdapter);
                            } else {
                                // A "data" key that holds an empty or null list still counts as no
                                // data.
                                no_data.setVisibility(View.VISIBLE);
                            }
                        } else {
                            no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        no_data.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(VolleyError response) {
                no_data.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same as the overload above, but without the empty-state view. On a failed or empty reply the
     * list is left exactly as it was.
     */
    public void getComments(final Context context, final RecyclerView listView, String serverIP) {
        String url = serverIP + "/status/" + _id + "/comments?limit=15";
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) throws JSONException {
                try {
                    JSONObject result_obj = new JSONObject((String) response);
                    if (result_obj.getString("result").equals("success")) {
                        if (result_obj.has("data")) {

                            Gson gson = new Gson();
                            Comments comment = gson.fromJson(result_obj.toString(), Comments.class);
                            if (comment != null && comment.data != null && comment.data.size() > 0) {
                                CommentsAdapter mAdapter = new CommentsAdapter(context, comment.data);
                                listView.setAdapter(mAdapter);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError response) {
            }
        });
    }

    /**
     * Converts each element of the "data" array into a Comments.Comment with Gson, keeping array
     * order. Each element is cast to JSONObject, so the array must contain objects. A reply
     * without "data" gives an empty list, which callers still pass to callbackSuccess.
     */
    private ArrayList<Comments.Comment> populateStatusComment(JSONObject result_obj) throws JSONException {
        ArrayList<Comments.Comment> statusComment = new ArrayList<>();
        if (result_obj.has("data")) {
            JSONArray data = result_obj.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject comment = (JSONObject) data.get(i);
                Gson gson = new Gson();
                Comments.Comment com = gson.fromJson(comment.toString(), Comments.Comment.class);
                statusComment.add(com);
            }
        }
        return statusComment;
    }


    /**
     * Result callback for getPreviewComments and getComments; exactly one of the two methods runs
     * for each request.
     */
    public interface CallbackStatusComments {
        void callbackSuccess(ArrayList<Comments.Comment> statusComment);

        void callbackError();
    }

    /**
     * Binds this status into a feed row: title text with clickable links, abbreviated counts,
     * liked icon, relative time and the button handlers. This overload shows counts of 1000 or
     * more in thousands and refreshes the adapter right after a local like.
     */
    public void createView(final StatusViewHolders.StatusViewHolder holder, final Context context,final RecyclerView.Adapter statusAdapter) {
        // This status receives link and plain-text clicks from the text view, through
        // onTextLinkClick and onTextNormalClick.
        holder.text.setOnTextLinkClickListener(this);
        holder.text.setOnTouchListener(new MentionsTextView.LinkMovementMethodOverride());
        holder.text.gatherLinksForText(title);
        // A null title, or one that is only whitespace, hides the text view entirely.
        if (title != null && !title.trim().equals("")) {
            holder.text.setVisibility(View.VISIBLE);
        }else
        {
            holder.text.setVisibility(View.GONE);
        }

        if (!likes_count.equals("0")) {
            // Counts must be decimal strings or parseInt throws. From 1000 up the count is shown
            // in thousands with one decimal, truncated rather than rounded: "1999" becomes "(1.9k)".
            if (Integer.parseInt(likes_count) >= 1000)
                holder.likes_count.setText("(" + Integer.parseInt(likes_count) / 1000 + "." + Integer.parseInt(likes_count) % 1000 / 100 + "k)");
            else
                holder.likes_count.setText("(" + likes_count + ")");
        } else {
            holder.likes_count.setText("");
        }
        // Uses the same formatting as likes: "12345" becomes "(12.3k)", "999" becomes "(999)" and
        // "0" clears the text.
        if (!comments_count.equals("0")) {
            if (Integer.parseInt(comments_count) >= 1000)
                holder.comments_count.setText("(" + Integer.parseInt(comments_count) / 1000 + "." + Integer.parseInt(comments_count) % 1000 / 100 + "k)");
            else
                holder.comments_count.setText("(" + comments_count + ")");
        } else {
            holder.comments_count.setText("");
        }
        // The icon reflects only the flag saved on this device, not the server's view of the like.
        if (checkLikedStatus(context)) {
            holder.like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.like_selected_icon));
        } else {
            holder.like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.like_icon));
        }
        try {
            TimeZone tz = TimeZone.getDefault();
            // The full zone offset at the status's time is added, half hours included.
            String strCurrentDate = this.getCreation_time();
            // A null or non-numeric creation_time throws here. The catch below swallows it, and
            // the date text keeps whatever it showed before.
            Date newDate = new Date(Long.parseLong(strCurrentDate));
            newDate = new Date(newDate.getTime() + tz.getOffset(newDate.getTime()));
            holder.date.setText(DateUtils.getTimeAgo(newDate, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The like is applied locally before the request: the count goes up, the flag is saved and
        // the list refreshes straight away. The callbacks are empty, so the server's answer
        // changes nothing, and a later tap does nothing because the flag is already set.
        holder.like_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkLikedStatus(context)) {
                    likes_count = String.valueOf(Integer.parseInt(likes_count) + 1);
                    saveLikedStatus(context);
                    statusAdapter.notifyDataSetChanged();
                    sendLike(context, new CallBackWithErrorFunction() {
                        @Override
                        public void callbackCall() {
                        }

                        @Override
                        public void onErrorCall() {
                        }
                    });
                }
            }
        });
        holder.share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires context to be an Activity.
                ShareTooltip.show((Activity) context, holder.share_button, Status.this);
            }
        });

        holder.comment_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommentsActivity.class);
                // Only the eight parcelled fields reach CommentsActivity, under the key "Status".
                intent.putExtra("Status", Parcels.wrap(Status.this));
                context.startActivity(intent);
            }
        });
    }

    /**
     * Handles taps on links in the title text. A USER link opens UserActivity with a User holding
     * only the tapped id and screen name. A URL link opens WebViewActivity with a slide-in
     * animation.
     */
    @Override
    public void onTextLinkClick(Context context, View textView, String clickedString, String value, MentionsTextView.Type llType) {
        if (llType.equals(MentionsTextView.Type.USER)) {
            User usr = new User();
            usr.set_id(value);
            usr.setScreen_name(clickedString);
            Intent intent_user = new Intent(context, UserActivity.class);
            Parcelable wrapped = Parcels.wrap(usr);
            intent_user.putExtra("User", wrapped);
            context.startActivity(intent_user);
        } else if (llType.equals(MentionsTextView.Type.URL)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", value);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
        }
    }

    @Override
    public void onTextNormalClick(Context context) {
        // type must be non-null here. Only these three types open StatusElemActivity; a tap on any
        // other type is ignored.
        if (this.getType().equals("USER_STATUS") || this.getType().equals("SHARED_USER_STATUS") || this.getType().equals("SHARED_NEWS")) {
            Intent intent = new Intent(context, StatusElemActivity.class);
            Parcelable wrapped = Parcels.wrap(Status.this);
            intent.putExtra("Status", wrapped);
            context.startActivity(intent);
        }
    }

    /**
     * Binds the detail-screen holder. Unlike the feed overload, it shows raw counts with no k
     * abbreviation, does not bind the title, and refreshes the adapter only after the server
     * confirms the like.
     */
    public void createView(final StatusViewHolders.StatusActivityViewHolder holder, final Context context, final RecyclerView.Adapter statusAdapter) {
        if (!likes_count.equals("0")) {
            holder.likes_count.setText("(" + likes_count + ")");
        } else {
            holder.likes_count.setText("");
        }
        if (!comments_count.equals("0")) {
            holder.comments_count.setText("(" + comments_count + ")");
        } else {
            holder.comments_count.setText("");
        }
        if (checkLikedStatus(context)) {
            holder.like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.like_selected_icon));
        } else {
            holder.like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.like_icon));
        }
        try {
            TimeZone tz = TimeZone.getDefault();
            String strCurrentDate = this.getCreation_time();
            Date newDate = new Date(Long.parseLong(strCurrentDate));
            newDate = new Date(newDate.getTime() + tz.getOffset(newDate.getTime()));
            holder.date.setText(DateUtils.getTimeAgo(newDate, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.like_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkLikedStatus(context)) {
                    // The count and the saved flag change at once, but the list redraws only in
                    // callbackCall. If the request fails, the new count appears only on a later
                    // redraw.
                    likes_count = String.valueOf(Integer.parseInt(likes_count) + 1);
                    saveLikedStatus(context);
                    sendLike(context, new CallBackWithErrorFunction() {
                        @Override
                        public void callbackCall() {
                            statusAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onErrorCall() {
                        }
                    });
                }
            }
        });
        holder.share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareTooltip.show((Activity) context, holder.share_button, Status.this);
            }
        });
        holder.comment_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommentsActivity.class);
                intent.putExtra("Status", Parcels.wrap(Status.this));
                context.startActivity(intent);
            }
        });
    }

    /**
     * Reads the flag that saveLikedStatus writes, defaulting to false. For account id "u1" and
     * status "s9" the key is "u1_status_s9_liked", so likes are kept per account as well as per
     * status.
     */
    public Boolean checkLikedStatus(Context mContext) {
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        String user_id = sharedPreference.getString("me_account_id", "");
        return sharedPreference.getBoolean(user_id + "_status_" + get_id() + "_liked", false);
    }

    /**
     * apply writes to disk in the background, but the in-memory preferences update at once, so a
     * checkLikedStatus call right after this already returns true.
     */
    public void saveLikedStatus(Context mContext) {
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreference.edit();
        String user_id = sharedPreference.getString("me_account_id", "");
        editor.putBoolean(user_id + "_status_" + get_id() + "_liked", true);
        editor.apply();
    }

    /**
     * The id feeds both request URLs and the liked-flag key, so changing it moves a status to a
     * different key.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(String likes_count) {
        this.likes_count = likes_count;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public String getFeed_image() {
        return feed_image;
    }

    public void setFeed_image(String feed_image) {
        this.feed_image = feed_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * createView reads the timestamp through this getter and expects epoch milliseconds as a
     * decimal string.
     */
    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    /**
     * onTextNormalClick calls equals on this value, so it must be set before the text can be
     * tapped.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }



}
