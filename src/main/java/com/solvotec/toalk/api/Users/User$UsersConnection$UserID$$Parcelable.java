/*
 * Copies a User.UsersConnection.UserID into a Parcel and back. It writes a flag of -1 for a null
 * value, or 1 followed by the user string, and reads them back in that order. The static CREATOR
 * is what Android uses to rebuild the wrapper.
 */
package com.solvotec.toalk.api.Users;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class User$UsersConnection$UserID$$Parcelable implements Parcelable, ParcelWrapper<User.UsersConnection.UserID> {
    public static final Creator$$40 CREATOR = new Creator$$40();
    private User.UsersConnection.UserID userID;

    public User$UsersConnection$UserID$$Parcelable(User.UsersConnection.UserID userID) {
        this.userID = userID;
    }

    public User$UsersConnection$UserID$$Parcelable(Parcel in) {
        // -1 yields a null UserID; any other flag means the user string follows.
        userID = in.readInt() == -1 ? null : readUsersConnectionUserID(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (userID == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeUsersConnectionUserID(userID, dest, flags);
        }
    }

    /**
     * Reads the single user string; Parcel.readString returns null when null was written.
     */
    private User.UsersConnection.UserID readUsersConnectionUserID(Parcel parcel) {
        User.UsersConnection.UserID userID = new User.UsersConnection.UserID();
        userID.user = parcel.readString();
        return userID;
    }

    private void writeUsersConnectionUserID(User.UsersConnection.UserID userID, Parcel parcel, int flags) {
        parcel.writeString(userID.user);
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public User.UsersConnection.UserID getParcel() {
        return userID;
    }

    /**
     * Android reaches this class through the static CREATOR field to rebuild wrappers and to size
     * arrays of them.
     */
    public static final class Creator$$40 implements android.os.Parcelable.Creator<User$UsersConnection$UserID$$Parcelable> {
        @Override
        public User$UsersConnection$UserID$$Parcelable createFromParcel(Parcel in) {
            return new User$UsersConnection$UserID$$Parcelable(in);
        }

        @Override
        public User$UsersConnection$UserID$$Parcelable[] newArray(int size) {
            return new User$UsersConnection$UserID$$Parcelable[size];
        }
    }
}
