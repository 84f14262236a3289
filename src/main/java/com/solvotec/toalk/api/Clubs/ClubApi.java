/*
 * Fetches clubs from the REST API through HttpRequests.Get and passes the parsed results to caller
 * callbacks asynchronously. Instance methods report through CallbackWithResult, and the static
 * ones report through the nested ClubsListCallback and ClubCallback interfaces. List responses are
 * parsed with Gson straight into Club objects. The single-club response is unwrapped by hand and
 * built with the Club JSONObject constructor.
 */
package com.solvotec.toalk.api.Clubs;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallbackWithResult;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;
import com.solvotec.toalk.utils.ToalkUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubApi{

    /**
     * Copied from AppController at construction, although the request methods build their URLs
     * from ToalkUtils.API_URL.
     */
    private final String SERVERURL;
    /**
     * This field is static, so each new ClubApi replaces the context seen by all instances.
     */
    public static Context mContext;
    private ArrayList<String> meClub = new ArrayList<>();

    public ClubApi(Context context) {
        // The cast throws ClassCastException if the application object is not an AppController.
        this.SERVERURL = ((AppController) context.getApplicationContext()).SERVERURL;
        mContext = context;
    }

    public void getClubsListByCategory(final CallbackWithResult callbackWithResult){
        HttpRequests.Get(ToalkUtils.API_URL + "/clubs?orderby=name", new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object result) {
                // The callback receives a HashMap keyed by competition name rather than a list.
                callbackWithResult.callbackCall(populateClubsByCategory((String) result));
            }

            @Override
            public void callbackError(VolleyError error) {
                // Failures are only logged, and callbackWithResult is not called, so the caller
                // gets no reply on error.
                VolleyLog.d("Get Feeds", "Error: " + error.getMessage());
            }
        });
    }

    public void getClubsList(final CallbackWithResult callbackWithResult) {
        HttpRequests.Get(ToalkUtils.API_URL + "/clubs?orderby=name", new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object result) {
                Type listType = new TypeToken<ArrayList<Club>>(){}.getType();
                // Gson fills the Club fields by their SerializedName keys, so the response must be
                // a JSON array of club objects.
                ArrayList<Club> clublist = new Gson().fromJson((String) result, listType);
                callbackWithResult.callbackCall(clublist);
            }

            @Override
            public void callbackError(VolleyError error) {
                VolleyLog.d("Get Feeds", "Error: " + error.getMessage());
            }
        });
    }


    public static void getClubsList(HashMap<String, String> options, final ClubsListCallback resultCallback) {
        // The t=0 parameter starts the query so that every option can be appended with "&". For
        // example, {country: "it"} gives /clubs?t=0&country=it. Keys and values are appended as
        // given, in HashMap iteration order.
        String url = ToalkUtils.API_URL + "/clubs?t=0" ;
        for (String key: options.keySet()) {
            url += "&" + key + "=" + options.get(key);
        }
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object result) {
                Type listType = new TypeToken<ArrayList<Club>>(){}.getType();
                ArrayList<Club> clublist = new Gson().fromJson((String) result, listType);
                resultCallback.onSuccessResult(clublist);
            }

            @Override
            public void callbackError(VolleyError error) {
                VolleyLog.d("Get Feeds", "Error: " + error.getMessage());
                resultCallback.onError();
            }
        });
    }

    public static void getClubOfficiaIds(final ClubsListCallback resultCallback) {
        String url = ToalkUtils.API_URL + "/clubs/officialids" ;
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object result) {
                Type listType = new TypeToken<ArrayList<Club>>(){}.getType();
                // If parsing throws, this empty list is what reaches onSuccessResult, and onError
                // is not called.
                ArrayList<Club> clublist = new ArrayList<Club>();
                try {
                    clublist = new Gson().fromJson((String) result, listType);
                } catch (Exception e) {
                }
                resultCallback.onSuccessResult(clublist);
            }

            @Override
            public void callbackError(VolleyError error) {
                VolleyLog.d("Get Feeds", "Error: " + error.getMessage());
                resultCallback.onError();
            }
        });
    }

    public static void getClubInfo(String clubId, final ClubCallback resultCallback) {
        // The club id becomes a path segment, and ToalkUtils.ACCESS_TOKEN is sent as a query
        // parameter.
        String url = ToalkUtils.API_URL + "/club/" + clubId + "?token=" + ToalkUtils.ACCESS_TOKEN;
        HttpRequests.Get(url, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object result) {
                JSONObject responseObj;
                try {
                    responseObj = new JSONObject((String) result);
                    // Success requires result to equal "success" and a data object to be present.
                    // A missing result key throws JSONException, which also ends in onError.
                    if( responseObj.getString("result").equals("success") ) {
                        if (responseObj.has("data")) {
                            // The Club constructor also unwraps data.club when that key is
                            // present.
                            Club club = new Club(responseObj.getJSONObject("data"));
                            resultCallback.onSuccessResult(club);
                        }else {
                            resultCallback.onError();
                        }
                    } else {
                        resultCallback.onError();
                    }
                }catch (JSONException e) {
                    resultCallback.onError();
                }

            }

            @Override
            public void callbackError(VolleyError error) {
                VolleyLog.d("Get Feeds", "Error: " + error.getMessage());
                resultCallback.onError();
            }
        });
    }




    public interface ClubsListCallback {
        void onSuccessResult(ArrayList<Club> resultList);
        void onError();
    }

    public interface ClubCallback{
        void onSuccessResult(Club resultList);
        void onError();
    }



    // groups clubs by competition name, skipping clubs without one
    private HashMap<String, List<Club>> populateClubsByCategory(String result){
        HashMap<String, List<Club>> ClubByCategoryList = new HashMap<>();
        Type listType = new TypeToken<ArrayList<Club>>(){}.getType();
        ArrayList<Club> clublist = new Gson().fromJson(result, listType);
        for ( int i=0; i < clublist.size(); i++) {
            Club club = clublist.get(i);
            if (club.opta_comp_name != null) {
                if (ClubByCategoryList.containsKey(club.opta_comp_name)) {
                    // The cast holds because only this method fills the map, and it always stores
                    // ArrayList values.
                    ArrayList<Club> categorylist = (ArrayList<Club>) ClubByCategoryList.get(club.opta_comp_name);
                    categorylist.add(club);
                    ClubByCategoryList.put(club.opta_comp_name, categorylist);
                } else {
                    ArrayList<Club> categorylist = new ArrayList<Club>();
                    categorylist.add(club);
                    ClubByCategoryList.put(club.opta_comp_name, categorylist);
                }
            }
        }
        return ClubByCategoryList;
    }

}
