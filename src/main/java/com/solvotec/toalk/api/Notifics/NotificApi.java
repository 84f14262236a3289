/*
 * Fetches the current user's notifications from the API with `HttpRequests.Get` and turns a
 * successful response's "data" array into Notific objects. Only entries whose type is one of
 * Notific's constants are kept. `getMeNotifics` builds the first-page URL from the current access
 * token plus optional query arguments, while `getNotificsUntil` fetches a URL the caller already
 * has. Both report through `CallbackNotific`: `onSuccess` gets the list, and `onError` is called
 * on a network error, a result other than "success", or a parse failure.
 */
package com.solvotec.toalk.api.Notifics;

import com.android.volley.VolleyError;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;
import com.solvotec.toalk.utils.ToalkUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificApi {

    /**
     * The first page's URL, set again by each getMeNotifics so that paging uses the current session.
     */
    public static String ME_NOTIFIC_URL = ToalkUtils.API_URL + "/me/notifics?"
            + "token=" + ToalkUtils.ACCESS_TOKEN;


    //call back handler
    public interface CallbackNotific{
        /**
         * The list may be empty when "data" is missing or no entry has a recognised type.
         */
        public void onSuccess(ArrayList<Notific> result);

        public void onError();
    }


    public static void getMeNotifics(HashMap<String, String> args, final CallbackNotific callback) {

        // The chained assignment also refreshes the static `ME_NOTIFIC_URL`. Arguments are
        // appended as given, in HashMap iteration order, so `{"until":"x"}` adds "&until=x";
        // values must already be URL-safe.
        String url = ME_NOTIFIC_URL = ToalkUtils.API_URL + "/me/notifics?token=" + ToalkUtils.ACCESS_TOKEN;
        if (args != null){
            for (String s : args.keySet())
                url += "&" + s + "=" + args.get(s);
        }

        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {

                try {
                    // The response body is expected to be a String.
                    JSONObject res = new JSONObject((String) object);
                    if (res.getString("result").equals("success")){
                        callback.onSuccess(populateNotific(res));
                    }
                    else {
                        callback.onError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onError();
            }
        });
    }


    /**
     * The URL is used exactly as passed; no token or arguments are added.
     */
    public static void getNotificsUntil(String url, final CallbackNotific callback) {
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {

                try {
                    JSONObject res = new JSONObject((String) object);
                    if (res.getString("result").equals("success")){
                        callback.onSuccess(populateNotific(res));
                    }
                    else {
                        callback.onError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onError();
            }
        });
    }



    //return ArrayList<Notific>
    private static ArrayList<Notific> populateNotific(JSONObject json) throws JSONException{
        ArrayList<Notific> result = new ArrayList<Notific>();
        if (json.has("data")) {
            JSONArray data = json.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                // Each array element must be a JSON object for this cast to succeed.
                JSONObject arg = (JSONObject) data.get(i);
                if (arg.has("type")){
                    // Entries without a "type", or with a type not listed here, are silently
                    // dropped, so `createView` only ever sees types it has a branch for.
                    if (arg.getString("type").equals(Notific.NEW_FOLLOWER) ||
                            arg.getString("type").equals(Notific.STATUS_COMMENT) ||
                            arg.getString("type").equals(Notific.STATUS_LIKE) ||
                            arg.getString("type").equals(Notific.STATUS_MENTION) ||
                            arg.getString("type").equals(Notific.STATUS_MENTION_COMMENT) ||
                            arg.getString("type").equals(Notific.STATUS_MENTION_LIKE) ||
                            arg.getString("type").equals(Notific.COMMENT_MENTION_STATUS) ||
                            arg.getString("type").equals(Notific.COMMENT_MENTION_NEWS) ||
                            arg.getString("type").equals(Notific.COMMENT_MENTION_CLAN) ||
                            arg.getString("type").equals(Notific.COMMENT_COMMENTED_STATUS) ||
                            arg.getString("type").equals(Notific.COMMENT_COMMENTED_NEWS) ||
                            arg.getString("type").equals(Notific.COMMENT_COMMENTED_CLAN) ||
                            arg.getString("type").equals(Notific.CLAN_COMMENT)){
                        Notific n = new Notific(arg);
                        result.add(n);
                    }
                }
            }
        }
        return result;
    }
}
