/*
 * Copies a MatchInfo into and out of an Android Parcel for Parceler's ParcelWrapper. A leading
 * int, -1 for null and 1 otherwise, marks whether a MatchInfo follows. writeMatchInfo writes
 * thirteen String fields with writeString and the two Number fields with writeSerializable.
 * readMatchInfo reads them back in the same order, so the two methods must stay aligned or every
 * later field lands in the wrong place.
 */
package com.solvotec.toalk.api.SportData.Calendar;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class MatchInfo$$Parcelable implements Parcelable, ParcelWrapper<MatchInfo> {

    private MatchInfo matchInfo$$0;

    public MatchInfo$$Parcelable(Parcel parcel$$0) {
        // -1 marks a null match info
        this.matchInfo$$0 = parcel$$0.readInt() == -1 ? null : readMatchInfo(parcel$$0);
    }

    public MatchInfo$$Parcelable(MatchInfo matchInfo$$0) {
        this.matchInfo$$0 = matchInfo$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (matchInfo$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeMatchInfo(matchInfo$$0, parcel$$0, flags);
        }
    }

    /**
     * The strings need no presence flag because writeString records null itself. RoundNumber and
     * MatchDay are declared as Number, which has no dedicated Parcel writer. They therefore go
     * through Java serialization, which keeps the concrete Number subclass.
     */
    private void writeMatchInfo(MatchInfo matchInfo$$1, Parcel parcel$$1, int flags) {
        parcel$$1.writeString(matchInfo$$1.GroupName);
        parcel$$1.writeString(matchInfo$$1.Venue_id);
        parcel$$1.writeString(matchInfo$$1.TZ);
        parcel$$1.writeString(matchInfo$$1.MatchWinner);
        parcel$$1.writeString(matchInfo$$1.Period);
        parcel$$1.writeString(matchInfo$$1.NextMatch);
        parcel$$1.writeString(matchInfo$$1.RoundType);
        parcel$$1.writeString(matchInfo$$1.Date);
        parcel$$1.writeString(matchInfo$$1.Leg);
        parcel$$1.writeString(matchInfo$$1.FirstLegId);
        parcel$$1.writeString(matchInfo$$1.MatchType);
        parcel$$1.writeString(matchInfo$$1.LegWinner);
        parcel$$1.writeSerializable(matchInfo$$1.RoundNumber);
        parcel$$1.writeString(matchInfo$$1.NextMatchPosition);
        parcel$$1.writeSerializable(matchInfo$$1.MatchDay);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public MatchInfo getParcel() {
        return matchInfo$$0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the wrapper, so it must
     * keep this name and modifiers.
     */
    public static final Creator$$14 CREATOR = new Creator$$14();

    public static final class Creator$$14 implements Parcelable.Creator<MatchInfo$$Parcelable> {
        @Override
        public MatchInfo$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new MatchInfo$$Parcelable(parcel$$2);
        }

        @Override
        public MatchInfo$$Parcelable[] newArray(int size) {
            return new MatchInfo$$Parcelable[size];
        }
    }

    /**
     * Reads the fields in the same order writeMatchInfo wrote them. readSerializable returns
     * Object, so the two numeric fields are cast back to Number.
     */
    private static MatchInfo readMatchInfo(Parcel parcel$$3) {
        MatchInfo matchInfo$$2 = new MatchInfo();
        matchInfo$$2.GroupName = parcel$$3.readString();
        matchInfo$$2.Venue_id = parcel$$3.readString();
        matchInfo$$2.TZ = parcel$$3.readString();
        matchInfo$$2.MatchWinner = parcel$$3.readString();
        matchInfo$$2.Period = parcel$$3.readString();
        matchInfo$$2.NextMatch = parcel$$3.readString();
        matchInfo$$2.RoundType = parcel$$3.readString();
        matchInfo$$2.Date = parcel$$3.readString();
        matchInfo$$2.Leg = parcel$$3.readString();
        matchInfo$$2.FirstLegId = parcel$$3.readString();
        matchInfo$$2.MatchType = parcel$$3.readString();
        matchInfo$$2.LegWinner = parcel$$3.readString();
        matchInfo$$2.RoundNumber = (Number) parcel$$3.readSerializable();
        matchInfo$$2.NextMatchPosition = parcel$$3.readString();
        matchInfo$$2.MatchDay = (Number) parcel$$3.readSerializable();
        return matchInfo$$2;
    }

}
