/*
 * Lets a GUser travel in a Parcel. writeToParcel writes a presence marker and, for a non-null
 * user, its id, screen name and picture, and the Parcel constructor reverses this into a new
 * GUser. Owner$$Parcelable wraps GUser owners in this class, so a user owner takes the same path.
 * The user's Context field is not written, so a restored user has none until a view-binding call
 * sets it.
 */
package com.solvotec.toalk.api.Status.GElem;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class GUser$$Parcelable implements Parcelable, ParcelWrapper<com.solvotec.toalk.api.Status.GElem.GUser> {

    /**
     * Wrapped user; null is allowed, and the -1 marker carries it through the parcel.
     */
    private com.solvotec.toalk.api.Status.GElem.GUser gUser$$3;

    public GUser$$Parcelable(com.solvotec.toalk.api.Status.GElem.GUser gUser$$4) {
        gUser$$3 = gUser$$4;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
        if ((gUser$$3) == null) {
            parcel$$4 .writeInt(-1);
        } else {
            parcel$$4 .writeInt(1);
            writecom_solvotec_toalk_api_Status_GElem_GUser(gUser$$3, parcel$$4, flags);
        }
    }

    /**
     * This write order must match readcom_solvotec_toalk_api_Status_GElem_GUser exactly. Swapping
     * two writes would silently swap those fields on read, since all three are strings.
     */
    private void writecom_solvotec_toalk_api_Status_GElem_GUser(com.solvotec.toalk.api.Status.GElem.GUser gUser$$2, android.os.Parcel parcel$$5, int flags) {
        parcel$$5.writeString(gUser$$2 .user_id);
        parcel$$5.writeString(gUser$$2 .screen_name);
        parcel$$5.writeString(gUser$$2 .picture);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.solvotec.toalk.api.Status.GElem.GUser getParcel() {
        return gUser$$3;
    }

    /**
     * Android reads this public static field when unparceling; createFromParcel just runs the
     * Parcel constructor.
     */
    public static final Creator$$28 CREATOR = new Creator$$28();

    /**
     * Reads user_id, screen_name and picture into a fresh GUser in the order they were written.
     */
    private com.solvotec.toalk.api.Status.GElem.GUser readcom_solvotec_toalk_api_Status_GElem_GUser(android.os.Parcel parcel$$6) {
        com.solvotec.toalk.api.Status.GElem.GUser gUser$$1 = new com.solvotec.toalk.api.Status.GElem.GUser();

        gUser$$1 .user_id = parcel$$6.readString();
        gUser$$1 .screen_name = parcel$$6.readString();
        gUser$$1 .picture = parcel$$6.readString();

        return gUser$$1;
    }

    public static final class Creator$$28 implements Parcelable.Creator<com.solvotec.toalk.api.Status.GElem.GUser$$Parcelable> {

        @Override
        public com.solvotec.toalk.api.Status.GElem.GUser$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new com.solvotec.toalk.api.Status.GElem.GUser$$Parcelable(parcel$$3);
        }

        @Override
        public com.solvotec.toalk.api.Status.GElem.GUser$$Parcelable[] newArray(int size) {
            return new com.solvotec.toalk.api.Status.GElem.GUser$$Parcelable[size];
        }
    }

    public GUser$$Parcelable(android.os.Parcel parcel$$6) {
        com.solvotec.toalk.api.Status.GElem.GUser gUser$$5;
        // -1 restores null; any other marker reads the three strings that follow.
        if ((parcel$$6 .readInt()) == -1) {
            gUser$$5 = null;
        } else {
            gUser$$5 = readcom_solvotec_toalk_api_Status_GElem_GUser(parcel$$6);
        }
        gUser$$3 = gUser$$5;
    }

}
