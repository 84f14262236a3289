/*
 * Copies a User.ClanRole, with its Role and its nested Clan and Club, into a Parcel field by field
 * and back again. Each nested object is preceded by an int flag, -1 for null and 1 for present,
 * and the colors list is preceded by its size or -1. Every read helper must consume values in
 * exactly the order its matching write helper produced them: readClanRole mirrors writeClanRole,
 * readClanRoleClan mirrors writeClanRoleClan, and readClub mirrors writeClub.
 */
package com.solvotec.toalk.api.Users;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.toalk.api.Clubs.Club;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class User$ClanRole$$Parcelable implements Parcelable, ParcelWrapper<User.ClanRole> {
    /**
     * Android looks up this static field by the name CREATOR to rebuild the wrapper from a Parcel.
     */
    public static final Creator$$43 CREATOR = new Creator$$43();
    private User.ClanRole clanRole;

    public User$ClanRole$$Parcelable(User.ClanRole clanRole) {
        this.clanRole = clanRole;
    }

    public User$ClanRole$$Parcelable(Parcel in) {
        // The leading flag lets a null ClanRole round-trip. -1 yields null, and any other value
        // means the body follows.
        clanRole = in.readInt() == -1 ? null : readClanRole(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (clanRole == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeClanRole(clanRole, dest, flags);
        }
    }

    /**
     * The order here is role flag, role, clan flag, clan, then _id, the same as writeClanRole. If
     * the two drift apart, every later read lands on the wrong value.
     */
    private User.ClanRole readClanRole(Parcel parcel) {
        User.ClanRole clanRole = new User.ClanRole();
        clanRole.role = parcel.readInt() == -1 ? null : readRole(parcel);
        clanRole.clan = parcel.readInt() == -1 ? null : readClanRoleClan(parcel);
        clanRole._id = parcel.readString();
        return clanRole;
    }

    private User.Role readRole(Parcel parcel) {
        User.Role role = new User.Role();
        role.level = parcel.readString();
        role.name = parcel.readString();
        return role;
    }

    private User.ClanRole.Clan readClanRoleClan(Parcel parcel) {
        User.ClanRole.Clan clan = new User.ClanRole.Clan();
        clan.name = parcel.readString();
        clan.club = parcel.readInt() == -1 ? null : readClub(parcel);
        clan._id = parcel.readString();
        return clan;
    }

    /**
     * Reads the nine Club strings in writeClub's order, then the colors list.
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
        // A negative size marks a null list, kept distinct from an empty one. -1 gives null, 0
        // gives an empty ArrayList, and 2 reads two more strings.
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
     * Only the object references carry presence flags. Strings need none, because
     * Parcel.writeString stores null and readString returns it.
     */
    private void writeClanRole(User.ClanRole clanRole, Parcel parcel, int flags) {
        if (clanRole.role == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeRole(clanRole.role, parcel, flags);
        }
        if (clanRole.clan == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeClanRoleClan(clanRole.clan, parcel, flags);
        }
        parcel.writeString(clanRole._id);
    }

    private void writeRole(User.Role role, Parcel parcel, int flags) {
        parcel.writeString(role.level);
        parcel.writeString(role.name);
    }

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
        // A null colors list is written as -1; otherwise the count comes first, then each entry,
        // which is what readClub expects.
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
    public User.ClanRole getParcel() {
        return clanRole;
    }

    public static final class Creator$$43 implements android.os.Parcelable.Creator<User$ClanRole$$Parcelable> {
        @Override
        public User$ClanRole$$Parcelable createFromParcel(Parcel in) {
            return new User$ClanRole$$Parcelable(in);
        }

        @Override
        public User$ClanRole$$Parcelable[] newArray(int size) {
            return new User$ClanRole$$Parcelable[size];
        }
    }
}
