/*
 * Carries a Club across Android Parcel boundaries. writeToParcel writes a presence marker and then
 * the club's fields, and the Parcel constructor, reached through CREATOR, reads them back. A
 * Parcel holds no field names, so readClub and writeClub must handle the fields in the same order.
 * getParcel hands the wrapped club back to the caller.
 */
package com.solvotec.toalk.api.Clubs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Club$$Parcelable implements Parcelable, ParcelWrapper<Club> {

    /**
     * Android finds this static CREATOR field by name when it rebuilds the wrapper from a Parcel.
     */
    public static final Creator$$4 CREATOR = new Creator$$4();

    private Club club;

    public Club$$Parcelable(Parcel in) {
        // The first int is a marker: -1 means the wrapped club was null, and any other value means
        // club data follows.
        boolean parcelNull = in.readInt() == -1;
        club = parcelNull ? null : readClub(in);
    }

    public Club$$Parcelable(Club club) {
        this.club = club;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (club == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeClub(club, dest, flags);
        }
    }

    /**
     * Reads nine strings in the exact order writeClub writes them, then the colors list.
     * Reordering either method alone would shift every later value into the wrong field.
     */
    private Club readClub(Parcel in) {
        Club club = new Club();
        club.image = in.readString();
        club.fans_number = in.readString();
        club.name = in.readString();
        club.opta_comp_name = in.readString();
        club.tetractis_id = in.readString();
        club.official = in.readString();
        club.id = in.readString();
        club.category = in.readString();
        club.opta_id = in.readString();

        // a negative size marks a null list
        int colors_size = in.readInt();
        // A size of 0 comes back as an empty list rather than null, so null and empty stay
        // distinct after the round trip.
        ArrayList<String> pred_categories = colors_size < 0 ? null : new ArrayList<String>();
        for (int i = 0; i < colors_size; i++) {
            pred_categories.add(in.readString());
        }
        club.colors = pred_categories;

        return club;
    }

    private void writeClub(Club club, Parcel dest, int flags) {
        dest.writeString(club.image);
        dest.writeString(club.fans_number);
        dest.writeString(club.name);
        dest.writeString(club.opta_comp_name);
        dest.writeString(club.tetractis_id);
        dest.writeString(club.official);
        dest.writeString(club.id);
        dest.writeString(club.category);
        dest.writeString(club.opta_id);

        // For colors ["red","white"] this writes 2, "red", "white", while a null list writes only
        // -1.
        if (club.colors == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(club.colors.size());
            for (String color : club.colors) {
                dest.writeString(color);
            }
        }
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android that the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public Club getParcel() {
        return club;
    }


    public static final class Creator$$4 implements Parcelable.Creator<Club$$Parcelable> {
        @Override
        public Club$$Parcelable createFromParcel(Parcel in) {
            return new Club$$Parcelable(in);
        }

        @Override
        public Club$$Parcelable[] newArray(int size) {
            return new Club$$Parcelable[size];
        }
    }
}
