/*
 * Fetches news lists, single news items and comments from the server and shares news, turning each
 * JSON entry into a news subtype chosen by which source key its original_feed object holds. The
 * instance fetch methods share feedArrayList: populateFeeds clears and refills it, and the
 * caller's callback then receives that same list together with lastTweet and the request URL. The
 * static getFeedUntil methods instead build a fresh list through addFeedAfterUntil and hand it to
 * a listener. SERVERURL, mContext, mToken and lastTweet are static, so the most recent constructor
 * or call sets them for every instance. A NewsApi must be constructed with an Activity before any
 * fetch.
 */
package com.solvotec.toalk.api.News;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Comment.Comments;
import com.solvotec.toalk.api.News.Adapter.NewsAdapter;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallBackWithErrorFunction;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.classes.Callbacks.CallbackWithResult;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;
import com.solvotec.toalk.utils.ToalkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsApi {

    /**
     * Empty until a NewsApi is constructed; the instance fetch methods prepend it to every path.
     */
    private static String SERVERURL = "";
    private static String mToken;
    public static Context mContext;
    private NewsAdapter mAdapter;
    static ImageLoader imageLoader;
    /**
     * Id of the last Twitter entry parsed by any load, passed on to list callbacks.
     */
    private static String lastTweet;

    /**
     * Becomes false once populateFeeds finds entries left from an earlier load.
     */
    Boolean first = true;
    /**
     * Holds the result of the latest instance load. The same object is handed to each callback and
     * then emptied and refilled by later loads, so a list given to an earlier callback changes
     * with them.
     */
    private ArrayList<GenericNews> feedArrayList = new ArrayList<>();

    /**
     * A NullPointerException, for example from a null context, is swallowed and leaves the static
     * fields as they were.
     */
    public NewsApi(Context context) {
        try {
            SERVERURL = context.getString(R.string.server_url);
            mContext = context;
            imageLoader = AppController.getInstance().getImageLoader();
        } catch(NullPointerException e) {}

    }

    /**
     * Parses the response into the shared list and returns its first entry; an empty or failed
     * response, or a network error, gives null.
     */
    public void getFeedById(final String token, final String feed_id, final CallbackWithResult callbackWithResult) {
        mToken = token;
        String url = null;
        try {
            // Only the token is URL-encoded; the id is inserted as given. UTF-8 is a charset every
            // Java platform must support, so the catch is not expected to run.
            url = SERVERURL+"/feeds/"+feed_id+"?token="+ URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpRequests.Get(url,new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object res) {
                populateFeeds((String) res,null);
                // Only the first parsed entry is returned; any further entries stay in the shared
                // list.
                if (feedArrayList.size()>0){
                    callbackWithResult.callbackCall(feedArrayList.get(0));
                }else
                    callbackWithResult.callbackCall(null);
            }
            @Override
            public void callbackError(VolleyError error) {
                callbackWithResult.callbackCall(null);
            }
        });
    }

    public void getClubFeeds(final String token, String club_id, final CallbackNewsList callbackFunction) {
        mToken = token;
        String url = null;
        try {
            url = SERVERURL+"/club/"+club_id+"/feeds?token="+URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // url is assigned inside the try, so an effectively final copy is needed for the anonymous
        // callback.
        String finalUrl = url;
        HttpRequests.Get(url,new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object res) {
                populateFeeds((String) res,null);
                // The request URL goes back to the caller along with the list and lastTweet.
                callbackFunction.callbackSuccess(feedArrayList,NewsApi.lastTweet,finalUrl);
            }
            @Override
            public void callbackError(VolleyError error) {
                callbackFunction.callbackError();
            }
        });
    }
    public void getMeFeeds(final String token, final CallbackNewsList callbackFunction) {
        mToken = token;
        // Starts as an empty string rather than null, unlike the other fetch methods.
        String url = "";
        try {
            url = SERVERURL+"/me/feeds?token="+URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String finalUrl = url;
        HttpRequests.Get(url,new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object res) {
                populateFeeds((String) res,null);
                callbackFunction.callbackSuccess(feedArrayList,NewsApi.lastTweet,finalUrl);
            }
            @Override
            public void callbackError(VolleyError error) {
                callbackFunction.callbackError();
            }
        });
    }
    public void getCalcioMercatoFeeds(final String token, final CallbackNewsList callbackFunction) {
        mToken = token;
        String url = null;
        try {
            url = SERVERURL+"/market?token="+URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String finalUrl = url;
        HttpRequests.Get(url,new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object res) {
                populateFeeds((String) res,null);
                // Also keeps a NewsAdapter over the shared list, built before the callback runs.
                mAdapter = new NewsAdapter(finalUrl,mContext,NewsApi.lastTweet,feedArrayList);
                callbackFunction.callbackSuccess(feedArrayList,NewsApi.lastTweet, finalUrl);
            }
            @Override
            public void callbackError(VolleyError error) {callbackFunction.callbackError();}
        });
    }
    public void getHighlightsFeeds(final String token, final CallbackNewsList callbackFunction) {
        mToken = token;
        String url = null;
        try {
            url = SERVERURL+"/highlights?token="+URLEncoder.encode(token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String finalUrl = url;
        HttpRequests.Get(url,new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object res) {
                populateFeeds((String) res,null);
                mAdapter = new NewsAdapter(finalUrl,mContext,NewsApi.lastTweet,feedArrayList);
                callbackFunction.callbackSuccess(feedArrayList,NewsApi.lastTweet, finalUrl);
            }
            @Override
            public void callbackError(VolleyError error) {callbackFunction.callbackError();}
        });
    }

    /**
     * Clears the shared list and refills it from a response shaped like
     * {"result":"success","data":[...]}. Each entry is added through runOnUiThread, which runs the
     * work at once on the UI thread and otherwise queues it. The list is therefore complete when
     * this returns only if it was called on the UI thread. mContext must be an Activity or the
     * cast throws.
     */
    private void populateFeeds(String response,final LinearLayout no_social_player) {
        try {
            if (!feedArrayList.isEmpty() )
                first = false;
            feedArrayList.clear();
            final JSONObject result = new JSONObject(response);
            // A missing result key, invalid JSON, or a missing error_message on failure throws
            // JSONException, which is only printed and leaves the list empty.
            if(result.getString("result").equals("success")){
                final JSONArray data = result.getJSONArray("data");
                if(data.length()>0){
                    for(int i=0;i<data.length();i++){
                        // The loop index is copied into a final variable so the Runnable can read
                        // it.
                        final int finalI = i;
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject feed = (JSONObject) data.get(finalI);
                                    JSONObject original = feed.getJSONObject("original_feed");
                                    // Keys are checked in a fixed order and the first match wins,
                                    // so an original_feed holding both twitter and instagram
                                    // becomes a TwitterNews. An entry matching none of the six
                                    // keys is dropped.
                                    if (original.has("facebook")) {
                                        FacebookNews fb_feed = new FacebookNews(feed,original);
                                        feedArrayList.add(fb_feed);
                                    }
                                    else if (original.has("twitter")) {
                                        TwitterNews twfeed = new TwitterNews(feed,original);
                                        lastTweet = twfeed.id;
                                        feedArrayList.add(twfeed);
                                    }
                                    else if (original.has("rss")) {
                                        RSSNews rss_feed = new RSSNews(feed,original);
                                        feedArrayList.add(rss_feed);
                                    }
                                    else if (original.has("youtube")) {
                                        YouTubeNews yt_feed = new YouTubeNews(feed,original);
                                        feedArrayList.add(yt_feed);
                                    }
                                    else if (original.has("instagram")) {
                                        InstagramNews ins_feed = new InstagramNews(feed,original);
                                        feedArrayList.add(ins_feed);
                                    }
                                    else if (original.has("toalk")) {
                                        ToalkNews toalk_feed = new ToalkNews(feed,original);
                                        feedArrayList.add(toalk_feed);
                                    }
                                } catch (JSONException e) {
                                    // A bad entry is only skipped, and the other entries still
                                    // load.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }else{
                    // All shown callers pass null, so an empty data array just leaves the list
                    // empty.
                    if (no_social_player != null)
                        no_social_player.setVisibility(View.VISIBLE);
                }
            } else {
                // A failure response shows the server's error_message as a long toast.
                Toast.makeText(mContext, result.getString("error_message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Trims the URL, loads it and passes the parsed entries to listener. On a network error only
     * callbackFunction runs, so the caller can still end its loading state, and the listener is
     * not called.
     */
    public static void getFeedUntil(String url, final IItemsReadyListener listener, final CallbackFunction callbackFunction) {
        HttpRequests.Get(url.trim(),new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object res) {
                addFeedAfterUntil(listener, (String) res, callbackFunction);
            }
            @Override
            public void callbackError(VolleyError error) {
                callbackFunction.callbackCall();
            }
        });
    }

    /**
     * Works like the other overload but has no completion callback; network errors are only
     * printed.
     */
    public static void getFeedUntil(String url, final IItemsReadyListener listener) {
        HttpRequests.Get(url.trim(),new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object res) {
                addFeedAfterUntil(listener, (String) res,null);
            }
            @Override
            public void callbackError(VolleyError error) {
                if (error != null)
                    error.printStackTrace();
            }
        });
    }

    /**
     * Parses synchronously on the calling thread into a new list rather than the shared one, using
     * the same key order as populateFeeds, and skips unmatched or bad entries. The listener
     * receives the list even when it is empty. A non-null callbackFunction runs after the listener
     * on success, before the toast on a failure response, and after a parse error, in which case
     * the listener is not called.
     */
    public static void addFeedAfterUntil(final IItemsReadyListener listener, String response, final CallbackFunction callbackFunction) {
        try {
            JSONObject result = new JSONObject(response);
            if(result.getString("result").equals("success")){
                final JSONArray data = result.getJSONArray("data");
                final ArrayList<GenericNews> resultArrayList = new ArrayList<>();
                for(int i=0;i<data.length();i++){
                    try {
                        JSONObject feed = (JSONObject) data.get(i);
                        JSONObject original = feed.getJSONObject("original_feed");
                        GenericNews result_feed = null;
                        if (original.has("facebook")) {
                            FacebookNews fb_feed = new FacebookNews(feed,original);
                            result_feed = fb_feed;
                        }
                        else if (original.has("twitter")) {
                            TwitterNews twfeed = new TwitterNews(feed,original);
                            // Updates the shared static lastTweet just as populateFeeds does.
                            lastTweet = twfeed.id;
                            result_feed = twfeed;
                        }
                        else if (original.has("rss")) {
                            RSSNews rss_feed = new RSSNews(feed,original);
                            result_feed = rss_feed;
                        }
                        else if (original.has("youtube")) {
                            YouTubeNews yt_feed = new YouTubeNews(feed,original);
                            result_feed = yt_feed;
                        }
                        else if (original.has("instagram")) {
                            InstagramNews ins_feed = new InstagramNews(feed,original);
                            result_feed = ins_feed;
                        }
                        else if (original.has("toalk")) {
                            ToalkNews toalk_feed = new ToalkNews(feed, original);
                            result_feed = toalk_feed;
                        }
                        if (result_feed != null)
                            resultArrayList.add(result_feed);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                listener.onItemsReady(resultArrayList);
                if (callbackFunction != null)
                    callbackFunction.callbackCall();
            } else {
                if (callbackFunction != null)
                    callbackFunction.callbackCall();
                // Needs mContext, which only an earlier NewsApi construction sets.
                Toast.makeText(mContext, result.getString("error_message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            if (callbackFunction != null)
                callbackFunction.callbackCall();
            e.printStackTrace();
        }
    }

    /**
     * Posts text and users to the share endpoint, using the global API_URL and ACCESS_TOKEN from
     * ToalkUtils rather than SERVERURL or a token argument. callbackCall runs only when result is
     * success; any other result, unparsable JSON or a network error calls onErrorCall.
     */
    public static void shareNews(String text, String users, String news_to_share, final CallBackWithErrorFunction callBackWithErrorFunction) {

        String path = ToalkUtils.API_URL+"/feeds/"+news_to_share+"/share?token="+ToalkUtils.ACCESS_TOKEN;
        Map<String, String> params = new HashMap<>();
        params.put("text",text);
        params.put("users",users);
        HttpRequests.Post(path,params,new HttpRequests.RequestCallback()
        {
            @Override
            public void callbackCall(Object res) {
                try {
                    JSONObject json = new JSONObject(((String) res));
                    if(json.getString("result").equals("success")){
                        callBackWithErrorFunction.callbackCall();
                    }
                    else
                        callBackWithErrorFunction.onErrorCall();
                } catch (JSONException e) {
                    callBackWithErrorFunction.onErrorCall();
                }
            }
            @Override
            public void callbackError(VolleyError error) {
                callBackWithErrorFunction.onErrorCall();
            }
        });
    }

    public static void getCommentsByNewsId(String news_id, HashMap<String,String> args, final CallbackNewsComments callback) {
        // The page size is fixed at 15. Each args entry is appended unencoded as &key=value in
        // HashMap iteration order, so args {"page":"2"} adds &page=2.
        String url = ToalkUtils.API_URL +"/feeds/"+news_id+"/comments?token="+ToalkUtils.ACCESS_TOKEN+"&limit=15";
        if(args != null) {
            for(String s : args.keySet()){
                url += "&"+s+"="+args.get(s);
            }
        }
        HttpRequests.Get(url,new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object res) throws JSONException {
                try {
                    JSONObject json = new JSONObject((String) res);
                    // A success response with a data key is mapped onto Comments with Gson; if
                    // Gson yields no object or no data list, the callback still gets an empty
                    // list. A non-success result, a missing data key, invalid JSON or a network
                    // error all call callbackError.
                    if(json.getString("result").equals("success")){
                        if(json.has("data")) {
                            Gson gson = new Gson();
                            Comments comments = gson.fromJson(json.toString(), Comments.class);
                            if (comments!=null && comments.data!=null)
                                callback.callbackSuccess(comments.data);
                            else
                                callback.callbackSuccess(new ArrayList<Comments.Comment>());
                        } else
                            callback.callbackError();
                    } else
                        callback.callbackError();
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.callbackError();
                }
            }
            @Override
            public void callbackError(VolleyError error) {
                callback.callbackError();
            }
        });
    }

    /**
     * Callback for list loads: last_tweet is the most recent Twitter id seen, and last_url is the
     * URL the list came from.
     */
    public interface CallbackNewsList {
        void callbackSuccess(ArrayList<GenericNews> feeds,String last_tweet,String last_url);
        void callbackError();
    }

    /**
     * Callback for comment loads, given the parsed comments or an empty list.
     */
    public interface CallbackNewsComments {
        void callbackSuccess(ArrayList<Comments.Comment> commentss);
        void callbackError();
    }
}
