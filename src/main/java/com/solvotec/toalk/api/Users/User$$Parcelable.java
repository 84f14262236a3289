/*
 * Wraps a User so it can travel in a Parcel, leaving all field encoding to User's own
 * writeToParcel and its CREATOR. writeParcelable records the User class along with its data, and
 * the Parcel constructor uses this class's loader so readParcelable can find that class again when
 * unparcelling.
 */
package com.solvotec.toalk.api.Users;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class User$$Parcelable implements Parcelable, ParcelWrapper<User> {
    public static final Creator$$38 CREATOR = new Creator$$38();
    private User user;

    public User$$Parcelable(User user) {
        this.user = user;
    }

    public User$$Parcelable(Parcel in) {
        user = in.readParcelable(User$$Parcelable.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // User writes only its screen name, nick name, picture URL and id. Any other field of the
        // wrapped user is null after the wrapper is rebuilt.
        dest.writeParcelable(user, flags);
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public User getParcel() {
        return user;
    }

    public static final class Creator$$38 implements android.os.Parcelable.Creator<User$$Parcelable> {
        @Override
        public User$$Parcelable createFromParcel(Parcel in) {
            return new User$$Parcelable(in);
        }

        @Override
        public User$$Parcelable[] newArray(int size) {
            return new User$$Parcelable[size];
        }
    }
}
