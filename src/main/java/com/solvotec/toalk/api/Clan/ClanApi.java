/*
 * Wraps the chat REST endpoints. Each static method builds a URL from ToalkUtils.API_URL and the
 * current ToalkUtils.ACCESS_TOKEN, then sends a GET or POST through HttpRequests. The asynchronous
 * reply becomes one call on a small callback interface. A reply counts as success only when its
 * JSON "result" field equals "success"; any other value, a JSON parse failure or a Volley error
 * goes to the error method instead. The read methods pass the parsed reply to the private populate
 * helpers, which turn its "data" field into Argoment or Comment objects. No state is kept between
 * calls, and the token is read again each time a URL is built.
 */
package com.solvotec.toalk.api.Clan;

import com.android.volley.VolleyError;
import com.solvotec.toalk.classes.Callbacks.CallBackWithErrorFunction;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;
import com.solvotec.toalk.utils.ToalkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClanApi {
    /**
     * Posts args as form parameters to /me/chat. The caller is told only success or error, not
     * what the server returned.
     */
    public static void publishChatArgoment(HashMap<String, String> args, final ClanApi.Callback callback) {
        String url = ToalkUtils.API_URL + "/me/chat" + "?token=" + ToalkUtils.ACCESS_TOKEN;
        HttpRequests.Post(url, args, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) {
                try {
                    // The request layer must hand over the body as a String. The cast would fail
                    // with any other type.
                    JSONObject res = new JSONObject((String) response);
                    // getString throws JSONException when "result" is absent, so a reply without
                    // it also ends in callbackError through the catch below.
                    if (res.getString("result").equals("success"))
                        callback.callbackSuccess();
                    else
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
     * Posts a comment into the room room_id, with the same success rule and error routing as
     * publishChatArgoment.
     */
    public static void publishChatComment(String room_id, HashMap<String, String> args, final ClanApi.Callback callback) {
        String url = ToalkUtils.API_URL + "/chat/" + room_id + "/comment" + "?token=" + ToalkUtils.ACCESS_TOKEN;
        HttpRequests.Post(url, args, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) {
                try {
                    JSONObject res = new JSONObject((String) response);
                    if (res.getString("result").equals("success"))
                        callback.callbackSuccess();
                    else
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
     * Fetches one argoment by id. callbackSuccess can receive null when "data" is missing or has
     * no "_id", because populateArgoment returns null in those cases.
     */
    public static void getCharArgomentById(String argoment_id, final CallbackChatAgoment callback) {
        String url = ToalkUtils.API_URL + "/chat/" + argoment_id + "?token=" + ToalkUtils.ACCESS_TOKEN;
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) {
                try {
                    JSONObject res = new JSONObject((String) response);
                    if (res.getString("result").equals("success")) {
                        // populateArgoment runs inside the try, so a "data" value that is not an
                        // object throws and is reported as an error, never as a success.
                        callback.callbackSuccess(populateArgoment(res));
                    }
                    else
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
     * Uses the same /me/chat path as publishChatArgoment but with GET, and returns the list built
     * by populateArgoments.
     */
    public static void getMeChatArgoments(final CallbackChat callback) {
        String url = ToalkUtils.API_URL + "/me/chat" + "?token=" + ToalkUtils.ACCESS_TOKEN;
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) {
                try {
                    JSONObject res = new JSONObject((String) response);
                    if (res.getString("result").equals("success")) {
                        callback.callbackSuccess(populateArgoments(res));
                    }
                    else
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
     * Each entry in args is appended to the query as given. For example, {page=2} gives
     * "...?token=T&page=2". HashMap order decides the parameter order. Unlike
     * getChatCommentsByArgoment, args must not be null here, since keySet is called on it
     * directly.
     */
    public static void getMeChatArgoments(HashMap<String, String> args, final CallbackChat callback) {
        String url = ToalkUtils.API_URL + "/me/chat" + "?token=" + ToalkUtils.ACCESS_TOKEN;
        for (String name : args.keySet()){
            String value = args.get(name);
            url+="&"+name+"="+value;
        }
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) {
                try {
                    JSONObject res = new JSONObject((String) response);
                    if (res.getString("result").equals("success")) {
                        callback.callbackSuccess(populateArgoments(res));
                    }
                    else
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
     * Lists the comments of room room_id. args is optional; when it is null, only the token is
     * sent, otherwise each entry is appended as "&name=value".
     */
    public static void getChatCommentsByArgoment(String room_id, HashMap<String, String> args, final CallbackCommentChat callback) {
        String url = ToalkUtils.API_URL + "/chat/" + room_id + "/comments" + "?token=" + ToalkUtils.ACCESS_TOKEN;
        if (args != null){
            for (String name : args.keySet()){
                String value = args.get(name);
                url+="&"+name+"="+value;
            }
        }
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) {
                try {
                    JSONObject res = new JSONObject((String) response);
                    if (res.getString("result").equals("success")) {
                        callback.callbackSuccess(populateComments(res));
                    }
                    else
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
     * Shares the argoment arg_to_share. text and users go as POST parameters, and users is passed
     * through in whatever format the caller built. Success calls callbackCall; a parse failure
     * goes straight to onErrorCall with nothing printed.
     */
    public static void shareChatArgoment(String text, String users, String arg_to_share, final CallBackWithErrorFunction callBackWithErrorFunction){
        String url = ToalkUtils.API_URL + "/chat/" + arg_to_share + "/share" + "?token=" + ToalkUtils.ACCESS_TOKEN;
        Map<String, String> params = new HashMap<>();
        params.put("text",text);
        params.put("users",users);
        HttpRequests.Post(url, params, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) {
                try {
                    JSONObject res = new JSONObject((String) response);
                    if (res.getString("result").equals("success"))
                        callBackWithErrorFunction.callbackCall();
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

    /**
     * Same as shareChatArgoment, but targets the comment com_to_share inside the argoment
     * arg_to_share.
     */
    public static void shareChatComment(String text, String users, String arg_to_share, String com_to_share, final CallBackWithErrorFunction callBackWithErrorFunction){
        String url = ToalkUtils.API_URL + "/chat/" + arg_to_share + "/comment/" + com_to_share + "/share" + "?token=" + ToalkUtils.ACCESS_TOKEN;
        Map<String, String> params = new HashMap<>();
        params.put("text",text);
        params.put("users",users);
        HttpRequests.Post(url, params, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object response) {
                try {
                    JSONObject res = new JSONObject((String) response);
                    if (res.getString("result").equals("success"))
                        callBackWithErrorFunction.callbackCall();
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






    //POPULATE METHODS


    private static ArrayList<Argoment> populateArgoments (JSONObject json) throws JSONException {
        // Returns an empty list, not null, when "data" is absent. Each array element is cast to
        // JSONObject, so a non-object element throws ClassCastException, which the JSONException
        // catch in the caller does not cover.
        ArrayList<Argoment> argoments = new ArrayList<Argoment>();
        if(json.has("data")) {
            JSONArray data = json.getJSONArray("data");
            for (int i = 0;i<data.length();i++) {
                JSONObject arg = (JSONObject)data.get(i);
                argoments.add(new Argoment(arg));
            }
        }
        return argoments;
    }


    /**
     * Returns null when there is no "data" or it lacks "_id". A "data" that is not an object
     * throws JSONException, and the caller reports that as an error.
     */
    private static Argoment populateArgoment (JSONObject json) throws JSONException {
        Argoment argoment = null;
        if(json.has("data")) {
            JSONObject data = json.getJSONObject("data");
            if (data.has("_id")) {
                argoment = new Argoment(data);
            }
        }
        return argoment;
    }


    /**
     * Works like populateArgoments but builds Comment objects, so an empty list means either no
     * "data" field or an empty array.
     */
    private static ArrayList<Comment> populateComments (JSONObject json) throws JSONException {
        ArrayList<Comment> comments = new ArrayList<Comment>();
        if(json.has("data")) {
            JSONArray data = json.getJSONArray("data");
            for (int i = 0;i<data.length();i++) {
                JSONObject arg = (JSONObject)data.get(i);
                comments.add(new Comment(arg));
            }
        }
        return comments;
    }







    /**
     * Each request method calls one of these two methods per reply: the success method only after
     * parsing and populating have finished, and the error method otherwise.
     */
    public interface Callback{
        void callbackSuccess();
        void callbackError();
    }
    public interface CallbackChat{
        void callbackSuccess(ArrayList<Argoment> data);
        void callbackError();
    }
    public interface CallbackChatAgoment{
        void callbackSuccess(Argoment data);
        void callbackError();
    }
    public interface CallbackCommentChat{
        void callbackSuccess(ArrayList<Comment> data);
        void callbackError();
    }
}
