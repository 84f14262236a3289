/*
 * Holds match details as Gson parses them from JSON, with each field bound to its JSON key through
 * @SerializedName and given a plain getter and setter. The @Parcel marker lets Parceler wrap it in
 * MatchInfo$$Parcelable, which reads and writes these package-private fields directly. Most
 * values, including Date and TZ, are kept as raw strings and are not parsed or checked in this
 * class.
 */
package com.solvotec.toalk.api.SportData.Calendar;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class MatchInfo {
    @SerializedName("Date")
    String Date;

    @SerializedName("FirstLegId")
    String FirstLegId;

    @SerializedName("GroupName")
    String GroupName;

    @SerializedName("Leg")
    String Leg;

    @SerializedName("LegWinner")
    String LegWinner;

    /**
     * Typed as Number rather than int, so it takes whatever numeric value the JSON holds and stays
     * null when the key is absent.
     */
    @SerializedName("MatchDay")
    Number MatchDay;

    @SerializedName("MatchType")
    String MatchType;

    @SerializedName("MatchWinner")
    String MatchWinner;

    @SerializedName("NextMatch")
    String NextMatch;

    @SerializedName("NextMatchPosition")
    String NextMatchPosition;

    @SerializedName("Period")
    String Period;

    /**
     * Like MatchDay, this is a nullable Number, which the wrapper writes with writeSerializable
     * instead of as an int.
     */
    @SerializedName("RoundNumber")
    Number RoundNumber;

    @SerializedName("RoundType")
    String RoundType;

    @SerializedName("TZ")
    String TZ;

    /**
     * The key keeps its underscore, and the getter and setter names follow it as getVenue_id and
     * setVenue_id.
     */
    @SerializedName("Venue_id")
    String Venue_id;

    public String getFirstLegId() {
        return FirstLegId;
    }

    public void setFirstLegId(String firstLegId) {
        FirstLegId = firstLegId;
    }

    public String getLeg() {
        return Leg;
    }

    public void setLeg(String leg) {
        Leg = leg;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getLegWinner() {
        return LegWinner;
    }

    public void setLegWinner(String legWinner) {
        LegWinner = legWinner;
    }

    /**
     * Returns the stored Number as is, possibly null, so calling intValue() on the result without
     * a null check can throw NullPointerException.
     */
    public Number getMatchDay() {
        return MatchDay;
    }

    public void setMatchDay(Number matchDay) {
        MatchDay = matchDay;
    }

    public String getNextMatch() {
        return NextMatch;
    }

    public void setNextMatch(String nextMatch) {
        NextMatch = nextMatch;
    }

    public String getNextMatchPosition() {
        return NextMatchPosition;
    }

    public void setNextMatchPosition(String nextMatchPosition) {
        NextMatchPosition = nextMatchPosition;
    }

    public String getMatchType() {
        return MatchType;
    }

    public void setMatchType(String matchType) {
        MatchType = matchType;
    }

    public String getMatchWinner() {
        return MatchWinner;
    }

    public void setMatchWinner(String matchWinner) {
        MatchWinner = matchWinner;
    }

    public String getPeriod() {
        return Period;
    }

    public void setPeriod(String period) {
        Period = period;
    }

    public Number getRoundNumber() {
        return RoundNumber;
    }

    public void setRoundNumber(Number roundNumber) {
        RoundNumber = roundNumber;
    }

    public String getRoundType() {
        return RoundType;
    }

    public void setRoundType(String roundType) {
        RoundType = roundType;
    }

    public String getVenue_id() {
        return Venue_id;
    }

    public void setVenue_id(String venue_id) {
        Venue_id = venue_id;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTZ() {
        return TZ;
    }

    /**
     * The parameter has the same name as the field, so the this prefix is needed for the
     * assignment to reach the field.
     */
    public void setTZ(String TZ) {
        this.TZ = TZ;
    }

}
