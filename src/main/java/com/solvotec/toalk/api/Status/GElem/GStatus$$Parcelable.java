/*
 * Wraps a GStatus so Android can pass it in a Parcel. writeToParcel emits a presence marker and
 * then the six strings, and the Parcel constructor reads the marker and rebuilds a GStatus from
 * the same sequence. CREATOR is how Android reaches that constructor, and getParcel hands back the
 * wrapped object on either side. The wrapped reference is the only state, and reading always
 * builds a fresh GStatus rather than returning the instance that was written.
 */
package com.solvotec.toalk.api.Status.GElem;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class GStatus$$Parcelable implements Parcelable, ParcelWrapper<com.solvotec.toalk.api.Status.GElem.GStatus> {

    /**
     * Wrapped status; it may be null, and the -1 marker carries that null through the parcel.
     */
    private com.solvotec.toalk.api.Status.GElem.GStatus gStatus$$3;

    public GStatus$$Parcelable(com.solvotec.toalk.api.Status.GElem.GStatus gStatus$$4) {
        gStatus$$3 = gStatus$$4;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
        if ((gStatus$$3) == null) {
            // -1 stands for a null status and nothing follows it; 1 means six strings come next.
            parcel$$4 .writeInt(-1);
        } else {
            parcel$$4 .writeInt(1);
            writecom_solvotec_toalk_api_Status_GElem_GStatus(gStatus$$3, parcel$$4, flags);
        }
    }

    /**
     * Field order is the wire format. readcom_solvotec_toalk_api_Status_GElem_GStatus must read the
     * same six strings in exactly this order. Reordering or adding a field on one side shifts
     * every later value into the wrong field.
     */
    private void writecom_solvotec_toalk_api_Status_GElem_GStatus(com.solvotec.toalk.api.Status.GElem.GStatus gStatus$$2, android.os.Parcel parcel$$5, int flags) {
        parcel$$5.writeString(gStatus$$2 .likes_count);
        parcel$$5.writeString(gStatus$$2 .creation_time);
        parcel$$5.writeString(gStatus$$2 .status_id);
        parcel$$5.writeString(gStatus$$2 .comments_count);
        parcel$$5.writeString(gStatus$$2 .text);
        parcel$$5.writeString(gStatus$$2 .notlikes_count);
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no special-content flag is reported.
        return 0;
    }

    @Override
    public com.solvotec.toalk.api.Status.GElem.GStatus getParcel() {
        return gStatus$$3;
    }

    public static final Creator$$27 CREATOR = new Creator$$27();

    /**
     * Builds a fresh GStatus and fills it in write order; a field written as a null string reads
     * back as null.
     */
    private com.solvotec.toalk.api.Status.GElem.GStatus readcom_solvotec_toalk_api_Status_GElem_GStatus(android.os.Parcel parcel$$6) {
        com.solvotec.toalk.api.Status.GElem.GStatus gStatus$$1 = new com.solvotec.toalk.api.Status.GElem.GStatus();

        gStatus$$1 .likes_count = parcel$$6.readString();
        gStatus$$1 .creation_time = parcel$$6.readString();
        gStatus$$1 .status_id = parcel$$6.readString();
        gStatus$$1 .comments_count = parcel$$6.readString();
        gStatus$$1 .text = parcel$$6.readString();
        gStatus$$1 .notlikes_count = parcel$$6.readString();

        return gStatus$$1;
    }

    public static final class Creator$$27 implements Parcelable.Creator<com.solvotec.toalk.api.Status.GElem.GStatus$$Parcelable> {

        @Override
        public com.solvotec.toalk.api.Status.GElem.GStatus$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new com.solvotec.toalk.api.Status.GElem.GStatus$$Parcelable(parcel$$3);
        }

        @Override
        public com.solvotec.toalk.api.Status.GElem.GStatus$$Parcelable[] newArray(int size) {
            return new com.solvotec.toalk.api.Status.GElem.GStatus$$Parcelable[size];
        }
    }

    public GStatus$$Parcelable(android.os.Parcel parcel$$6) {
        com.solvotec.toalk.api.Status.GElem.GStatus gStatus$$5;
        // Only -1 yields null; the writer uses 1 for present, but any other value also leads to
        // reading six strings.
        if ((parcel$$6 .readInt()) == -1) {
            gStatus$$5 = null;
        } else {
            gStatus$$5 = readcom_solvotec_toalk_api_Status_GElem_GStatus(parcel$$6);
        }
        gStatus$$3 = gStatus$$5;
    }

}
