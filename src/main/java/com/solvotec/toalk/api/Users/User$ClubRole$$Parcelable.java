/*
 * Copies a User.ClubRole into a Parcel and back, together with its Role and its Club (including
 * the club's colors list). Nested objects are preceded by a flag, -1 for null and 1 for present,
 * and the list is preceded by its size or -1. Each read helper consumes values in the exact order
 * its write helper produced them, starting with creation_time, so both sides must change together.
 */
package com.solvotec.toalk.api.Users;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.toalk.api.Clubs.Club;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class User$ClubRole$$Parcelable implements Parcelable, ParcelWrapper<User.ClubRole> {
    /**
     * Android finds this static field by the name CREATOR when it rebuilds the wrapper from a
     * Parcel.
     */
    public static final Creator$$42 CREATOR = new Creator$$42();
    private User.ClubRole clubRole;

    public User$ClubRole$$Parcelable(User.ClubRole clubRole) {
        this.clubRole = clubRole;
    }

    public User$ClubRole$$Parcelable(Parcel in) {
        // A leading -1 restores a null ClubRole; otherwise the role's fields follow.
        clubRole = in.readInt() == -1 ? null : readClubRole(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (clubRole == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeClubRole(clubRole, dest, flags);
        }
    }

    /**
     * Reads creation_time, the role flag and role, the club flag and club, then _id, which is
     * writeClubRole's order.
     */
    private User.ClubRole readClubRole(Parcel parcel) {
        User.ClubRole clubRole = new User.ClubRole();
        clubRole.creation_time = parcel.readString();
        clubRole.role = parcel.readInt() == -1 ? null : readRole(parcel);
        clubRole.club = parcel.readInt() == -1 ? null : readClub(parcel);
        clubRole._id = parcel.readString();
        return clubRole;
    }

    private User.Role readRole(Parcel parcel) {
        User.Role role = new User.Role();
        role.level = parcel.readString();
        role.name = parcel.readString();
        return role;
    }

    /**
     * The nine strings are read in writeClub's order before the colors list.
     */
    private Club readClub(Parcel parcel) {
        Club club = new Club();
        club.image = parcel.readString();
        club.fans_number = parcel.readString();
        club.name = parcel.readString();
        club.opta_comp_name = parcel.readString();
        club.tetractis_id = parcel.readString();
        club.official = parcel.readString();
        club.id = parcel.readString();
        club.category = parcel.readString();
        club.opta_id = parcel.readString();
        // A negative size gives a null colors list and zero gives an empty one, so the two stay
        // distinguishable after a round trip.
        int size = parcel.readInt();
        if (size < 0) {
            club.colors = null;
        } else {
            club.colors = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                club.colors.add(parcel.readString());
            }
        }
        return club;
    }

    /**
     * Strings are written directly because Parcel.writeString accepts null. The Role and Club
     * references each get a presence flag first.
     */
    private void writeClubRole(User.ClubRole clubRole, Parcel parcel, int flags) {
        parcel.writeString(clubRole.creation_time);
        if (clubRole.role == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRole(clubRole.role, parcel, flags);
        }
        if (clubRole.club == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeClub(clubRole.club, parcel, flags);
        }
        parcel.writeString(clubRole._id);
    }

    private void writeRole(User.Role role, Parcel parcel, int flags) {
        parcel.writeString(role.level);
        parcel.writeString(role.name);
    }

    private void writeClub(Club club, Parcel parcel, int flags) {
        parcel.writeString(club.image);
        parcel.writeString(club.fans_number);
        parcel.writeString(club.name);
        parcel.writeString(club.opta_comp_name);
        parcel.writeString(club.tetractis_id);
        parcel.writeString(club.official);
        parcel.writeString(club.id);
        parcel.writeString(club.category);
        parcel.writeString(club.opta_id);
        // The list is written as its element count followed by the elements, or as -1 when it is
        // null.
        if (club.colors == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(club.colors.size());
            for (String item_colors : club.colors) {
                parcel.writeString(item_colors);
            }
        }
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public User.ClubRole getParcel() {
        return clubRole;
    }

    public static final class Creator$$42 implements android.os.Parcelable.Creator<User$ClubRole$$Parcelable> {
        @Override
        public User$ClubRole$$Parcelable createFromParcel(Parcel in) {
            return new User$ClubRole$$Parcelable(in);
        }

        @Override
        public User$ClubRole$$Parcelable[] newArray(int size) {
            return new User$ClubRole$$Parcelable[size];
        }
    }
}
