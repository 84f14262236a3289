package com.solvotec.toalk.api.SportData.Match.Table;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The events of one match (cards, substitutions, goals), mapped by Gson from the whole table
 * reply, whose "data" array holds the events.
 */
public class OPLiveTable {

    @SerializedName("data")
    ArrayList<Table> tables;

    public ArrayList<Table> getTables() {
        return tables;
    }

    /**
     * One event: side is "Home" or "Away"; type is "YC", "RC", "SUB" or "GOAL".
     */
    public static class Table {

        @SerializedName("side")
        String side;
        @SerializedName("type")
        String type;
        @SerializedName("data")
        Data data;

        public String getSide() {
            return side;
        }

        public String getType() {
            return type;
        }

        public Data getData() {
            return data;
        }
    }

    /**
     * period is "FirstHalf", "SecondHalf", "ExtraFirstHalf" or "ExtraSecondHalf" and time the
     * minute. A yellow card names its player in first and last, a red card or goal in
     * player_firstname and player_name, a substitution in sub_on and sub_off.
     */
    public static class Data {

        @SerializedName("period")
        String period;
        @SerializedName("time")
        String time;
        @SerializedName("first")
        String first;
        @SerializedName("last")
        String last;
        @SerializedName("player_firstname")
        String player_firstname;
        @SerializedName("player_name")
        String player_name;
        @SerializedName("sub_on")
        SubPlayer sub_on;
        @SerializedName("sub_off")
        SubPlayer sub_off;

        public String getPeriod() {
            return period;
        }

        public String getTime() {
            return time;
        }

        public String getFirst() {
            return first;
        }

        public String getLast() {
            return last;
        }

        public String getPlayer_firstname() {
            return player_firstname;
        }

        public String getPlayer_name() {
            return player_name;
        }

        public SubPlayer getSub_on() {
            return sub_on;
        }

        public SubPlayer getSub_off() {
            return sub_off;
        }
    }

    public static class SubPlayer {

        @SerializedName("player_firstname")
        String player_firstname;
        @SerializedName("player_name")
        String player_name;

        public String getPlayer_firstname() {
            return player_firstname;
        }

        public String getPlayer_name() {
            return player_name;
        }
    }
}
