/*
 * Represents the signed-in user's profile and acts as the client for the server's /me endpoints,
 * with the default SharedPreferences as a local cache. An instance built from a Context reads the
 * stored tokens and sends follow, fan, device and profile requests through HttpRequests. A
 * successful follow or club fan change calls getMeInfo, which fetches the profile and passes it to
 * saveUserInfo to rewrite the cached keys and push subscriptions; the getters then read those
 * keys, so they return empty or default values until a fetch has succeeded. Instances built from
 * JSON, a Parcel or three strings hold only the public fields and no Context or preferences, so
 * calling the network or preference methods on them throws a NullPointerException. The server URL
 * is a static field shared by every instance.
 */
package com.solvotec.toalk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clubs.Club;
import com.solvotec.toalk.api.Users.UserFollowList;
import com.solvotec.toalk.classes.Callbacks.CallBackWithErrorFunction;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.classes.Callbacks.CallbackWithResult;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;
import com.solvotec.toalk.ui.activities.SplashActivity;
import com.solvotec.toalk.utils.ToalkUtils;
import com.parse.ParseInstallation;
import com.parse.ParsePush;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the four public profile fields travel through a Parcel; the tokens, the Context and the
 * preferences are not written, so an unparcelled instance cannot make requests.
 */
public class Me implements Parcelable {

    /**
     * Filled by the JSON, Parcel and three-argument constructors; image is also overwritten by
     * saveUserInfo and getMePicture.
     */
    public String id, name, image, nick_name;
    /**
     * Copies of the tokens held in preferences, with "" when none is stored; accessToken is sent
     * as the token query parameter or body field of every request.
     */
    private String accessToken, facebookAccessToken;
    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * Static, so the value set by the most recent Context constructor is used by every instance,
     * including instances created later without a Context.
     */
    private static String SERVERURL = "";

    /**
     * Each key is optional and a missing key leaves its field null. The picture may be an object,
     * from which url is taken ({"picture":{"url":"p.png"}} gives image "p.png"), or a plain
     * string; any other type leaves image null. A picture object without url makes getString throw
     * JSONException.
     */
    public Me(JSONObject data) throws JSONException {

        if (data.has("_id")) {
            this.id = data.getString("_id");
        }
        if (data.has("screen_name")) {
            this.name = data.getString("screen_name");
        }
        if (data.has("nick_name")) {
            this.nick_name = data.getString("nick_name");
        }
        if (data.has("picture")) {
            if( data.get("picture") instanceof JSONObject) {
                image = data.getJSONObject("picture").getString("url");
            }
            else if( data.get("picture") instanceof String) {
                image = data.getString("picture");
            }
        }
    }

    /**
     * Rebuilds instances through the Parcel constructor below.
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public Me createFromParcel(Parcel in) {
            return new Me(in);
        }

        @Override
        public Me[] newArray(int size) {
            return new Me[size];
        }
    };

    /**
     * Reads id, name, nick_name and image in the same order writeToParcel writes them; changing
     * the order in one place requires the same change in the other.
     */
    public Me(Parcel in) {

        this.id = in.readString();
        this.name = in.readString();
        this.nick_name = in.readString();
        this.image = in.readString();
    }

    /**
     * Sets the shared server URL, stores the Context and loads both tokens from the application's
     * default preferences, the same preference file every other method here uses.
     */
    public Me(Context context) {

        SERVERURL = context.getString(R.string.server_url);
        mContext = context;

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        accessToken = mSharedPreferences.getString("AccessToken", "");

        // Publishes the token through a static field of ToalkUtils; only this constructor sets it,
        // and refreshAccessToken does not update it.
        ToalkUtils.ACCESS_TOKEN = accessToken;
        facebookAccessToken = mSharedPreferences.getString("FacebookAccessToken", "");
    }

    /**
     * Lightweight profile holder with no Context; nick_name stays null.
     */
    public Me(String id, String picture, String screen_name) {
        this.id = id;
        this.name = screen_name;
        this.image = picture;
    }

