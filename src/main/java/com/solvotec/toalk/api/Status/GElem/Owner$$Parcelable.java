package com.solvotec.toalk.api.Status.GElem;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Writes no fields, so only the presence marker reaches the parcel. Subclass fields are carried
 * only by wrappers like GUser$$Parcelable.
 */
public class Owner$$Parcelable implements Parcelable, ParcelWrapper<com.solvotec.toalk.api.Status.GElem.Owner> {

    private com.solvotec.toalk.api.Status.GElem.Owner owner$$2;

    public Owner$$Parcelable(com.solvotec.toalk.api.Status.GElem.Owner owner$$3) {
        owner$$2 = owner$$3;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
        if ((owner$$2) == null) {
            parcel$$4 .writeInt(-1);
        } else {
            parcel$$4 .writeInt(1);
            writecom_solvotec_toalk_api_Status_GElem_Owner(owner$$2, parcel$$4, flags);
        }
    }

    private void writecom_solvotec_toalk_api_Status_GElem_Owner(com.solvotec.toalk.api.Status.GElem.Owner owner$$1, android.os.Parcel parcel$$5, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.solvotec.toalk.api.Status.GElem.Owner getParcel() {
        return owner$$2;
    }

    public static final Creator$$29 CREATOR = new Creator$$29();

    /**
     * Always returns a plain Owner, whatever subclass was written, because nothing beyond the
     * marker was stored.
     */
    private com.solvotec.toalk.api.Status.GElem.Owner readcom_solvotec_toalk_api_Status_GElem_Owner(android.os.Parcel parcel$$6) {
        com.solvotec.toalk.api.Status.GElem.Owner owner$$0 = new com.solvotec.toalk.api.Status.GElem.Owner();

        return owner$$0;
    }

    public static final class Creator$$29 implements Parcelable.Creator<com.solvotec.toalk.api.Status.GElem.Owner$$Parcelable> {

        @Override
        public com.solvotec.toalk.api.Status.GElem.Owner$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            return new com.solvotec.toalk.api.Status.GElem.Owner$$Parcelable(parcel$$3);
        }

        @Override
        public com.solvotec.toalk.api.Status.GElem.Owner$$Parcelable[] newArray(int size) {
            return new com.solvotec.toalk.api.Status.GElem.Owner$$Parcelable[size];
        }
    }

    /**
     * -1 restores null. Any other marker yields a new bare Owner with only the no-op createView
     * methods.
     */
    public Owner$$Parcelable(android.os.Parcel parcel$$6) {
        com.solvotec.toalk.api.Status.GElem.Owner owner$$6;
        if ((parcel$$6 .readInt()) == -1) {
            owner$$6 = null;
        } else {
            owner$$6 = readcom_solvotec_toalk_api_Status_GElem_Owner(parcel$$6);
        }
        owner$$2 = owner$$6;
    }

}
