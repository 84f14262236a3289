/*
 * Fetches sports data from the server's sportdata endpoints and hands it back through small
 * callback interfaces. Each method builds a URL from ToalkUtils.API_URL, a path and the
 * ACCESS_TOKEN query value, and sends a GET through HttpRequests. When the JSON body has "result"
 * equal to "success", Gson maps either the whole body or its "data" object into a model and gives
 * it to onSuccess. onError is called when result has another value, when the JSON cannot be read
 * or when the request itself fails. Results arrive only through the callback, never as a return
 * value.
 */
package com.solvotec.toalk.api.SportData;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solvotec.toalk.api.SportData.Calendar.CalendarGroupped;
import com.solvotec.toalk.api.SportData.Calendar.OPCalendarMatch;
import com.solvotec.toalk.api.SportData.Match.Cronaca.OPLiveChronicle;
import com.solvotec.toalk.api.SportData.Match.OPLineUp;
import com.solvotec.toalk.api.SportData.Match.OPLiveMatch;
import com.solvotec.toalk.api.SportData.Match.Table.OPLiveTable;
import com.solvotec.toalk.api.SportData.Matches.LatestMatches;
import com.solvotec.toalk.api.SportData.Ranking.OPRanking;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;
import com.solvotec.toalk.utils.ToalkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SportApi {

    /**
     * The offset goes in as a query value, so skip 20 gives "...&skip=20". The whole body,
     * "result" included, is mapped into LatestMatches, not just a "data" part.
     */
    public static void getLatestMatchesSkip(Integer skip, final LatestMatchesCallback callback) {
        HttpRequests.Get(ToalkUtils.API_URL + "/sportdata/matches/latest?token=" + ToalkUtils.ACCESS_TOKEN + "&skip=" + skip, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    // The request helper hands the body over as an Object, and it is read here as
                    // the response text.
                    String response = (String) object;
                    JSONObject res = new JSONObject(response);
                    // getString throws JSONException when "result" is absent, which the catch
                    // below turns into onError.
                    if (res.getString("result").equals("success")) {
                        Gson gson = new Gson();
                        LatestMatches matches = gson.fromJson(res.toString(), LatestMatches.class);
                        callback.onSuccess(matches);
                    } else {
                        callback.onError();
                    }
                } catch (JSONException e) {
                    callback.onError();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onError();
            }
        });
    }

    /**
     * Used by both latest-matches calls. onSuccess receives a model mapped from the full response
     * body.
     */
    public interface LatestMatchesCallback {
        void onSuccess(LatestMatches matches);
        void onError();
    }

    /**
     * Same request as getLatestMatchesSkip without the skip value, so the server chooses the
     * starting point.
     */
    public static void getLatestMatches(final LatestMatchesCallback callback) {
        HttpRequests.Get(ToalkUtils.API_URL + "/sportdata/matches/latest?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    String response = (String) object;
                    JSONObject res = new JSONObject(response);
                    if (res.getString("result").equals("success")) {
                        Gson gson = new Gson();
                        LatestMatches matches = gson.fromJson(res.toString(), LatestMatches.class);
                        callback.onSuccess(matches);
                    } else {
                        callback.onError();
                    }
                } catch (JSONException e) {
                    callback.onError();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onError();
            }
        });
    }

    public interface RankingCallback {
        void onSuccess(OPRanking ranking);
        void onError();
    }

    /**
     * comp_id is placed into the path as it is, with no encoding, so a value holding "/" or "?"
     * changes which URL is called.
     */
    public static void getRankingByCompetition(String comp_id, final RankingCallback callback) {
        HttpRequests.Get(ToalkUtils.API_URL + "/sportdata/ranking/" + comp_id + "?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    String response = (String) object;
                    JSONObject res = new JSONObject(response);
                    if (res.getString("result").equals("success")) {
                        Gson gson = new Gson();
                        // getJSONObject throws JSONException when "data" is missing or is not an
                        // object, and that ends in onError.
                        OPRanking ranking = gson.fromJson(res.getJSONObject("data").toString(), OPRanking.class);
                        callback.onSuccess(ranking);
                    } else {
                        callback.onError();
                    }
                } catch (JSONException e) {
                    callback.onError();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onError();
            }
        });
    }

    /**
     * Same ranking model as getRankingByCompetition, but the club is chosen by the club_id query
     * value instead of a path segment.
     */
    public static void getRankingByClub(String club_id, final RankingCallback callback) {
        HttpRequests.Get(ToalkUtils.API_URL + "/sportdata/ranking?token=" + ToalkUtils.ACCESS_TOKEN + "&club_id=" + club_id, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    String response = (String) object;
                    JSONObject res = new JSONObject(response);
                    if (res.getString("result").equals("success")) {
                        Gson gson = new Gson();
                        OPRanking ranking = gson.fromJson(res.getJSONObject("data").toString(), OPRanking.class);
                        callback.onSuccess(ranking);
                    } else {
                        callback.onError();
                    }
                } catch (JSONException e) {
                    callback.onError();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onError();
            }
        });
    }

    /**
     * Shared by both calendar calls. Each maps the "data" object into CalendarGroupped.
     */
    public interface CalendarMatchesCallback {
        void onSuccess(CalendarGroupped calendar);
        void onError();
    }

    /**
     * Only the competition id is in the path. getCalendarMatchesByMatchDay adds the match day as a
     * further segment.
     */
    public static void getCalendarMatchesByLastMatchDay(String comp_id, final CalendarMatchesCallback callback) {
        HttpRequests.Get(ToalkUtils.API_URL + "/sportdata/calendar/" + comp_id + "?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    String response = (String) object;
                    JSONObject res = new JSONObject(response);
                    if (res.getString("result").equals("success")) {
                        Gson gson = new Gson();
                        CalendarGroupped calendar = gson.fromJson(res.getJSONObject("data").toString(), CalendarGroupped.class);
                        callback.onSuccess(calendar);
                    } else {
                        callback.onError();
                    }
                } catch (JSONException e) {
                    callback.onError();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onError();
            }
        });
    }

    public static void getCalendarMatchesByMatchDay(String comp_id, String match_day, final CalendarMatchesCallback callback) {
        // For comp_id "A" and match_day "5" the path is "/sportdata/calendar/A/5", followed by the
        // token.
        HttpRequests.Get(ToalkUtils.API_URL + "/sportdata/calendar/" + comp_id + "/" + match_day + "?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    String response = (String) object;
                    JSONObject res = new JSONObject(response);
                    if (res.getString("result").equals("success")) {
                        Gson gson = new Gson();
                        CalendarGroupped calendar = gson.fromJson(res.getJSONObject("data").toString(), CalendarGroupped.class);
                        callback.onSuccess(calendar);
                    } else {
                        callback.onError();
                    }
                } catch (JSONException e) {
                    callback.onError();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onError();
            }
        });
    }

    public interface ChronicleCallback {
        void onSuccess(OPLiveChronicle chronicle);
        void onError();
    }

    /**
     * The chronicle is read from the "data" object, so a success body without "data" still ends in
     * onError.
     */
    public static void getLiveChronicleById(String match_id, final ChronicleCallback callback) {
        HttpRequests.Get(ToalkUtils.API_URL + "/sportdata/live/chronicle/" + match_id + "?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    String response = (String) object;
                    JSONObject res = new JSONObject(response);
                    if (res.getString("result").equals("success")) {
                        Gson gson = new Gson();
                        OPLiveChronicle chronicle = gson.fromJson(res.getJSONObject("data").toString(), OPLiveChronicle.class);
                        callback.onSuccess(chronicle);
                    } else {
                        callback.onError();
                    }
                } catch (JSONException e) {
                    callback.onError();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onError();
            }
        });
    }

    /**
     * Shared by getLiveTableById and getMatchSubstitutionById. Both fill the same OPLiveTable
     * type.
     */
    public interface TableCallback {
        void onSuccess(OPLiveTable table);
        void onError();
    }

    public static void getLiveTableById(String match_id, final TableCallback callback) {
        HttpRequests.Get(ToalkUtils.API_URL + "/sportdata/table/" + match_id + "?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    String response = (String) object;
                    JSONObject res = new JSONObject(response);
                    if (res.getString("result").equals("success")) {
                        Gson gson = new Gson();
                        // Like the latest-matches calls, the full body is mapped rather than its
                        // "data" object.
                        OPLiveTable table = gson.fromJson(res.toString(), OPLiveTable.class);
                        callback.onSuccess(table);
                    } else {
                        callback.onError();
                    }
                } catch (JSONException e) {
                    callback.onError();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onError();
            }
        });
    }

    /**
     * Same path as getLiveTableById with "/subs" added. The reply is read into the same
     * OPLiveTable type.
     */
    public static void getMatchSubstitutionById(String match_id, final TableCallback callback) {
        HttpRequests.Get(ToalkUtils.API_URL + "/sportdata/table/" + match_id + "/subs?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    String response = (String) object;
                    JSONObject res = new JSONObject(response);
                    if (res.getString("result").equals("success")) {
                        Gson gson = new Gson();
                        OPLiveTable table = gson.fromJson(res.toString(), OPLiveTable.class);
                        callback.onSuccess(table);
                    } else {
                        callback.onError();
                    }
                } catch (JSONException e) {
                    callback.onError();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onError();
            }
        });
    }

    public interface LineUpCallback {
        void onSuccess(OPLineUp lineUp);
        void onError();
    }

    /**
     * The line-up comes from the "data" object of the reply.
     */
    public static void getMatchLineUpById(String match_id, final LineUpCallback callback) {
        HttpRequests.Get(ToalkUtils.API_URL + "/sportdata/lineup/" + match_id + "?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    String response = (String) object;
                    JSONObject res = new JSONObject(response);
                    if (res.getString("result").equals("success")) {
                        Gson gson = new Gson();
                        OPLineUp lineUp = gson.fromJson(res.getJSONObject("data").toString(), OPLineUp.class);
                        callback.onSuccess(lineUp);
                    } else {
                        callback.onError();
                    }
                } catch (JSONException e) {
                    callback.onError();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onError();
            }
        });
    }

    public interface CalendarMatchCallback {
        void onSuccess(OPCalendarMatch match);
        void onError();
    }

    /**
     * A single match is fetched under "/calendar/match/". It is a different model from the
     * CalendarGroupped that the calendar-list calls return.
     */
    public static void getCalendarMatchById(String match_id, final CalendarMatchCallback callback) {
        HttpRequests.Get(ToalkUtils.API_URL + "/sportdata/calendar/match/" + match_id + "?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    String response = (String) object;
                    JSONObject res = new JSONObject(response);
                    if (res.getString("result").equals("success")) {
                        Gson gson = new Gson();
                        OPCalendarMatch match = gson.fromJson(res.getJSONObject("data").toString(), OPCalendarMatch.class);
                        callback.onSuccess(match);
                    } else {
                        callback.onError();
                    }
                } catch (JSONException e) {
                    callback.onError();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onError();
            }
        });
    }

    public interface LiveMatchCallback {
        void onSuccess(OPLiveMatch liveMatch);
        void onError();
    }

    /**
     * The live match comes from the "data" object and is passed to onSuccess.
     */
    public static void getLiveMatchById(String match_id, final LiveMatchCallback callback) {
        HttpRequests.Get(ToalkUtils.API_URL + "/sportdata/live/match/" + match_id + "?token=" + ToalkUtils.ACCESS_TOKEN, new HttpRequests.RequestCallback() {
            @Override
            public void callbackCall(Object object) {
                try {
                    String response = (String) object;
                    JSONObject res = new JSONObject(response);
                    if (res.getString("result").equals("success")) {
                        Gson gson = new Gson();
                        OPLiveMatch liveMatch = gson.fromJson(res.getJSONObject("data").toString(), OPLiveMatch.class);
                        callback.onSuccess(liveMatch);
                    } else {
                        callback.onError();
                    }
                } catch (JSONException e) {
                    callback.onError();
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(VolleyError error) {
                callback.onError();
            }
        });
    }
}
