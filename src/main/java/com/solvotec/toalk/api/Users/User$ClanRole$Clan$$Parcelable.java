/*
 * Copies a User.ClanRole.Clan, including its optional Club and that club's colors list, into a
 * Parcel and back. Null objects are marked with a -1 flag and present ones with 1, and the colors
 * list is written as its size followed by its entries, or -1 when it is null. The read helpers
 * consume values in the same order the write helpers emit them, so a field added to one side must
 * be added at the same position on the other.
 */
package com.solvotec.toalk.api.Users;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.toalk.api.Clubs.Club;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class User$ClanRole$Clan$$Parcelable implements Parcelable, ParcelWrapper<User.ClanRole.Clan> {
    public static final Creator$$44 CREATOR = new Creator$$44();
    private User.ClanRole.Clan clan;

    public User$ClanRole$Clan$$Parcelable(User.ClanRole.Clan clan) {
        this.clan = clan;
    }

    public User$ClanRole$Clan$$Parcelable(Parcel in) {
        // -1 restores a null Clan; any other flag means the clan's fields follow.
        clan = in.readInt() == -1 ? null : readClanRoleClan(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (clan == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeClanRoleClan(clan, dest, flags);
        }
    }

    /**
     * Reads name, then the club flag and club, then _id, mirroring writeClanRoleClan.
     */
    private User.ClanRole.Clan readClanRoleClan(Parcel parcel) {
        User.ClanRole.Clan clan = new User.ClanRole.Clan();
        clan.name = parcel.readString();
        clan.club = parcel.readInt() == -1 ? null : readClub(parcel);
        clan._id = parcel.readString();
        return clan;
    }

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
        // A size below zero restores a null list. For example, 0 yields an empty list and 3 reads
        // three color strings.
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
     * The club sits between name and _id behind its own presence flag.
     */
    private void writeClanRoleClan(User.ClanRole.Clan clan, Parcel parcel, int flags) {
        parcel.writeString(clan.name);
        if (clan.club == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeClub(clan.club, parcel, flags);
        }
        parcel.writeString(clan._id);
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
        // Writes -1 for a null colors list, otherwise the size and then each string.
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
    public User.ClanRole.Clan getParcel() {
        return clan;
    }

    public static final class Creator$$44 implements android.os.Parcelable.Creator<User$ClanRole$Clan$$Parcelable> {
        @Override
        public User$ClanRole$Clan$$Parcelable createFromParcel(Parcel in) {
            return new User$ClanRole$Clan$$Parcelable(in);
        }

        @Override
        public User$ClanRole$Clan$$Parcelable[] newArray(int size) {
            return new User$ClanRole$Clan$$Parcelable[size];
        }
    }
}
