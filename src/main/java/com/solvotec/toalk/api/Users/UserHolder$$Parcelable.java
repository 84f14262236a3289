/*
 * Carries a UserHolder through a Parcel, for example the "User_h" extra read by UserActivity,
 * through Parceler's ParcelWrapper interface.
 */
package com.solvotec.toalk.api.Users;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a UserHolder. A leading int of -1 means null, 1 means the _id and screen_name strings
 * follow.
 */
public class UserHolder$$Parcelable implements Parcelable, ParcelWrapper<UserHolder> {
    public static final Creator$$47 CREATOR = new Creator$$47();
    private UserHolder holder;

    public UserHolder$$Parcelable(UserHolder holder) {
        this.holder = holder;
    }

    public UserHolder$$Parcelable(Parcel in) {
        // The -1/1 marker is read before anything else, mirroring writeToParcel, so a null holder
        // comes back as null.
        holder = in.readInt() == -1 ? null : readUserHolder(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (holder == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeUserHolder(holder, dest, flags);
        }
    }

    /**
     * Fields are read in the order writeUserHolder wrote them, _id then screen_name; swapping one
     * side swaps the two values on the other.
     */
    private UserHolder readUserHolder(Parcel parcel) {
        UserHolder holder = new UserHolder();
        holder._id = parcel.readString();
        holder.screen_name = parcel.readString();
        return holder;
    }

    private void writeUserHolder(UserHolder holder, Parcel parcel, int flags) {
        parcel.writeString(holder._id);
        parcel.writeString(holder.screen_name);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public UserHolder getParcel() {
        return holder;
    }

    /**
     * Lets Android rebuild the wrapper from a parcel; getParcel then returns the unwrapped holder.
     */
    public static final class Creator$$47 implements android.os.Parcelable.Creator<UserHolder$$Parcelable> {
        @Override
        public UserHolder$$Parcelable createFromParcel(Parcel in) {
            return new UserHolder$$Parcelable(in);
        }

        @Override
        public UserHolder$$Parcelable[] newArray(int size) {
            return new UserHolder$$Parcelable[size];
        }
    }
}
