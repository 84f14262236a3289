/*
 * Calls the status and wall endpoints of the app's REST API and turns the replies into Status
 * objects or comment lists. Every URL is built from ToalkUtils.API_URL, with the access token in
 * the query string, and sent through HttpRequests. Results come back on one of the three callback
 * interfaces at the bottom. A reply counts as a success only when its "result" field equals
 * "success". Any other value, a JSON parse error or a Volley error leads to the error callback.
 * populateStatus is the shared parser that turns a reply's "data" array into typed Status
 * subclasses.
 */
package com.solvotec.toalk.api.Status;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solvotec.toalk.api.Comment.Comments;
import com.solvotec.toalk.api.Status.Statuses.Status;
import com.solvotec.toalk.api.Status.Statuses.Status_CommentNews;
import com.solvotec.toalk.api.Status.Statuses.Status_CommentStatus;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedChatComment;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedNews;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedUser;
import com.solvotec.toalk.api.Status.Statuses.Status_User;
import com.solvotec.toalk.classes.Callbacks.CallBackWithErrorFunction;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.classes.MediaControllers.PhotoMultipartRequest;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;
import com.solvotec.toalk.utils.ToalkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusApi {

    /**
     * Builds the same URL that getMeWall requests. Callers can append paging arguments and pass it
     * to getStatusUntil.
     */
    public static String getMeWallUrl() {
        return ToalkUtils.API_URL + "/me/wall?token=" + ToalkUtils.ACCESS_TOKEN;
    }

    /**
     * The user id is inserted into the path as given, without encoding.
     */
    public static String getUserWallUrl(String user_id) {
        return ToalkUtils.API_URL + "/user/"+user_id+"/wall?token=" + ToalkUtils.ACCESS_TOKEN;
    }

    public static String getClubWallUrl(String club_id) {
        return ToalkUtils.API_URL + "/club/"+club_id+"/wall?token=" + ToalkUtils.ACCESS_TOKEN;
    }

    public static String getPlayerWallUrl(String player_id) {
        return ToalkUtils.API_URL + "/player/"+player_id+"/wall?token=" + ToalkUtils.ACCESS_TOKEN;
    }

    /**
     * Fetches the current user's wall. The reply is parsed by populateStatus, and the whole list
     * is delivered once through callbackSuccess.
     */
    public static void getMeWall(final CallbackStatusses callbackStatusses) {
        HttpRequests.Get(ToalkUtils.API_URL + "/me/wall?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    // The reply body arrives as an Object and is cast to a String. Only
                    // JSONException is caught here, so only malformed JSON is turned into
                    // callbackError.
                    JSONObject res = new JSONObject((String) object);
                    // A reply with no "result" key makes getString throw JSONException, which also
                    // ends in callbackError.
                    if (res.getString("result").equals("success")) {
                        callbackStatusses.callbackSuccess(StatusApi.populateStatus(res));
                    } else callbackStatusses.callbackError();
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackStatusses.callbackError();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callbackStatusses.callbackError();
            }
        });
    }

    /**
     * Same flow as getMeWall, for the /user/{id}/wall path.
     */
    public static void getUserWallById(String user_id, final CallbackStatusses callbackStatusses) {
        HttpRequests.Get(ToalkUtils.API_URL + "/user/"+user_id+"/wall?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    JSONObject res = new JSONObject((String) object);
                    if (res.getString("result").equals("success")) {
                        callbackStatusses.callbackSuccess(StatusApi.populateStatus(res));
                    } else callbackStatusses.callbackError();
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackStatusses.callbackError();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callbackStatusses.callbackError();
            }
        });
    }

    /**
     * Same flow as getMeWall, for the /club/{id}/wall path.
     */
    public static void getClubWallById(String club_id, final CallbackStatusses callbackStatusses) {
        HttpRequests.Get(ToalkUtils.API_URL + "/club/"+club_id+"/wall?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    JSONObject res = new JSONObject((String) object);
                    if (res.getString("result").equals("success")) {
                        callbackStatusses.callbackSuccess(StatusApi.populateStatus(res));
                    } else callbackStatusses.callbackError();
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackStatusses.callbackError();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callbackStatusses.callbackError();
            }
        });
    }

    /**
     * Same flow as getMeWall, for the /player/{id}/wall path.
     */
    public static void getPlayerWallById(String player_id, final CallbackStatusses callbackStatusses) {
        HttpRequests.Get(ToalkUtils.API_URL + "/player/"+player_id+"/wall?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    JSONObject res = new JSONObject((String) object);
                    if (res.getString("result").equals("success")) {
                        callbackStatusses.callbackSuccess(StatusApi.populateStatus(res));
                    } else callbackStatusses.callbackError();
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackStatusses.callbackError();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callbackStatusses.callbackError();
            }
        });
    }

    /**
     * Fetches one status, whose "data" is a single object rather than an array. The type string
     * chooses the Status subclass, using the same seven cases as populateStatus.
     */
    public static void getStatusById(String status_id, final CallbackStatus callbackStatus) {
        HttpRequests.Get(ToalkUtils.API_URL + "/status/"+status_id+"?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    JSONObject res = new JSONObject((String) object);
                    if (res.getString("result").equals("success")) {
                        JSONObject feed = res.getJSONObject("data");
                        // A missing or unknown type is still reported through callbackSuccess,
                        // with null. Callers must therefore handle a null status on success.
                        if (feed.has("type")) {
                            if (feed.getString("type").equals("USER_STATUS")) {
                                callbackStatus.callbackSuccess(new Status_User(feed));
                            } else if (feed.getString("type").equals("SHARED_USER_STATUS")) {
                                callbackStatus.callbackSuccess(new Status_SharedUser(feed));
                            } else if (feed.getString("type").equals("SHARED_NEWS")) {
                                callbackStatus.callbackSuccess(new Status_SharedNews(feed));
                            } else if (feed.getString("type").equals("SHARED_CHAT_ROOM")) {
                                callbackStatus.callbackSuccess(new Status_SharedChatArgoment(feed));
                            } else if (feed.getString("type").equals("SHARED_CHAT_MESSAGE")) {
                                callbackStatus.callbackSuccess(new Status_SharedChatComment(feed));
                            } else if (feed.getString("type").equals("COMMENT_NEWS")) {
                                callbackStatus.callbackSuccess(new Status_CommentNews(feed));
                            } else if (feed.getString("type").equals("COMMENT_STATUS")) {
                                callbackStatus.callbackSuccess(new Status_CommentStatus(feed));
                            } else {
                                callbackStatus.callbackSuccess(null);
                            }
                        }else{
                            callbackStatus.callbackSuccess(null);
                        }
                    } else callbackStatus.callbackError();
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackStatus.callbackError();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callbackStatus.callbackError();
            }
        });
    }

    /**
     * Requests the URL exactly as given and adds no token itself. It is meant for URLs from the
     * builders above, which already carry the token.
     */
    public static void getStatusUntil(String url, final CallbackStatusses callbackStatusses) {
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    JSONObject res = new JSONObject((String) object);
                    if (res.getString("result").equals("success")) {
                        callbackStatusses.callbackSuccess(StatusApi.populateStatus(res));
                    } else callbackStatusses.callbackError();
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackStatusses.callbackError();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callbackStatusses.callbackError();
            }
        });
    }
    /**
     * Posts a new status as a multipart request carrying the image at imgPath. users must not be
     * null, because equals is called on it. An empty users string is left out of the parameters.
     */
    public static void publishStatus(Context context, String text, String users, String imgPath, final CallBackWithErrorFunction callBackWithErrorFunction)  {
        String url = ToalkUtils.API_URL + "/me/status?token=" + ToalkUtils.ACCESS_TOKEN;

        Map<String, String> params = new HashMap<String, String>();
        params.put("text", text);
        if(!users.equals(""))
            params.put("users", users);

        // Only the success path is wired: this callback forwards to callbackCall, and nothing here
        // calls onErrorCall.
        PhotoMultipartRequest request = new PhotoMultipartRequest(context, url, imgPath, params, new CallbackFunction() {
            @Override
            public void callbackCall() {
                callBackWithErrorFunction.callbackCall();
            }
        }).setResize(true);
        request.execute();
    }

    /**
     * Shares an existing status by posting to /status/{id}/share. Unlike publishStatus, the users
     * parameter is always sent, even when it is empty.
     */
    public static void shareStatus(String text, String users, String post_to_share, final CallBackWithErrorFunction callBackWithErrorFunction) {

        String url = ToalkUtils.API_URL + "/status/" + post_to_share + "/share?token=" + ToalkUtils.ACCESS_TOKEN;

        Map<String, String> params = new HashMap<String, String>();
        params.put("text", text);
        params.put("users", users);

        HttpRequests.Post(url, params, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    JSONObject res = new JSONObject((String) object);
                    if (res.getString("result").equals("success")) {
                        callBackWithErrorFunction.callbackCall();
                    } else {
                        callBackWithErrorFunction.onErrorCall();
                    }
                } catch (JSONException e) {
                    // A malformed reply is reported through onErrorCall without printing the stack
                    // trace.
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
     * Fetches comments on a status, at most 15 per request. Each entry in args is appended as an
     * extra query parameter, as given and without encoding. For example, {"before": "abc"} gives
     * "...&limit=15&before=abc". A null args adds nothing.
     */
    public static void getCommentsByStatusId(final String status_id, HashMap<String, String> args, final CallbackStatusComments callback) {
        String url = ToalkUtils.API_URL + "/status/" + status_id + "/comments?token=" + ToalkUtils.ACCESS_TOKEN+"&limit=15";
        if (args != null)
            for (String s : args.keySet())
                url += "&"+s+"="+ args.get(s);

        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) throws JSONException {
                try{
                    JSONObject res = new JSONObject((String) object);
                    // Both a "success" result and a "data" key are required. A success reply
                    // without "data" is reported as an error.
                    if (res.getString("result").equals("success") && res.has("data")) {
                        Gson gson = new Gson();
                        // Gson maps the whole reply onto Comments. A missing or null comment list
                        // becomes an empty list, so callbackSuccess never receives null here.
                        Comments comments = gson.fromJson(res.toString(), Comments.class);

                        if (comments != null && comments.data != null)
                            callback.callbackSuccess(comments.data);
                        else callback.callbackSuccess(new ArrayList<Comments.Comment>());
                    } else callback.callbackError();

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
     * Returns an empty list when there is no "data" key. Entries that have no type or an unknown
     * type are skipped, not added as null. Accepted entries keep their order from the array.
     */
    public static ArrayList<Status> populateStatus(JSONObject json) throws JSONException {
        ArrayList<Status> statuses = new ArrayList<Status>();
        if (json.has("data")) {
            JSONArray data = json.getJSONArray("data");
            for (int i=0; i<data.length(); i++) {
                // The cast requires every element of "data" to be a JSON object.
                JSONObject feed = (JSONObject) data.get(i);
                if (feed.has("type")) {
                    if (feed.getString("type").equals("USER_STATUS")) {
                        statuses.add(new Status_User(feed));
                    } else if (feed.getString("type").equals("SHARED_USER_STATUS")) {
                        statuses.add(new Status_SharedUser(feed));
                    } else if (feed.getString("type").equals("SHARED_NEWS")) {
                        statuses.add(new Status_SharedNews(feed));
                    } else if (feed.getString("type").equals("SHARED_CHAT_ROOM")) {
                        statuses.add(new Status_SharedChatArgoment(feed));
                    } else if (feed.getString("type").equals("SHARED_CHAT_MESSAGE")) {
                        statuses.add(new Status_SharedChatComment(feed));
                    } else if (feed.getString("type").equals("COMMENT_NEWS")) {
                        statuses.add(new Status_CommentNews(feed));
                    } else if (feed.getString("type").equals("COMMENT_STATUS")) {
                        statuses.add(new Status_CommentStatus(feed));
                    }
                }
            }
        }
        return statuses;
    }

    /**
     * callbackSuccess can receive null, as getStatusById shows.
     */
    public interface CallbackStatus{
        void callbackSuccess(Status status);
        void callbackError();
    }
    /**
     * Used by the wall fetches and by getStatusUntil; the list may be empty.
     */
    public interface CallbackStatusses{
        void callbackSuccess(ArrayList<Status> statuses);
        void callbackError();
    }
    /**
     * Used only by getCommentsByStatusId, whose success list is never null.
     */
    public interface CallbackStatusComments{
        void callbackSuccess(ArrayList<Comments.Comment> comments);
        void callbackError();
    }
}
