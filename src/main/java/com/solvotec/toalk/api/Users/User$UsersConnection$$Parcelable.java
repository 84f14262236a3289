/*
 * Copies a User.UsersConnection into a Parcel and back: its count string and its list of UserID
 * entries. The connection itself and each list element get their own flag, -1 for null and 1 for
 * present. The list is stored as its size, or -1 when the list is null. readUsersConnection walks
 * the data in the same order writeUsersConnection produced it.
 */
package com.solvotec.toalk.api.Users;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class User$UsersConnection$$Parcelable implements Parcelable, ParcelWrapper<User.UsersConnection> {
    public static final Creator$$39 CREATOR = new Creator$$39();
    private User.UsersConnection usersConnection;

    public User$UsersConnection$$Parcelable(User.UsersConnection usersConnection) {
        this.usersConnection = usersConnection;
    }

    public User$UsersConnection$$Parcelable(Parcel in) {
        // -1 restores a null connection; any other flag means count and users follow.
        usersConnection = in.readInt() == -1 ? null : readUsersConnection(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (usersConnection == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeUsersConnection(usersConnection, dest, flags);
        }
    }

    /**
     * count is a string and is read first, before the list.
     */
    private User.UsersConnection readUsersConnection(Parcel parcel) {
        User.UsersConnection usersConnection = new User.UsersConnection();
        usersConnection.count = parcel.readString();
        // A negative size restores a null list rather than an empty one. For example, size 2 reads
        // two flagged entries.
        int size = parcel.readInt();
        if (size < 0) {
            usersConnection.users = null;
        } else {
            usersConnection.users = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Each element carries its own flag, so null entries survive. For example, size 2
                // with flags 1 and -1 yields a UserID and then null.
                usersConnection.users.add(parcel.readInt() == -1 ? null : readUsersConnectionUserID(parcel));
            }
        }
        return usersConnection;
    }

    private User.UsersConnection.UserID readUsersConnectionUserID(Parcel parcel) {
        User.UsersConnection.UserID userID = new User.UsersConnection.UserID();
        userID.user = parcel.readString();
        return userID;
    }

    private void writeUsersConnection(User.UsersConnection usersConnection, Parcel parcel, int flags) {
        parcel.writeString(usersConnection.count);
        if (usersConnection.users == null) {
            parcel.writeInt(-1);
        } else {
            // The size is written before the elements so the reader knows how many flags and
            // entries to consume.
            parcel.writeInt(usersConnection.users.size());
            for (User.UsersConnection.UserID item_users : usersConnection.users) {
                if (item_users == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeUsersConnectionUserID(item_users, parcel, flags);
                }
            }
        }
    }

    /**
     * A UserID consists only of its user string.
     */
    private void writeUsersConnectionUserID(User.UsersConnection.UserID userID, Parcel parcel, int flags) {
        parcel.writeString(userID.user);
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public User.UsersConnection getParcel() {
        return usersConnection;
    }

    public static final class Creator$$39 implements android.os.Parcelable.Creator<User$UsersConnection$$Parcelable> {
        @Override
        public User$UsersConnection$$Parcelable createFromParcel(Parcel in) {
            return new User$UsersConnection$$Parcelable(in);
        }

        @Override
        public User$UsersConnection$$Parcelable[] newArray(int size) {
            return new User$UsersConnection$$Parcelable[size];
        }
    }
}
