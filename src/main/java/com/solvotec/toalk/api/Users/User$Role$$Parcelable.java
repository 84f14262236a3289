/*
 * Copies a User.Role into a Parcel and back. A leading int flag of -1 marks a null role and 1
 * marks a present one, and a present role is followed by its level and then its name. readRole
 * must read those two strings in the same order writeRole writes them.
 */
package com.solvotec.toalk.api.Users;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class User$Role$$Parcelable implements Parcelable, ParcelWrapper<User.Role> {
    public static final Creator$$45 CREATOR = new Creator$$45();
    private User.Role role;

    public User$Role$$Parcelable(User.Role role) {
        this.role = role;
    }

    public User$Role$$Parcelable(Parcel in) {
        // A leading -1 gives a null Role; otherwise level and name follow.
        role = in.readInt() == -1 ? null : readRole(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (role == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeRole(role, dest, flags);
        }
    }

    private User.Role readRole(Parcel parcel) {
        User.Role role = new User.Role();
        role.level = parcel.readString();
        role.name = parcel.readString();
        return role;
    }

    /**
     * level is written before name, and readRole depends on that order.
     */
    private void writeRole(User.Role role, Parcel parcel, int flags) {
        parcel.writeString(role.level);
        parcel.writeString(role.name);
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public User.Role getParcel() {
        return role;
    }

    public static final class Creator$$45 implements android.os.Parcelable.Creator<User$Role$$Parcelable> {
        @Override
        public User$Role$$Parcelable createFromParcel(Parcel in) {
            return new User$Role$$Parcelable(in);
        }

        @Override
        public User$Role$$Parcelable[] newArray(int size) {
            return new User$Role$$Parcelable[size];
        }
    }
}
