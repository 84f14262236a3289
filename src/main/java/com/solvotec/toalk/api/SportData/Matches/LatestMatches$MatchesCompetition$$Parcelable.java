/*
 * Wraps a MatchesCompetition so it can travel in an Android Parcel and be rebuilt on the other
 * side. writeToParcel writes a presence flag and then, through writeMatchesCompetition and
 * writeGroupID, the nested fields. The Parcel constructor, reached through CREATOR, reads the same
 * values back in the same order via readMatchesCompetition and readGroupID. The wrapped object is
 * the only state, and getParcel hands it back unchanged.
 */
package com.solvotec.toalk.api.SportData.Matches;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class LatestMatches$MatchesCompetition$$Parcelable implements Parcelable,
        ParcelWrapper<LatestMatches.MatchesCompetition> {
    private LatestMatches.MatchesCompetition competition;

    public LatestMatches$MatchesCompetition$$Parcelable(LatestMatches.MatchesCompetition competition) {
        this.competition = competition;
    }

    public LatestMatches$MatchesCompetition$$Parcelable(Parcel in) {
        // -1 marks a null value
        competition = in.readInt() == -1 ? null : readMatchesCompetition(in);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The int flag lets a null competition round-trip: -1 means nothing follows and 1 means
        // the fields follow, which the Parcel constructor checks before reading.
        if (competition == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeMatchesCompetition(competition, parcel, i);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator$$16 CREATOR = new Creator$$16();

    private LatestMatches.MatchesCompetition readMatchesCompetition(Parcel parcel) {
        LatestMatches.MatchesCompetition object = new LatestMatches.MatchesCompetition();
        // Reads must mirror writeMatchesCompetition exactly (flag, optional GroupID, then the
        // serialized list), because a shifted order would misread every later value.
        object._id = parcel.readInt() == -1 ? null : readGroupID(parcel);
        // The list comes back through Java serialization, so the list and every match in it must
        // be Serializable when written.
        object.matches = (ArrayList) parcel.readSerializable();
        return object;
    }

    private LatestMatches.MatchesCompetition.GroupID readGroupID(Parcel parcel) {
        LatestMatches.MatchesCompetition.GroupID object = new LatestMatches.MatchesCompetition.GroupID();
        // date is read before comp_id, the same order writeGroupID uses.
        object.date = parcel.readString();
        object.comp_id = parcel.readString();

        return object;
    }

    private void writeMatchesCompetition(LatestMatches.MatchesCompetition object, Parcel parcel, int i) {
        if (object._id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeGroupID(object._id, parcel, i);
        }
        parcel.writeSerializable(object.matches);
    }

    private void writeGroupID(LatestMatches.MatchesCompetition.GroupID object,
                              Parcel parcel, int i) {
        parcel.writeString(object.date);
        parcel.writeString(object.comp_id);
    }


    public static final class Creator$$16 implements Parcelable.Creator<LatestMatches$MatchesCompetition$$Parcelable> {
        @Override
        public LatestMatches$MatchesCompetition$$Parcelable createFromParcel(Parcel in) {
            return new LatestMatches$MatchesCompetition$$Parcelable(in);
        }

        @Override
        public LatestMatches$MatchesCompetition$$Parcelable[] newArray(int size) {
            return new LatestMatches$MatchesCompetition$$Parcelable[size];
        }
    }

    @Override
    public LatestMatches.MatchesCompetition getParcel() {
        return competition;
    }
}
