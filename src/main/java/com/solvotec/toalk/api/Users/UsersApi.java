package com.solvotec.toalk.api.Users;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;
import com.solvotec.toalk.utils.ToalkUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user calls: profile, suggestions, search by name, mention look-up among followings,
 * followers and following, friends among social ids and address-book contacts. Every reply is
 * {"result": "success", "data": ...} with User objects mapped by Gson. A result other than
 * "success", an unparsable body and a network error all end in onError.
 */
public class UsersApi {

    /**
     * Nothing is kept from the context: every call reads the base URL and the token from
     * ToalkUtils, like the other *Api classes.
     */
    public UsersApi(Context context) {
    }

    /**
     * Each request ends in exactly one of the two calls.
     */
    public interface UsersCallback {
        void onSuccess(ArrayList<User> users);
        void onError();
    }

    public interface UserCallback {
        void onSuccess(User usr);
        void onError();
    }

    /**
     * First page of the lists; UserAdapter.loadNextData appends "&skip=" + the rows it holds.
     */
    public static String getUserFollowerUrl(String user_id) {
        return ToalkUtils.API_URL + "/user/" + user_id + "/followers?token=" + ToalkUtils.ACCESS_TOKEN;
    }

    public static String getUserFollowingUrl(String user_id) {
        return ToalkUtils.API_URL + "/user/" + user_id + "/following?token=" + ToalkUtils.ACCESS_TOKEN;
    }

    public void getUserInfo(String user_id, final UserCallback callback) {
        HttpRequests.Get(ToalkUtils.API_URL + "/user/" + user_id + "?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    JSONObject res = new JSONObject((String) object);
                    if (res.getString("result").equals("success") && res.has("data")) {
                        callback.onSuccess(new Gson().fromJson(res.getJSONObject("data").toString(), User.class));
                    } else callback.onError();
                } catch (JSONException | JsonParseException e) {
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

    public void getPossibleFriends(UsersCallback callback) {
        getUsersByUrl(ToalkUtils.API_URL + "/me/friends/possible?token=" + ToalkUtils.ACCESS_TOKEN, callback);
    }

    public void getUserFromName(String name, UsersCallback callback) throws UnsupportedEncodingException {
        getUsersByUrl(ToalkUtils.API_URL + "/users/search?token=" + ToalkUtils.ACCESS_TOKEN
                + "&name=" + URLEncoder.encode(name, "UTF-8"), callback);
    }

    /**
     * Mention suggestions: the users the current user follows whose name matches.
     */
    public void getFollowingFromName(String name, UsersCallback callback) {
        HashMap<String, String> args = new HashMap<>();
        args.put("name", name);
        getUsersByUrl(ToalkUtils.API_URL + "/me/following?token=" + ToalkUtils.ACCESS_TOKEN + encodeArgs(args), callback);
    }

    /**
     * Mention suggestions in a clan: as getFollowingFromName, restricted to fans of the club.
     */
    public void getFollowingFromNameAndClub(String name, String club_id, UsersCallback callback) {
        HashMap<String, String> args = new HashMap<>();
        args.put("name", name);
        args.put("club_id", club_id);
        getUsersByUrl(ToalkUtils.API_URL + "/me/following?token=" + ToalkUtils.ACCESS_TOKEN + encodeArgs(args), callback);
    }

    /**
     * args may be null for the whole list, or hold filters such as {"name": query}.
     */
    public void getUserFollower(String user_id, HashMap<String, String> args, UsersCallback callback) {
        getUsersByUrl(getUserFollowerUrl(user_id) + encodeArgs(args), callback);
    }

    public void getUserFollowing(String user_id, HashMap<String, String> args, UsersCallback callback) {
        getUsersByUrl(getUserFollowingUrl(user_id) + encodeArgs(args), callback);
    }

    /**
     * social_ids is the "#"-joined list of Facebook or Twitter ids ("12#34#"), sent in the body.
     */
    public void getSocialFriends(String social_ids, UsersCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", social_ids);
        postForUsers(ToalkUtils.API_URL + "/users/social?token=" + ToalkUtils.ACCESS_TOKEN, params, callback);
    }

    /**
     * contacts is the JSON array of UserContact, sent in the body.
     */
    public void getRubricaFriends(String contacts, UsersCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("contacts", contacts);
        postForUsers(ToalkUtils.API_URL + "/users/contacts?token=" + ToalkUtils.ACCESS_TOKEN, params, callback);
    }

    /**
     * The url is requested as given, so it must already carry the token and any paging.
     */
    public static void getUsersByUrl(String url, UsersCallback callback) {
        HttpRequests.Get(url, usersRequestCallback(callback));
    }

    private static void postForUsers(String url, Map<String, String> params, UsersCallback callback) {
        HttpRequests.Post(url, params, usersRequestCallback(callback));
    }

    /**
     * A success without "data" gives an empty list.
     */
    private static HttpRequests.RequestCallback usersRequestCallback(final UsersCallback callback) {
        return new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    JSONObject res = new JSONObject((String) object);
                    if (res.getString("result").equals("success")) {
                        ArrayList<User> users = new ArrayList<>();
                        if (res.has("data")) {
                            Type listType = new TypeToken<ArrayList<User>>(){}.getType();
                            users = new Gson().fromJson(res.getJSONArray("data").toString(), listType);
                        }
                        callback.onSuccess(users);
                    } else callback.onError();
                } catch (JSONException | JsonParseException e) {
                    e.printStackTrace();
                    callback.onError();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onError();
            }
        };
    }

    /**
     * Appends each entry as "&key=value" with the value URL-encoded, so a search text with spaces
     * stays one parameter. Null args give "".
     */
    private static String encodeArgs(HashMap<String, String> args) {
        String query = "";
        if (args != null)
            for (String key : args.keySet()) {
                try {
                    query += "&" + key + "=" + URLEncoder.encode(args.get(key), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        return query;
    }
}
