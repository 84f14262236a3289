/*
 * Holds data parsed by Gson: the JSON array under "data" becomes a list of MatchesCompetition,
 * each pairing a GroupID key of comp_id and date with the OPLiveMatch entries under "matches". The
 * two nested classes carry the Parceler annotation, and their wrapper classes read and write these
 * package-private fields directly, so renaming a field means changing those wrappers too.
 */
package com.solvotec.toalk.api.SportData.Matches;

import com.google.gson.annotations.SerializedName;
import com.solvotec.toalk.api.SportData.Match.OPLiveMatch;

import java.util.ArrayList;

public class LatestMatches {
    @SerializedName("data")
    ArrayList<MatchesCompetition> matches;

    public ArrayList<MatchesCompetition> getMatches() {
        return matches;
    }

    public void setMatches(ArrayList<MatchesCompetition> matches) {
        this.matches = matches;
    }

    @org.parceler.Parcel
    public static class MatchesCompetition {
        /**
         * Gson fills this from the "_id" object; it stays null when the JSON omits it, and the
         * Parcel wrappers encode that null as -1.
         */
        @SerializedName("_id")
        GroupID _id;

        @SerializedName("matches")
        ArrayList<OPLiveMatch> matches;

        public GroupID get_ID() {
            return _id;
        }

        public void set_ID(GroupID compID) {
            this._id = compID;
        }

        public ArrayList<OPLiveMatch> getMatches() {
            return matches;
        }

        public void setMatches(ArrayList<OPLiveMatch> matches) {
            this.matches = matches;
        }

        @org.parceler.Parcel
        public static class GroupID {
            @SerializedName("comp_id")
            String comp_id;

            @SerializedName("date")
            String date;

            public String getComp_id() {
                return comp_id;
            }

            public void setComp_id(String comp_id) {
                this.comp_id = comp_id;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
