/*
 * Holds a calendar response deserialized with Gson: a current and a maximum match-day value, both
 * kept as strings, plus a list of match groups, each pairing a key string with the matches filed
 * under it. CalendarsAdapter reads each group's key as a timestamp for its header and turns each
 * of its matches into a row.
 */
package com.solvotec.toalk.api.SportData.Calendar;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CalendarGroupped {

    @SerializedName("currentMatchDay")
    String currentMatchDay;

    @SerializedName("maxMatchDay")
    String maxMatchDay;

    @SerializedName("groupped_matches")
    ArrayList<MatchesByDate> groupped_matches;

    public ArrayList<MatchesByDate> getGroupped_matches() {
        return groupped_matches;
    }

    public void setGroupped_matches(ArrayList<MatchesByDate> groupped_matches) {
        this.groupped_matches = groupped_matches;
    }

    public String getCurrentMatchDay() {
        return currentMatchDay;
    }

    public void setCurrentMatchDay(String currentMatchDay) {
        this.currentMatchDay = currentMatchDay;
    }

    public String getMaxMatchDay() {
        return maxMatchDay;
    }

    public void setMaxMatchDay(String maxMatchDay) {
        this.maxMatchDay = maxMatchDay;
    }



    public static class MatchesByDate {

        /**
         * Filled from the JSON "_id" key. The adapter parses it with the pattern
         * yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and leaves the date label untouched if it does not parse.
         */
        @SerializedName("_id")
        String date;

        @SerializedName("matches")
        ArrayList<OPCalendarMatch> matches;

        public ArrayList<OPCalendarMatch> getMatches() {
            return matches;
        }

        public void setMatches(ArrayList<OPCalendarMatch> matches) {
            this.matches = matches;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

    }
}
