/*
 * Holds one calendar match as parsed from JSON with Gson, each field bound to its key by
 * @SerializedName, and marked for Parceler so OPCalendarMatch$$Parcelable can copy it into and out
 * of an Android Parcel. The fields are package-private, which lets that wrapper in the same
 * package read and assign them directly. The getters and setters give plain access to most of
 * them.
 */
package com.solvotec.toalk.api.SportData.Calendar;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * The parcel wrapper rebuilds instances with new OPCalendarMatch(), so a no-argument constructor
 * must stay available if any other constructor is added.
 */
@Parcel
public class OPCalendarMatch {
    @SerializedName("detail_id")
    String detail_id;

    @SerializedName("period")
    String period;
    @SerializedName("Venue")
    String Venue;

    @SerializedName("season_name")
    String season_name;
    /**
     * The JSON key is the capitalized MatchInfo while the field is not. Gson matches on the
     * annotation value, so the field can be renamed but the key string cannot change.
     */
    @SerializedName("MatchInfo")
    MatchInfo matchInfo;
    @SerializedName("season_id")
    String season_id;
    @SerializedName("City")
    String City;


    @SerializedName("uID")
    String uID;

    /**
     * A boxed Integer rather than int lets a value missing from the JSON stay null, and the parcel
     * wrapper keeps that null with a -1 marker; game_system_id and timing_id work the same way.
     */
    @SerializedName("timestamp_accuracy_id")
    Integer timestamp_accuracy_id;

    @SerializedName("competition_name")
    String competition_name;

    @SerializedName("game_system_id")
    Integer game_system_id;

    @SerializedName("competition_id")
    String competition_id;

    @SerializedName("competition_code")
    String competition_code;

    /**
     * Null when the key is absent. The parcel wrapper keeps a null list, an empty list and null
     * entries distinct from one another.
     */
    @SerializedName("TeamData")
    ArrayList<Competitor> TeamData;

    @SerializedName("last_modified")
    String last_modified;

    @SerializedName("timing_id")
    Integer timing_id;

    public String getuID() {
        return uID;
    }

    public void setuID(String uID) {
        this.uID = uID;
    }

    public String getCompetition_code() {
        return competition_code;
    }

    public void setCompetition_code(String competition_code) {
        this.competition_code = competition_code;
    }

    public String getCompetition_name() {
        return competition_name;
    }

    public void setCompetition_name(String competition_name) {
        this.competition_name = competition_name;
    }

    public String getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(String competition_id) {
        this.competition_id = competition_id;
    }

    public Integer getGame_system_id() {
        return game_system_id;
    }

    public void setGame_system_id(Integer game_system_id) {
        this.game_system_id = game_system_id;
    }

    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public String getSeason_name() {
        return season_name;
    }

    public void setSeason_name(String season_name) {
        this.season_name = season_name;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    public Integer getTimestamp_accuracy_id() {
        return timestamp_accuracy_id;
    }

    public void setTimestamp_accuracy_id(Integer timestamp_accuracy_id) {
        this.timestamp_accuracy_id = timestamp_accuracy_id;
    }

    public Integer getTiming_id() {
        return timing_id;
    }

    public void setTiming_id(Integer timing_id) {
        this.timing_id = timing_id;
    }

    public String getVenue() {
        return Venue;
    }

    /**
     * Assigns without this. because the parameter name differs from the field only in case;
     * setCity does the same.
     */
    public void setVenue(String venue) {
        Venue = venue;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    public void setMatchInfo(MatchInfo matchInfo) {
        this.matchInfo = matchInfo;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this match.
     */
    public ArrayList<Competitor> getTeamData() {
        return TeamData;
    }

    public void setTeamData(ArrayList<Competitor> teamData) {
        TeamData = teamData;
    }
}
