/*
 * Wraps a GClub, or null, so it can pass through an Android Parcel with the Parceler library. It
 * writes -1 for a null club, or 1 followed by the five string fields, and reads them back into a
 * fresh GClub in the same order. CREATOR rebuilds the wrapper and getParcel returns the club.
 */
package com.solvotec.toalk.api.Status.GElem;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class GClub$$Parcelable
    implements Parcelable, ParcelWrapper<com.solvotec.toalk.api.Status.GElem.GClub>
{

    public static final Creator$$23 CREATOR = new Creator$$23();

    private com.solvotec.toalk.api.Status.GElem.GClub club;

    public GClub$$Parcelable(Parcel parcel)
    {
        GClub readClub;
        // -1 marks a null instance
        if(parcel.readInt() == -1){
            readClub = null;
        }
        else  {
            // Reached only when the marker is not -1; the marker has already been consumed either
            // way, so the stream position stays aligned.
            readClub = readcom_solvotec_toalk_api_Status_GElem_GClub(parcel);
        }
        club = readClub;
    }

    /**
     * Holds the given club without copying, so later changes to it show up in what gets written.
     */
    public GClub$$Parcelable(GClub element)
    {
        club = element;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        if(club == null)  {
            parcel.writeInt(-1);
        } else  {
            parcel.writeInt(1);
            writecom_solvotec_toalk_api_Status_GElem_GClub(club, parcel, flags);
        }
    }

    /**
     * The order color1, color2, club_id, name, picture must stay identical to the write method, or
     * the strings land in the wrong fields.
     */
    private GClub readcom_solvotec_toalk_api_Status_GElem_GClub(Parcel parcel)
    {
        GClub element = new GClub();
        element.color1 = parcel.readString();
        element.color2 = parcel.readString();
        element.club_id = parcel.readString();
        element.name = parcel.readString();
        element.picture = parcel.readString();
        return element;
    }

    private void writecom_solvotec_toalk_api_Status_GElem_GClub(GClub element, Parcel parcel, int flags)
    {
        parcel.writeString(element.color1);
        parcel.writeString(element.color2);
        parcel.writeString(element.club_id);
        parcel.writeString(element.name);
        parcel.writeString(element.picture);
    }

    @Override
    public GClub getParcel()
    {
        return club;
    }

    public static final class Creator$$23 implements Parcelable.Creator<GClub$$Parcelable>
    {
        @Override
        public GClub$$Parcelable createFromParcel(Parcel parcel)
        {
            return new GClub$$Parcelable(parcel);
        }

        @Override
        public GClub$$Parcelable[] newArray(int size)
        {
            return new GClub$$Parcelable[size];
        }
    }

}
