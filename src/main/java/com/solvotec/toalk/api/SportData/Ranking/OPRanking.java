/*
 * Holds one ranking response as Gson maps it from JSON. It carries competition and season
 * identifiers, a timestamp, and a list of Standing entries. Each Standing has a match day, a Round
 * and a list of Competitor rows of per-team counts. Each field's @SerializedName fixes its JSON
 * key, so renaming a Java field keeps the mapping, but editing an annotation changes which key is
 * read. Standing, Competitor and Round carry Parceler's @Parcel, and their package-private fields
 * are read and assigned directly by the Parcelable wrappers in this package; OPRanking itself is
 * not annotated.
 */
package com.solvotec.toalk.api.SportData.Ranking;

import com.google.gson.annotations.SerializedName;
import com.solvotec.toalk.api.SportData.ToalkData;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * The fields stay package-private rather than private, which the same-package Parcelable wrappers
 * rely on for direct access.
 */
@SuppressWarnings("WeakerAccess")
public class OPRanking {

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @SerializedName("type")
    String type;

    public String getCompetition_code() {
        return competition_code;
    }

    public void setCompetition_code(String competition_code) {
        this.competition_code = competition_code;
    }

    @SerializedName("competition_code")
    String competition_code;

    public String getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(String competition_id) {
        this.competition_id = competition_id;
    }

    @SerializedName("competition_id")
    String competition_id;

    public String getCompetition_name() {
        return competition_name;
    }

    public void setCompetition_name(String competition_name) {
        this.competition_name = competition_name;
    }

    @SerializedName("competition_name")
    String competition_name;

    /**
     * Declared as Number rather than Integer, so callers have to convert it themselves, for
     * example with intValue().
     */
    public Number getGame_system_id() {
        return game_system_id;
    }

    public void setGame_system_id(Number game_system_id) {
        this.game_system_id = game_system_id;
    }

    @SerializedName("game_system_id")
    Number game_system_id;

    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    @SerializedName("season_id")
    String season_id;

    public String getSeason_name() {
        return season_name;
    }

    public void setSeason_name(String season_name) {
        this.season_name = season_name;
    }

    @SerializedName("season_name")
    String season_name;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Kept as the raw string from the JSON. No parsing happens here.
     */
    @SerializedName("timestamp")
    String timestamp;

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it also change
     * this object.
     */
    public ArrayList<Standing> getCompetitors_list() {
        return competitors_list;
    }

    public void setCompetitors_list(ArrayList<Standing> competitors_list) {
        this.competitors_list = competitors_list;
    }

    /**
     * Stays null when the JSON has no competitors_list key, since Gson leaves absent fields at
     * their default.
     */
    @SerializedName("competitors_list")
    ArrayList<Standing> competitors_list;

    /**
     * The unit that OPRanking$Standing$$Parcelable wraps. Its three fields go onto a Parcel in the
     * order competitors, round, match_day.
     */
    @Parcel
    public static class Standing{

        public Integer getMatch_day() {
            return match_day;
        }

        public void setMatch_day(Integer match_day) {
            this.match_day = match_day;
        }

        /**
         * Integer rather than int, so an absent match day stays null. The wrapper writes null as
         * -1 and restores it as null.
         */
        @SerializedName("match_day")
        Integer match_day;

        public Round getRound() {
            return round;
        }

        public void setRound(Round round) {
            this.round = round;
        }

        @SerializedName("round")
        Round round;

        /**
         * Returns the live list, so edits by the caller affect this Standing and what is parceled
         * afterwards.
         */
        public ArrayList<Competitor> getCompetitors() {
            return competitors;
        }

        public void setCompetitors(ArrayList<Competitor> competitors) {
            this.competitors = competitors;
        }

        /**
         * Entries may be null. The wrapper gives each element its own marker, so null entries keep
         * their positions through a Parcel.
         */
        @SerializedName("competitors")
        ArrayList<Competitor> competitors;

        /**
         * One team row. Every count field is an Integer and may be null on its own, and both
         * Parcelable wrappers give each one a separate presence marker.
         */
        @Parcel
        public static class Competitor{

            public String getTeamRef() {
                return TeamRef;
            }

            public void setTeamRef(String teamRef) {
                TeamRef = teamRef;
            }

            /**
             * TeamRef and Qualification are the String fields here and are parceled without a
             * marker.
             */
            @SerializedName("TeamRef")
            String TeamRef;

            public ToalkData getToalk_data() {
                return toalk_data;
            }

            public void setToalk_data(ToalkData toalk_data) {
                this.toalk_data = toalk_data;
            }

            /**
             * Of this object, only the club is carried across a Parcel by the wrappers.
             */
            @SerializedName("toalk_data")
            ToalkData toalk_data;

            public Integer getAgainst() {
                return Against;
            }
            public void setAgainst(Integer against) {
                Against = against;
            }
            @SerializedName("Against")
            Integer Against;

            public Integer getAwayAgainst() {
                return AwayAgainst;
            }
            public void setAwayAgainst(Integer awayAgainst) {
                AwayAgainst = awayAgainst;
            }
            @SerializedName("AwayAgainst")
            Integer AwayAgainst;

            public Integer getAwayDrawn() {
                return AwayDrawn;
            }
            public void setAwayDrawn(Integer awayDrawn) {
                AwayDrawn = awayDrawn;
            }
            @SerializedName("AwayDrawn")
            Integer AwayDrawn;

