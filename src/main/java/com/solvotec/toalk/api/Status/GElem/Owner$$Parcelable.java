package com.solvotec.toalk.api.Status.GElem;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parceler hands this wrapper every Owner, GClub and GPlayer. After the presence marker the owner
 * travels in its own kind's wrapper (GUser$$Parcelable, GClub$$Parcelable, GPlayer$$Parcelable), so
 * its fields and kind survive; a plain Owner writes no wrapper and comes back as a plain Owner.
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
        parcel$$5.writeParcelable(owner$$1 instanceof GUser ? new GUser$$Parcelable((GUser) owner$$1)
                : owner$$1 instanceof GClub ? new GClub$$Parcelable((GClub) owner$$1)
                : owner$$1 instanceof GPlayer ? new GPlayer$$Parcelable((GPlayer) owner$$1) : null, flags);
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
     * Returns the owner of the kind that was written, or a plain Owner when none of the three
     * kinds was.
     */
    private com.solvotec.toalk.api.Status.GElem.Owner readcom_solvotec_toalk_api_Status_GElem_Owner(android.os.Parcel parcel$$6) {
        Parcelable wrapper = parcel$$6.readParcelable(Owner.class.getClassLoader());
        com.solvotec.toalk.api.Status.GElem.Owner owner$$0 = wrapper == null ? new com.solvotec.toalk.api.Status.GElem.Owner() : ((ParcelWrapper<Owner>) wrapper).getParcel();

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
     * -1 restores null. Any other marker reads the owner that follows.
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
