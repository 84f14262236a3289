/*
 * Carries a lone GroupID, a competition id and a date string, through an Android Parcel.
 * writeToParcel writes a -1/1 presence flag and then date and comp_id. The Parcel constructor,
 * which CREATOR calls, checks the flag and reads the two strings back in that order. getParcel
 * returns the wrapped object, or null if none was stored.
 */
package com.solvotec.toalk.api.SportData.Matches;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class LatestMatches$MatchesCompetition$GroupID$$Parcelable implements Parcelable,
        ParcelWrapper<LatestMatches.MatchesCompetition.GroupID> {
    private LatestMatches.MatchesCompetition.GroupID groupID;

    public LatestMatches$MatchesCompetition$GroupID$$Parcelable(LatestMatches.MatchesCompetition.GroupID groupID) {
        this.groupID = groupID;
    }

    public LatestMatches$MatchesCompetition$GroupID$$Parcelable(Parcel in) {
        // -1 marks a null value
        groupID = in.readInt() == -1 ? null : readGroupID(in);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null groupID writes only -1, so the reader sees -1, skips readGroupID and yields null
        // again.
        if (groupID == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeGroupID(groupID, parcel, i);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator$$17 CREATOR = new Creator$$17();

    private LatestMatches.MatchesCompetition.GroupID readGroupID(Parcel parcel) {
        LatestMatches.MatchesCompetition.GroupID object = new LatestMatches.MatchesCompetition.GroupID();
        // This must stay in step with writeGroupID, date first and comp_id second; swapping only
        // one side would swap the two values on read.
        object.date = parcel.readString();
        object.comp_id = parcel.readString();

        return object;
    }

    private void writeGroupID(LatestMatches.MatchesCompetition.GroupID object,
                              Parcel parcel, int i) {
        parcel.writeString(object.date);
        parcel.writeString(object.comp_id);
    }


    public static final class Creator$$17
            implements Parcelable.Creator<LatestMatches$MatchesCompetition$GroupID$$Parcelable> {
        @Override
        public LatestMatches$MatchesCompetition$GroupID$$Parcelable createFromParcel(Parcel in) {
            return new LatestMatches$MatchesCompetition$GroupID$$Parcelable(in);
        }

        @Override
        public LatestMatches$MatchesCompetition$GroupID$$Parcelable[] newArray(int size) {
            return new LatestMatches$MatchesCompetition$GroupID$$Parcelable[size];
        }
    }

    @Override
    public LatestMatches.MatchesCompetition.GroupID getParcel() {
        return groupID;
    }
}