            public Integer getAwayFor() {
                return AwayFor;
            }
            public void setAwayFor(Integer awayFor) {
                AwayFor = awayFor;
            }
            @SerializedName("AwayFor")
            Integer AwayFor;

            public Integer getAwayLost() {
                return AwayLost;
            }
            public void setAwayLost(Integer awayLost) {
                AwayLost = awayLost;
            }
            @SerializedName("AwayLost")
            Integer AwayLost;

            public Integer getAwayPlayed() {
                return AwayPlayed;
            }
            public void setAwayPlayed(Integer awayPlayed) {
                AwayPlayed = awayPlayed;
            }
            @SerializedName("AwayPlayed")
            Integer AwayPlayed;

            public Integer getAwayPoints() {
                return AwayPoints;
            }
            public void setAwayPoints(Integer awayPoints) {
                AwayPoints = awayPoints;
            }
            @SerializedName("AwayPoints")
            Integer AwayPoints;

            public Integer getAwayPosition() {
                return AwayPosition;
            }
            public void setAwayPosition(Integer awayPosition) {
                AwayPosition = awayPosition;
            }
            @SerializedName("AwayPosition")
            Integer AwayPosition;

            public Integer getAwayWon() {
                return AwayWon;
            }
            public void setAwayWon(Integer awayWon) {
                AwayWon = awayWon;
            }
            @SerializedName("AwayWon")
            Integer AwayWon;

            public Integer getDrawn() {
                return Drawn;
            }
            public void setDrawn(Integer drawn) {
                Drawn = drawn;
            }
            @SerializedName("Drawn")
            Integer Drawn;

            public Integer getFor() {
                return For;
            }
            /**
             * The field name For is legal because only lowercase for is a keyword. The setter's
             * parameter is named aFor.
             */
            public void setFor(Integer aFor) {
                For = aFor;
            }
            @SerializedName("For")
            Integer For;

            public Integer getHomeAgainst() {
                return HomeAgainst;
            }
            public void setHomeAgainst(Integer homeAgainst) {
                HomeAgainst = homeAgainst;
            }
            @SerializedName("HomeAgainst")
            Integer HomeAgainst;

            public Integer getHomeDrawn() {
                return HomeDrawn;
            }
            public void setHomeDrawn(Integer homeDrawn) {
                HomeDrawn = homeDrawn;
            }
            @SerializedName("HomeDrawn")
            Integer HomeDrawn;

            public Integer getHomeFor() {
                return HomeFor;
            }
            public void setHomeFor(Integer homeFor) {
                HomeFor = homeFor;
            }
            @SerializedName("HomeFor")
            Integer HomeFor;

            public Integer getHomeLost() {
                return HomeLost;
            }
            public void setHomeLost(Integer homeLost) {
                HomeLost = homeLost;
            }
            @SerializedName("HomeLost")
            Integer HomeLost;

            public Integer getHomePlayed() {
                return HomePlayed;
            }
            public void setHomePlayed(Integer homePlayed) {
                HomePlayed = homePlayed;
            }
            @SerializedName("HomePlayed")
            Integer HomePlayed;

            public Integer getHomePoints() {
                return HomePoints;
            }
            public void setHomePoints(Integer homePoints) {
                HomePoints = homePoints;
            }
            @SerializedName("HomePoints")
            Integer HomePoints;

            public Integer getHomePosition() {
                return HomePosition;
            }
            public void setHomePosition(Integer homePosition) {
                HomePosition = homePosition;
            }
            @SerializedName("HomePosition")
            Integer HomePosition;

            public Integer getHomeWon() {
                return HomeWon;
            }
            public void setHomeWon(Integer homeWon) {
                HomeWon = homeWon;
            }
            @SerializedName("HomeWon")
            Integer HomeWon;

            public Integer getLost() {
                return Lost;
            }
            public void setLost(Integer lost) {
                Lost = lost;
            }
            @SerializedName("Lost")
            Integer Lost;

            public Integer getPlayed() {
                return Played;
            }
            public void setPlayed(Integer played) {
                Played = played;
            }
            @SerializedName("Played")
            Integer Played;

            public Integer getPoints() {
                return Points;
            }
            public void setPoints(Integer points) {
                Points = points;
            }
            @SerializedName("Points")
            Integer Points;

            public Integer getPosition() {
                return Position;
            }
            public void setPosition(Integer position) {
                Position = position;
            }
            @SerializedName("Position")
            Integer Position;

            public Integer getStartDayPosition() {
                return StartDayPosition;
            }
            public void setStartDayPosition(Integer startDayPosition) {
                StartDayPosition = startDayPosition;
            }
            @SerializedName("StartDayPosition")
            Integer StartDayPosition;


            public Integer getWon() {
                return Won;
            }
            public void setWon(Integer won) {
                Won = won;
            }
            @SerializedName("Won")
            Integer Won;

            public String getQualification() { return Qualification; }
            public void setQualification(String qualification) {Qualification = qualification;}
            @SerializedName("Qualification")
            String Qualification;

        }

        /**
         * Two string fields, parceled as name then id with no markers of their own.
         */
        @Parcel
        public static class Round{

            public String getName() {
                return name;
            }
            public void setName(String name) {
                this.name = name;
            }
            @SerializedName("name")
            String name;

            public String getId() {
                return id;
            }
            public void setId(String id) {
                this.id = id;
            }
            /**
             * Read from the JSON key "id" as a string.
             */
            @SerializedName("id")
            String id;

        }

    }

}
