/*
 * Holds one side of a match as Gson parses it from JSON: a side label, a team reference, several
 * Integer score fields and the attached ToalkData. The @Parcel marker lets Parceler wrap it in
 * Competitor$$Parcelable, which reads and writes these package-private fields directly rather than
 * through the getters and setters.
 */
package com.solvotec.toalk.api.SportData.Calendar;

import com.google.gson.annotations.SerializedName;
import com.solvotec.toalk.api.SportData.ToalkData;

import org.parceler.Parcel;

@Parcel
public class Competitor {
    /**
     * The scores are boxed Integers, so a score missing from the JSON stays null instead of
     * becoming 0, and the wrapper keeps that null across a Parcel.
     */
    @SerializedName("ExtraScore")
    Integer ExtraScore;

    @SerializedName("HalfScore")
    Integer HalfScore;

    @SerializedName("NinetyScore")
    Integer NinetyScore;

    @SerializedName("PenaltyScore")
    Integer PenaltyScore;

    @SerializedName("Score")
    Integer Score;

    @SerializedName("Side")
    String Side;

    @SerializedName("TeamRef")
    String TeamRef;

    /**
     * The JSON key is toalk_data, which differs from the field name. The field can be renamed, but
     * the key must still match the incoming JSON.
     */
    @SerializedName("toalk_data")
    ToalkData toalkData;

    public Integer getPenaltyScore() {
        return PenaltyScore;
    }

    public void setPenaltyScore(Integer penaltyScore) {
        PenaltyScore = penaltyScore;
    }

    public Integer getExtraScore() {
        return ExtraScore;
    }

    public void setExtraScore(Integer extraScore) {
        ExtraScore = extraScore;
    }

    public Integer getNinetyScore() {
        return NinetyScore;
    }

    public void setNinetyScore(Integer ninetyScore) {
        NinetyScore = ninetyScore;
    }

    public Integer getHalfScore() {
        return HalfScore;
    }

    public void setHalfScore(Integer halfScore) {
        HalfScore = halfScore;
    }

    public Integer getScore() {
        return Score;
    }

    public void setScore(Integer score) {
        Score = score;
    }

    public String getSide() {
        return Side;
    }

    public void setSide(String side) {
        Side = side;
    }

    public String getTeamRef() {
        return TeamRef;
    }

    public void setTeamRef(String teamRef) {
        TeamRef = teamRef;
    }

    public ToalkData getToalkData() {
        return toalkData;
    }

    public void setToalkData(ToalkData toalkData) {
        this.toalkData = toalkData;
    }
}
