/*
 * Copies a User.Picture into a Parcel and back. A leading int flag of -1 marks a null picture and
 * 1 marks a present one, and a present picture is followed by its url string. The reader and
 * writer must keep the same order.
 */
package com.solvotec.toalk.api.Users;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class User$Picture$$Parcelable implements Parcelable, ParcelWrapper<User.Picture> {
    public static final Creator$$41 CREATOR = new Creator$$41();
    private User.Picture picture;

    public User$Picture$$Parcelable(User.Picture picture) {
        this.picture = picture;
    }

    public User$Picture$$Parcelable(Parcel in) {
        // -1 restores null; any other flag means the url follows.
        picture = in.readInt() == -1 ? null : readPicture(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (picture == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writePicture(picture, dest, flags);
        }
    }

    /**
     * Builds a fresh Picture and overwrites its default url with whatever was stored, which may be
     * null.
     */
    private User.Picture readPicture(Parcel parcel) {
        User.Picture picture = new User.Picture();
        picture.url = parcel.readString();
        return picture;
    }

    private void writePicture(User.Picture picture, Parcel parcel, int flags) {
        parcel.writeString(picture.url);
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public User.Picture getParcel() {
        return picture;
    }

    public static final class Creator$$41 implements android.os.Parcelable.Creator<User$Picture$$Parcelable> {
        @Override
        public User$Picture$$Parcelable createFromParcel(Parcel in) {
            return new User$Picture$$Parcelable(in);
        }

        @Override
        public User$Picture$$Parcelable[] newArray(int size) {
            return new User$Picture$$Parcelable[size];
        }
    }
}
