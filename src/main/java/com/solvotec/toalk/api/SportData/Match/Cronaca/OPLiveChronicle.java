package com.solvotec.toalk.api.SportData.Match.Cronaca;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Live commentary of one match, mapped by Gson from the "data" object of the chronicle reply.
 * Scores are kept as the strings received.
 */
public class OPLiveChronicle {

    @SerializedName("home_score")
    String home_score;
    @SerializedName("away_score")
    String away_score;
    @SerializedName("messages")
    ArrayList<Message> messages;

    public String getHome_score() {
        return home_score;
    }

    public String getAway_score() {
        return away_score;
    }

    public ArrayList<Message> getMessages() {
        return messages;
    }

    /**
     * One commentary line. period is "1", "2", "3", "4" or "14" (the break before the next
     * period); type is "yellow card", "red card", "substitution", "goal", "offside" or any other
     * text for a plain comment.
     */
    public static class Message {

        @SerializedName("period")
        String period;
        @SerializedName("minute")
        String minute;
        @SerializedName("comment")
        String comment;
        @SerializedName("type")
        String type;

        public String getPeriod() {
            return period;
        }

        public String getMinute() {
            return minute;
        }

        public String getComment() {
            return comment;
        }

        public String getType() {
            return type;
        }
    }
}
