/*
 * Holds one match's two lineups and its score as Gson reads them from JSON. Gson fills each field
 * from the key named in its @SerializedName annotation and leaves the field null when that key is
 * absent. Each side's lineup is a list of LineUpPlayer, and each player nests a Position object
 * and a PersonName object, so a shirt number is reached through getPosition().getShirtNumber().
 * Every accessor reads or replaces a field directly, with no checks or conversion.
 */
package com.solvotec.toalk.api.SportData.Match;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OPLineUp {

    /**
     * The annotation, not the field name, fixes the JSON key: renaming the field keeps parsing
     * intact, while editing the string changes which key is read.
     */
    @SerializedName("home_lineup")
    ArrayList<LineUpPlayer> home_lineup;
    @SerializedName("away_lineup")
    ArrayList<LineUpPlayer> away_lineup;
    /**
     * Scores stay as the raw strings from the JSON, so callers must parse them before doing
     * arithmetic and must handle null when the key is missing.
     */
    @SerializedName("home_score")
    String home_score;
    @SerializedName("away_score")
    String away_score;

    public String getHome_score() {
        return home_score;
    }

    public void setHome_score(String home_score) {
        this.home_score = home_score;
    }

    public String getAway_score() {
        return away_score;
    }

    public void setAway_score(String away_score) {
        this.away_score = away_score;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is seen through this
     * object; it is null when the JSON had no home_lineup key.
     */
    public ArrayList<LineUpPlayer> getHome_lineup() {
        return home_lineup;
    }

    public void setHome_lineup(ArrayList<LineUpPlayer> home_lineup) {
        this.home_lineup = home_lineup;
    }

    public ArrayList<LineUpPlayer> getAway_lineup() {
        return away_lineup;
    }

    public void setAway_lineup(ArrayList<LineUpPlayer> away_lineup) {
        this.away_lineup = away_lineup;
    }

    /**
     * Declared static, like Position and PersonName below, so Gson can create it without an
     * enclosing OPLineUp instance.
     */
    public static class LineUpPlayer {

    /**
     * The card, goal and substitution fields are plain strings taken as-is; nothing here turns
     * them into booleans or counts.
     */
    @SerializedName("yellow_card")
        String yellow_card;
    @SerializedName("red_card")
        String red_card;

    @SerializedName("second_yellow_card")
        String second_yellow_card;

    @SerializedName("goal")
        String goal;
    @SerializedName("substituted")
        String substituted;

    /**
     * Keys are case-sensitive, and this one starts with a capital letter, unlike the keys above,
     * so it must match the JSON exactly; its value is an object mapped to the nested Position
     * class.
     */
    @SerializedName("Position")
        Position position;
    @SerializedName("PersonName")
        PersonName personName;

        public String getYellow_card() {
            return yellow_card;
        }

        public void setYellow_card(String yellow_card) {
            this.yellow_card = yellow_card;
        }

        public String getRed_card() {
            return red_card;
        }

        public void setRed_card(String red_card) {
            this.red_card = red_card;
        }

        public String getGoal() {
            return goal;
        }

        public void setGoal(String goal) {
            this.goal = goal;
        }

        public String getSubstituted() {
            return substituted;
        }

        public void setSubstituted(String substituted) {
            this.substituted = substituted;
        }

        public Position getPosition() {
        return position;
    }

        public void setPosition(Position position) {
        this.position = position;
    }

        public PersonName getPersonName() {
        return personName;
    }

        public void setPersonName(PersonName personName) {
        this.personName = personName;
    }

        public String getSecond_yellow_card() {
            return second_yellow_card;
        }

        public void setSecond_yellow_card(String second_yellow_card) {
            this.second_yellow_card = second_yellow_card;
        }

        public static class Position {

        /**
         * ShirtNumber is kept as a String here, so callers must convert it before doing any
         * numeric comparison or sort.
         */
        @SerializedName("ShirtNumber")
        String ShirtNumber;
        @SerializedName("PlayerRef")
        String PlayerRef;
        /**
         * Inside this class the same key holds a plain string, one level below the player's
         * Position object.
         */
        @SerializedName("Position")
        String Position;
        @SerializedName("Status")
        String Status;

        public String getPlayerRef() {
            return PlayerRef;
        }

        public void setPlayerRef(String playerRef) {
            PlayerRef = playerRef;
        }

        public String getPosition() {
            return Position;
        }

        public void setPosition(String position) {
            Position = position;
        }

        public String getShirtNumber() {
            return ShirtNumber;
        }

        public void setShirtNumber(String shirtNumber) {
            ShirtNumber = shirtNumber;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }
    }

        public static class PersonName {

        @SerializedName("First")
        String First;
        @SerializedName("Last")
        String Last;
        @SerializedName("Known")
        String Known;

        public String getLast() {
            return Last;
        }

        public void setLast(String last) {
            Last = last;
        }

        public String getFirst() {
            return First;
        }

        public void setFirst(String first) {
            First = first;
        }

        public String getKnown() {
            return Known;
        }

        public void setKnown(String known) {
            Known = known;
        }
    }
    }
}
