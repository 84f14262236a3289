/*
 * Copies a Competitor, and the ToalkData and Club nested in it, into and out of an Android Parcel
 * so Parceler's ParcelWrapper can carry it between components. writeToParcel walks Competitor,
 * then ToalkData, then Club, writing each field in a fixed order. The Parcel constructor reads
 * them back through readCompetitor, readToalkData and readClub in exactly that same order. Each
 * nullable object or boxed number is preceded by an int flag, -1 for null and 1 for present, and
 * the colors list by its size or -1. A change to the order on one side must be made on the other,
 * or every later field is read from the wrong position.
 */
package com.solvotec.toalk.api.SportData.Calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.toalk.api.Clubs.Club;
import com.solvotec.toalk.api.SportData.ToalkData;
import com.solvotec.toalk.api.SportData.ToalkData$$PackageHelper;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Competitor$$Parcelable implements Parcelable, ParcelWrapper<Competitor> {

    /**
     * The wrapped value; null is allowed and is written as the single int -1.
     */
    private Competitor competitor$$0;

    public Competitor$$Parcelable(Parcel parcel$$0) {
        // -1 marks a null competitor
        this.competitor$$0 = parcel$$0.readInt() == -1 ? null : readCompetitor(parcel$$0);
    }

    public Competitor$$Parcelable(Competitor competitor$$0) {
        this.competitor$$0 = competitor$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (competitor$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeCompetitor(competitor$$0, parcel$$0, flags);
        }
    }

    /**
     * Each Integer score takes two ints when present and only the -1 flag when null. For example,
     * a Score of 3 is written as 1 then 3. The reader therefore checks the flag before reading any
     * value.
     */
    private void writeCompetitor(Competitor competitor$$1, Parcel parcel$$1, int flags) {
        parcel$$1.writeString(competitor$$1.Side);
        if (competitor$$1.NinetyScore == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(competitor$$1.NinetyScore.intValue());
        }
        if (competitor$$1.Score == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(competitor$$1.Score.intValue());
        }
        if (competitor$$1.ExtraScore == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(competitor$$1.ExtraScore.intValue());
        }
        parcel$$1.writeString(competitor$$1.TeamRef);
        if (competitor$$1.PenaltyScore == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(competitor$$1.PenaltyScore.intValue());
        }
        if (competitor$$1.HalfScore == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(competitor$$1.HalfScore.intValue());
        }
        if (competitor$$1.toalkData == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeToalkData(competitor$$1.toalkData, parcel$$1, flags);
        }
    }

    /**
     * The club field of ToalkData is reached through ToalkData$$PackageHelper accessors rather
     * than directly, and it is the only part of a ToalkData this method writes.
     */
    private void writeToalkData(ToalkData toalkData$$0, Parcel parcel$$2, int flags) {
        if (ToalkData$$PackageHelper.accessToalkData$FG$club(toalkData$$0) == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(1);
            writeClub(ToalkData$$PackageHelper.accessToalkData$FG$club(toalkData$$0), parcel$$2, flags);
        }
    }

    /**
     * The nine strings go through writeString, which accepts null. colors is written as its size
     * followed by each entry, so ["red", "white"] becomes 2, "red", "white", and a null list
     * becomes just -1.
     */
    private void writeClub(Club club$$0, Parcel parcel$$3, int flags) {
        parcel$$3.writeString(club$$0.image);
        parcel$$3.writeString(club$$0.fans_number);
        parcel$$3.writeString(club$$0.name);
        parcel$$3.writeString(club$$0.opta_comp_name);
        parcel$$3.writeString(club$$0.tetractis_id);
        parcel$$3.writeString(club$$0.official);
        parcel$$3.writeString(club$$0.id);
        parcel$$3.writeString(club$$0.category);
        parcel$$3.writeString(club$$0.opta_id);
        if (club$$0.colors == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(club$$0.colors.size());
            for (String string : club$$0.colors) {
                parcel$$3.writeString(string);
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Competitor getParcel() {
        return competitor$$0;
    }

    /**
     * Android finds this public static CREATOR field by name when rebuilding a wrapper from a
     * Parcel, so it must keep this name and stay public and static.
     */
    public static final Creator$$13 CREATOR = new Creator$$13();

    public static final class Creator$$13 implements Parcelable.Creator<Competitor$$Parcelable> {
        @Override
        public Competitor$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Competitor$$Parcelable(parcel$$3);
        }

        @Override
        public Competitor$$Parcelable[] newArray(int size) {
            return new Competitor$$Parcelable[size];
        }
    }

    /**
     * Mirrors writeCompetitor field for field. Each score reads the flag and reads the value only
     * when the flag is not negative, so a null score consumes one int and a present score consumes
     * two.
     */
    private static Competitor readCompetitor(Parcel parcel$$6) {
        Competitor competitor$$2 = new Competitor();
        competitor$$2.Side = parcel$$6.readString();
        competitor$$2.NinetyScore = parcel$$6.readInt() < 0 ? null : parcel$$6.readInt();
        competitor$$2.Score = parcel$$6.readInt() < 0 ? null : parcel$$6.readInt();
        competitor$$2.ExtraScore = parcel$$6.readInt() < 0 ? null : parcel$$6.readInt();
        competitor$$2.TeamRef = parcel$$6.readString();
        competitor$$2.PenaltyScore = parcel$$6.readInt() < 0 ? null : parcel$$6.readInt();
        competitor$$2.HalfScore = parcel$$6.readInt() < 0 ? null : parcel$$6.readInt();
        competitor$$2.toalkData = parcel$$6.readInt() == -1 ? null : readToalkData(parcel$$6);
        return competitor$$2;
    }

    private static ToalkData readToalkData(Parcel parcel$$7) {
        ToalkData toalkData$$1 = new ToalkData();
        // The club is read with the same -1 flag rule and stored through the helper setter that
        // matches the getter used when writing.
        ToalkData$$PackageHelper.accessToalkData$FS$club(toalkData$$1, parcel$$7.readInt() == -1 ? null : readClub(parcel$$7));
        return toalkData$$1;
    }

    private static Club readClub(Parcel parcel$$8) {
        Club club$$1 = new Club();
        club$$1.image = parcel$$8.readString();
        club$$1.fans_number = parcel$$8.readString();
        club$$1.name = parcel$$8.readString();
        club$$1.opta_comp_name = parcel$$8.readString();
        club$$1.tetractis_id = parcel$$8.readString();
        club$$1.official = parcel$$8.readString();
        club$$1.id = parcel$$8.readString();
        club$$1.category = parcel$$8.readString();
        club$$1.opta_id = parcel$$8.readString();
        // A negative count restores a null list, zero gives an empty list, and a positive count
        // reads that many strings. This keeps null and empty colors distinct after the round trip.
        int int$$0 = parcel$$8.readInt();
        ArrayList<String> arrayList = int$$0 < 0 ? null : new ArrayList<>();
        if (int$$0 > 0) {
            for (int i = 0; i < int$$0; i++) {
                String string = parcel$$8.readString();
                arrayList.add(string);
            }
        }
        club$$1.colors = arrayList;
        return club$$1;
    }
}
