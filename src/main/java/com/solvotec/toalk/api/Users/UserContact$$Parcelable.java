/*
 * Carries a UserContact across a Parcel, such as an Intent extra, through Parceler's ParcelWrapper
 * interface. A Parcel holds no field names, so the writer and the reader must use the same order:
 * name, email, phone, facebook, twitter.
 */
package com.solvotec.toalk.api.Users;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a UserContact. A leading int of -1 means null, 1 means the name, email, phone, facebook
 * and twitter strings follow.
 */
public class UserContact$$Parcelable implements Parcelable, ParcelWrapper<UserContact> {
    public static final Creator$$46 CREATOR = new Creator$$46();
    private UserContact contact;

    public UserContact$$Parcelable(UserContact contact) {
        this.contact = contact;
    }

    public UserContact$$Parcelable(Parcel in) {
        // The marker int is read first, so the parcel must be at the position where writeToParcel
        // started writing.
        contact = in.readInt() == -1 ? null : readUserContact(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (contact == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeUserContact(contact, dest, flags);
        }
    }

    /**
     * A field added to UserContact must be added here and in writeUserContact at the same
     * position; a mismatch shifts every later string into the wrong field.
     */
    private UserContact readUserContact(Parcel parcel) {
        UserContact contact = new UserContact();
        contact.name = parcel.readString();
        contact.email = parcel.readString();
        contact.phone = parcel.readString();
        contact.facebook = parcel.readString();
        contact.twitter = parcel.readString();
        return contact;
    }

    private void writeUserContact(UserContact contact, Parcel parcel, int flags) {
        parcel.writeString(contact.name);
        parcel.writeString(contact.email);
        parcel.writeString(contact.phone);
        parcel.writeString(contact.facebook);
        parcel.writeString(contact.twitter);
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public UserContact getParcel() {
        return contact;
    }

    /**
     * Android finds CREATOR by name when it unparcels; createFromParcel rebuilds the wrapper, and
     * getParcel then gives the contact back.
     */
    public static final class Creator$$46 implements android.os.Parcelable.Creator<UserContact$$Parcelable> {
        @Override
        public UserContact$$Parcelable createFromParcel(Parcel in) {
            return new UserContact$$Parcelable(in);
        }

        @Override
        public UserContact$$Parcelable[] newArray(int size) {
            return new UserContact$$Parcelable[size];
        }
    }
}