    /**
     * Rereads both tokens so a request picks up a token stored after this object was built, for
     * example by a later login.
     */
    private void refreshAccessToken() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        accessToken = sharedPreferences.getString("AccessToken", "");
        facebookAccessToken = sharedPreferences.getString("FacebookAccessToken", "");
    }

    /**
     * Rereads the preference on every call and overwrites the cached field, returning "" when no
     * token is stored.
     */
    public String getAccessToken() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        this.accessToken = sharedPreferences.getString("AccessToken", "");
        return this.accessToken;
    }

    /**
     * Same approach as getAccessToken, for the Facebook token.
     */
    public String getFacebookAccessToken() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        this.facebookAccessToken = sharedPreferences.getString("FacebookAccessToken", "");
        return this.facebookAccessToken;
    }

    /**
     * Marks the home screen for refresh before the request is sent, whatever its outcome, and uses
     * accessToken as loaded at construction or at the last refresh. On a success result it starts
     * a profile refetch and then calls the callback; any other result, a parse failure or a
     * network error ends in onErrorCall.
     */
    public void followUser(final String user_id, final CallBackWithErrorFunction callback) {

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // The flag key is the stored account id plus "_refresh_home"; for account "u1" it is
        // "u1_refresh_home".
        editor.putBoolean(mSharedPreferences.getString("me_account_id", "") + "_refresh_home", true);
        editor.apply();

        HttpRequests.Post(SERVERURL + "/me/follow/" + user_id + "/follow?token=" + accessToken, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {

                try {
                    JSONObject response = new JSONObject((String) object);
                    if (response.getString("result").equals("success")) {

                        // saveUserInfo runs later inside an AsyncTask started by getMeInfo, so the
                        // cached following list may still be the old one when the callback below
                        // runs.
                        getMeInfo();

                        callback.callbackCall();
                    } else {

                        callback.onErrorCall();
                        // If the response has no error_message, getString throws and the catch
                        // block calls onErrorCall a second time.
                        Toast.makeText(mContext, response.getString("error_message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    callback.onErrorCall();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onErrorCall();
            }
        });
    }

    /**
     * Same flow as followUser, except that a success also removes the user from the cached
     * following list at once, so isFollowingUser returns false before the refetch lands.
     */
    public void unfollowUser(final String user_id, final CallBackWithErrorFunction callback) {

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(mSharedPreferences.getString("me_account_id", "") + "_refresh_home", true);
        editor.apply();

        HttpRequests.Post(SERVERURL + "/me/unfollow/" + user_id + "?token=" + accessToken, new HttpRequests.RequestCallback() {

            @Override
            public void callbackCall(Object object) {
                try {
                    JSONObject response = new JSONObject((String) object);
                    if (response.getString("result").equals("success")) {

                        // Runs before getMeInfo so the local list is already correct while the
                        // profile request is in flight.
                        removeUserFollowing(user_id);
                        getMeInfo();

                        callback.callbackCall();
                    } else {

                        callback.onErrorCall();
                        Toast.makeText(mContext, response.getString("error_message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    callback.onErrorCall();
                    e.printStackTrace();
                }
            }
            @Override
            public void callbackError(VolleyError error) {
                callback.onErrorCall();
            }
        });
    }

    /**
     * Registers the user as a fan of a club. There is no callback to the caller and network errors
     * are ignored; a success subscribes the device to the push channel "c_" plus the club id (club
     * "42" gives "c_42") and refetches the profile.
     */
    public void setClubFun(final String clubID) {

        refreshAccessToken();
        HttpRequests.Post(SERVERURL + "/me/fan/" + clubID + "?token=" + accessToken, new HttpRequests.RequestCallback() {

            @Override
            public void callbackCall(Object object) {

                try {
                    JSONObject response = new JSONObject((String) object);
                    if (response.getString("result").equals("success")) {

                        ParsePush.subscribeInBackground("c_" + clubID);
                        getMeInfo();
                    } else {
                        Toast.makeText(mContext, response.getString("error_message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {

            }
        });
    }

    /**
     * Mirror of setClubFun with a DELETE on the same path, dropping the club's push channel. The
     * later saveUserInfo only subscribes to channels and never unsubscribes any.
     */
    public void unsetClubFun(final String clubID) {

        refreshAccessToken();
        HttpRequests.Delete(SERVERURL + "/me/fan/" + clubID + "?token=" + accessToken, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {

                try {
                    JSONObject response = new JSONObject((String) object);
                    if (response.getString("result").equals("success")) {

                        ParsePush.unsubscribeInBackground("c_" + clubID);
                        getMeInfo();
                    } else {
                        Toast.makeText(mContext, response.getString("error_message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {}
        });
    }

    /**
     * Changes only the server side: no cached key, push channel or profile refetch is touched, and
     * a non-success result calls onErrorCall without a toast.
     */
    public void setPlayerFan(final String playerId, final CallBackWithErrorFunction callback) {

        refreshAccessToken();
        HttpRequests.Post(SERVERURL + "/me/player/" + playerId + "?token=" + accessToken, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    JSONObject response = new JSONObject((String) object);
                    if (response.getString("result").equals("success")) {
                        callback.callbackCall();
                    } else {
                        callback.onErrorCall();
                    }
                } catch (JSONException e) {
                    callback.onErrorCall();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onErrorCall();
            }
        });
    }

    /**
     * DELETE counterpart of setPlayerFan with the same result handling.
     */
    public void unsetPlayerFan(String playerId, final CallBackWithErrorFunction callback) {

        refreshAccessToken();
        HttpRequests.Delete(SERVERURL + "/me/player/" + playerId + "?token=" + accessToken, new HttpRequests.RequestCallback() {

                    @Override
                    public void callbackCall(Object object) {
                        try {
                            JSONObject response = new JSONObject((String) object);
                            if (response.getString("result").equals("success")) {
                                callback.callbackCall();
                            } else {
                                callback.onErrorCall();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onErrorCall();
                        }
                    }

                    @Override
                    public void callbackError(VolleyError error) {
                        callback.onErrorCall();
                    }
                }
        );
    }

    /**
     * Registers this device for notifications, with the token sent in the request body rather than
     * the URL. Any HTTP response counts as success because the body is never inspected.
     */
    public void meSetDevice(String notificid, String uuid, String so, String soversion, String appversion, final CallBackWithErrorFunction callbackFunction) {

        Map<String, String> jsonParams = new HashMap<String, String>();

        jsonParams.put("uuid", uuid);
        jsonParams.put("token", accessToken);
        jsonParams.put("so", so);
        jsonParams.put("soversion", soversion);
        jsonParams.put("notificid", notificid);
        jsonParams.put("appversion", appversion);

        HttpRequests.Post(SERVERURL + "/me/set/device", jsonParams, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                callbackFunction.callbackCall();
            }

            @Override
            public void callbackError(VolleyError error) {
                callbackFunction.onErrorCall();
            }
        });
    }

    /**
     * Sends the new screen name and discards both outcomes; the cached me_screen_name changes only
     * when a later profile fetch is saved.
     */
    public void meSetUserName(String s) {

        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("screen_name", s);
        jsonParams.put("token", accessToken);

        HttpRequests.Post(SERVERURL + "/me/set/userdata", jsonParams, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {}

            @Override
            public void callbackError(VolleyError error) {}
        });
    }

    /**
     * The new password is sent twice, as newpassword and confirmpassword. The whole parsed
     * response goes to the callback whatever its result field says, so the caller must check it;
     * an unparsable body or a network error never calls the callback.
     */
    public void meSetNewPassword(String old_password, String new_password, final CallbackWithResult callbackFunction) {

        Map<String, String> jsonParams = new HashMap<String, String>();

        jsonParams.put("oldpassword", old_password);
        jsonParams.put("newpassword", new_password);
        jsonParams.put("confirmpassword", new_password);
        jsonParams.put("token", accessToken);

        HttpRequests.Post(SERVERURL + "/me/set/password", jsonParams, new HttpRequests.RequestCallback() {

            @Override
            public void callbackCall(Object object) {

                try {
                    JSONObject response = new JSONObject((String) object);
                    callbackFunction.callbackCall(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
            }
        });
    }

    /**
     * Same pattern as meSetNewPassword; the cached me_motto is updated only by a later profile
     * fetch.
     */
    public void meSetMotto(String motto, final CallbackWithResult callbackFunction) {

        Map<String, String> jsonParams = new HashMap<String, String>();

        jsonParams.put("motto", motto);
        jsonParams.put("token", accessToken);

        HttpRequests.Post(SERVERURL + "/me/set/motto", jsonParams, new HttpRequests.RequestCallback() {

            @Override
            public void callbackCall(Object object) {
                try {
                    JSONObject response = new JSONObject((String) object);
                    callbackFunction.callbackCall(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
            }
        });
    }

    /**
     * Fetches the profile and does the parsing and saving inside an AsyncTask, off the thread that
     * delivered the response. All failures are silent. The data must contain _id, screen_name,
     * main_email, club_roles and player_roles, or a JSONException stops saveUserInfo before its
     * editor is applied, so no keys are saved.
     */
    public void getMeInfo() {

        refreshAccessToken();
        HttpRequests.Get(SERVERURL + "/me?token=" + accessToken, new HttpRequests.RequestCallback() {

            @Override
            public void callbackCall(final Object object) {

                // The returned string is not read anywhere; the task exists only to run the work
                // in the background.
                new AsyncTask() {

                    @Override
                    protected String doInBackground(Object[] params) {

                        try {
                            JSONObject result = new JSONObject((String) object);

                            if (result.getString("result").equals("success")) {

                                JSONObject data = result.getJSONObject("data");

                                saveUserInfo(data);

                                // Skipped when saveUserInfo throws, because the exception jumps
                                // straight to the catch block.
                                Crashlytics.setUserIdentifier(data.getString("_id"));
                                Crashlytics.setUserName(data.getString("screen_name"));
                                Crashlytics.setUserEmail(data.getString("main_email"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        return "";
                    }
                }.execute();
            }

            @Override
            public void callbackError(VolleyError error) {
            }
        });
    }

    /**
     * Writes the profile into preferences through one editor that is applied only at the end, so
     * the keys change together. It also updates the image field, push subscriptions and the push
     * installation's user_id and lang. Subscriptions made before an exception remain even though
     * no keys are saved.
     */
    private void saveUserInfo(JSONObject data) throws JSONException {

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(mContext.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("me_account_id", data.getString("_id"));
        editor.putString("me_screen_name", data.getString("screen_name"));
        editor.putString("me_main_email", data.getString("main_email"));

        if (data.has("motto")) {
            editor.putString("me_motto", data.getString("motto"));
        }

        // Both role arrays are stored as raw JSON text; getMeClubs and isFollowingClub parse the
        // "clubs" copy.
        editor.putString("clubs", data.getJSONArray("club_roles").toString());

        editor.putString("players", data.getJSONArray("player_roles").toString());

        // Only the object form of the picture with a url is cached as me_picture; the string form
        // only updates the field, so getMePicture still returns the previously stored value.
        if (data.has("picture")) {

            if( data.get("picture") instanceof JSONObject) {

                JSONObject picture = data.getJSONObject("picture");
                if (picture.has("url")) {
                    editor.putString("me_picture", picture.getString("url"));
                    image = picture.getString("url");
                }
            }
            else {

                image = data.getString("picture");
            }
        }

        //sottoscrivo alle squadre di cui sono fan
        for (int i = 0; i < data.getJSONArray("club_roles").length(); i++) {

            // Every club_roles entry must be a JSON object or the cast throws ClassCastException,
            // which the JSONException handlers do not catch.
            JSONObject club_role = (JSONObject) data.getJSONArray("club_roles").get(i);
            if (club_role.has("club")) {
                JSONObject club = club_role.getJSONObject("club");
                if (club.has("_id")) {
                    ParsePush.subscribeInBackground("c_" + club.getString("_id"));
                }
            }
        }

        //mi associo il mio id account e la mia lingua.
        ParseInstallation.getCurrentInstallation().put("user_id", data.getString("_id"));
        // Locale.toString gives values such as "en_US".
        ParseInstallation.getCurrentInstallation().put("lang", Locale.getDefault().toString());
        // Saves the installation changes asynchronously.
        ParseInstallation.getCurrentInstallation().saveInBackground();

        // The main club is stored only when both _id and name are present; otherwise, and when
        // colors are missing, the previously stored values stay, because the editor only writes
        // keys it is given.
        if (data.has("club")) {
            JSONObject club = data.getJSONObject("club");
            if (club.has("_id") && club.has("name")) {
                editor.putString("me_club_id", club.getString("_id"));
                editor.putString("me_club_name", club.getString("name"));
                if (club.has("colors")) {
                    editor.putString("me_club_colors", club.getJSONArray("colors").toString());
                }
                ParsePush.subscribeInBackground("c_" + club.getString("_id"));
            }
        }

        // Collects the user field of each entry, so [{"user":"a"},{"user":"b"}] becomes ["a","b"],
        // and stores the list serialized by Gson inside a UserFollowList wrapper.
        if (data.has("following")) {

            JSONObject following = data.getJSONObject("following");
            if (following.has("users")) {

                JSONArray users = following.getJSONArray("users");
                ArrayList<String> user_list = new ArrayList<>();

                for (int i = 0; i < users.length(); i++) {

                    String user_id = ((JSONObject) users.get(i)).getString("user");
                    user_list.add(user_id);
                }

                // Any serialization failure is swallowed, so only this key is skipped while the
                // rest of the save goes ahead.
                try {
                    Gson gson = new Gson();
                    UserFollowList wrapper = new UserFollowList();
                    wrapper.setUsers(user_list);
                    String serializedList = gson.toJson(wrapper);
                    // The key prefix is the account id from this profile, the same id stored as
                    // me_account_id and used by the getters.
                    editor.putString(data.getString("_id") + "_user_following_list",
                            serializedList);
                } catch (Exception e) {}
            }
        }

        // Same as the following list, stored under the "_user_follower_list" key.
        if (data.has("follower")) {

            JSONObject follower = data.getJSONObject("follower");
            if (follower.has("users")) {

                JSONArray users = follower.getJSONArray("users");
                ArrayList<String> user_list = new ArrayList<>();

                for (int i = 0; i < users.length(); i++) {

                    String user_id = ((JSONObject) users.get(i)).getString("user");
                    user_list.add(user_id);
                }

                try {
                    Gson gson = new Gson();
                    UserFollowList wrapper = new UserFollowList();
                    wrapper.setUsers(user_list);
                    String serializedList = gson.toJson(wrapper);
                    editor.putString(data.getString("_id") + "_user_follower_list",
                            serializedList);
                } catch (Exception e) {}
            }
        }

        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    /**
     * Unlike the no-argument version, this parses and saves on the thread that delivers the
     * response and always calls the callback afterwards, on success, on a failure result, on a
     * parse error and on a network error. After a successful fetch, the cached keys are already
     * updated when the callback runs.
     */
    public void getMeInfo(final CallbackFunction callback) {

        refreshAccessToken();
        String url = SERVERURL + "/me?token=" + accessToken;
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {

            @Override
            public void callbackCall(Object object) {
                try {
                    JSONObject result = new JSONObject((String) object);
                    if (result.getString("result").equals("success")) {

                        JSONObject data = result.getJSONObject("data");
                        saveUserInfo(data);

                        Crashlytics.setUserIdentifier(data.getString("_id"));
                        Crashlytics.setUserName(data.getString("screen_name"));
                        Crashlytics.setUserEmail(data.getString("main_email"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.callbackCall();
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.callbackCall();
            }
        });
    }

    /**
     * Overwrites the image field with the cached me_picture, replacing any string picture set by
     * saveUserInfo; returns "" before a picture object has been saved.
     */
    public String getMePicture() {
        image = mSharedPreferences.getString("me_picture", "");
        return image;
    }

    /**
     * Builds one Club from each cached club_roles entry; the "[]" default yields an empty list
     * before the first fetch.
     */
    public ArrayList<Club> getMeClubs() throws JSONException {

        ArrayList<Club> clubs = new ArrayList<>();
        JSONArray array = new JSONArray(
                mSharedPreferences.getString("clubs", "[]"));

        for (int i = 0; i < array.length(); i++) {
            Club club = new Club((JSONObject) array.get(i));
            clubs.add(club);
        }
        return clubs;
    }

    public String getMeName() {
        return mSharedPreferences.getString("me_screen_name", "");
    }

    public String getMeMotto() {
        return mSharedPreferences.getString("me_motto", "");
    }

    public String getMeId() {
        return mSharedPreferences.getString("me_account_id", "");
    }

    /**
     * Assembles the main club from its separate keys and always returns a Club, with empty id,
     * name and colors when none is cached.
     */
    public Club getMeClub() throws JSONException {

        String name = mSharedPreferences.getString("me_club_name", "");
        String id = mSharedPreferences.getString("me_club_id", "");
        ArrayList<String> colors = new ArrayList<>();
        JSONArray array = new JSONArray(mSharedPreferences.getString("me_club_colors", "[]"));

        for (int i = 0; i < array.length(); i++) {
            colors.add(array.getString(i));
        }

        Club club = new Club();

        club.setId(id);
        club.setName(name);
        club.setColors(colors);

        return club;
    }

    public String getMeClubName() {
        return mSharedPreferences.getString("me_club_name", "");
    }

    public String getMeClubId() {
        return mSharedPreferences.getString("me_club_id", "");
    }

    /**
     * Returns the cached colors in stored order, or an empty list when none is stored.
     */
    public ArrayList<String> getMeClubColors() throws JSONException {

        ArrayList<String> result = new ArrayList<String>();
        JSONArray array = new JSONArray(
                mSharedPreferences.getString("me_club_colors", "[]"));

        for (int i = 0; i < array.length(); i++) {
            result.add(array.getString(i));
        }
        return result;
    }
    /**
     * Linear search of the following list stored under the current account id; a null user_id, or
     * no stored list, gives false.
     */
    public Boolean isFollowingUser(String user_id) {

        String wrapperStr = mSharedPreferences.getString(mSharedPreferences.getString("me_account_id", "") + "_user_following_list", "");

        if (!wrapperStr.equals("")) {

            Gson gson = new Gson();
            UserFollowList wrapper = gson.fromJson(wrapperStr, UserFollowList.class);
            ArrayList<String> user_list = wrapper.getUsers();

            for( int i=0; i < user_list.size(); i++) {

                if (user_id != null && user_list.get(i) != null && user_id.equals(user_list.get(i))) {

                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Stops at the first club_roles entry whose id matches, and returns false when no roles are
     * cached.
     */
    public Boolean isFollowingClub(String club_id) throws JSONException {

        Boolean out = false;
        ArrayList<Club> clubs = new ArrayList<>();
        JSONArray array = new JSONArray(mSharedPreferences.getString("clubs", "[]"));

        for (int i = 0; i < array.length(); i++) {

            Club club = new Club((JSONObject) array.get(i));
            if (club.id.equals(club_id)) {

                out = true;
                break;
            }
        }
        return out;
    }

    /**
     * Deserializes the cached follower list of the current account, or returns a new empty list
     * when nothing is stored.
     */
    public ArrayList<String> getMeFollower() {

        String wrapperStr = mSharedPreferences.getString(mSharedPreferences.getString("me_account_id", "") + "_user_follower_list", "");

        ArrayList<String> user_list;

        if (!wrapperStr.equals("")) {

            Gson gson = new Gson();
            UserFollowList wrapper = gson.fromJson(wrapperStr, UserFollowList.class);
            user_list = wrapper.getUsers();
        } else {
            user_list = new ArrayList<>();
        }
        return user_list;
    }

    /**
     * Same as getMeFollower, for the following list.
     */
    public ArrayList<String> getMeFollowing() {

        String wrapperStr = mSharedPreferences.getString(mSharedPreferences.getString("me_account_id", "") + "_user_following_list", "");

        ArrayList<String> user_list;

        if (!wrapperStr.equals("")) {

            Gson gson = new Gson();
            UserFollowList wrapper = gson.fromJson(wrapperStr, UserFollowList.class);
            user_list = wrapper.getUsers();
        } else {
            user_list = new ArrayList<>();
        }
        return user_list;
    }

    /**
     * Same logic as getMeFollowing, available only inside this class.
     */
    private ArrayList<String> getUserFollowingList() {

        String wrapperStr = mSharedPreferences.getString(mSharedPreferences.getString("me_account_id", "") + "_user_following_list", "");

        ArrayList<String> user_list;

        if (!wrapperStr.equals("")) {

            Gson gson = new Gson();
            UserFollowList wrapper = gson.fromJson(wrapperStr, UserFollowList.class);
            user_list = wrapper.getUsers();
        } else {
            user_list = new ArrayList<>();
        }
        return user_list;
    }

    /**
     * Same logic as getMeFollower, available only inside this class.
     */
    private ArrayList<String> getUserFollowerList() {

        String wrapperStr = mSharedPreferences.getString(mSharedPreferences.getString("me_account_id", "") + "_user_follower_list", "");

        ArrayList<String> user_list;

        if (!wrapperStr.equals("")) {

            Gson gson = new Gson();
            UserFollowList wrapper = gson.fromJson(wrapperStr, UserFollowList.class);
            user_list = wrapper.getUsers();
        } else {
            user_list = new ArrayList<>();
        }
        return user_list;
    }

    /**
     * Copies every entry except user_id, so ["a","b","a"] without "a" becomes ["b"], then writes
     * the list back. The key is written even when no list existed, leaving an empty list stored.
     */
    private void removeUserFollowing(String user_id) {

        String wrapperStr = mSharedPreferences.getString(mSharedPreferences.getString("me_account_id", "") + "_user_following_list", "");

        ArrayList<String> user_list;

        if (!wrapperStr.equals("")) {

            Gson gson = new Gson();
            UserFollowList wrapper = gson.fromJson(wrapperStr, UserFollowList.class);
            user_list = wrapper.getUsers();
        }
        else {
            user_list = new ArrayList<String>();
        }

        ArrayList<String> new_user_list = new ArrayList<>();

        for( int i=0; i < user_list.size(); i++) {

            if( !user_list.get(i).equals(user_id) ) {

                new_user_list.add(user_list.get(i));
            }
        }

        Gson gson = new Gson();

        UserFollowList wrapper = new UserFollowList();
        wrapper.setUsers(new_user_list);

        String serializedList = gson.toJson(wrapper);

        SharedPreferences.Editor editor = mSharedPreferences.edit();

        editor.putString(mSharedPreferences.getString("me_account_id", "") + "_user_following_list", serializedList);
        editor.apply();
    }

    /**
     * ArrayList.remove(Object) removes only the first match, so ["a","b","a"] without "a" becomes
     * ["b","a"], unlike removeUserFollowing.
     */
    private void removeUserFollower(String user_id) {

        String wrapperStr = mSharedPreferences.getString(mSharedPreferences.getString("me_account_id", "") + "_user_follower_list", "");

        ArrayList<String> user_list;

        if (!wrapperStr.equals("")) {

            Gson gson = new Gson();
            UserFollowList wrapper = gson.fromJson(wrapperStr, UserFollowList.class);
            user_list = wrapper.getUsers();
        } else {
            user_list = new ArrayList<String>();
        }
        user_list.remove(user_id);

        Gson gson = new Gson();

        UserFollowList wrapper = new UserFollowList();
        wrapper.setUsers(user_list);

        String serializedList = gson.toJson(wrapper);

        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(mSharedPreferences.getString("me_account_id", "") + "_user_follower_list", serializedList);
        editor.apply();
    }

    /**
     * No file descriptors are written to the Parcel, hence 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor: id, name, nick_name, image.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.nick_name);
        dest.writeString(this.image);
    }

    /**
     * Reads the "logged" flag, false when absent; nothing shown here sets it to true.
     */
    public Boolean isLogged() {

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(mContext.getApplicationContext());
        return sharedPreferences.getBoolean("logged", false);
    }

    /**
     * Resets the login flag, both tokens and most profile keys, then closes the calling activity
     * and opens SplashActivity. Keys left as they are include me_account_id, me_club_name, players
     * and the follower and following lists, and ToalkUtils.ACCESS_TOKEN is not reset.
     */
    public void logout(Activity context) {

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(mContext.getApplicationContext());

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("logged", false);
        editor.putBoolean("search_friends_post", false);
        editor.putBoolean("complete_profilo_post", false);
        editor.putString("AccessToken", "");
        editor.putString("FacebookAccessToken", "");
        editor.putString("me_screen_name", "");
        editor.putString("me_club_id", "");
        editor.putString("me_club_colors", "[]");
        editor.putString("me_main_email", "");
        editor.putString("me_motto", "");
        editor.putString("clubs", "[]");
        editor.putString("me_picture","");

        // commit writes synchronously, so the cleared values are in place before SplashActivity
        // starts.
        editor.commit();

        // RESULT_OK is set before finish so the activity that launched this one receives it.
        context.setResult(Activity.RESULT_OK);
        context.finish();

        context.startActivity(new Intent(mContext, SplashActivity.class));
    }
}
