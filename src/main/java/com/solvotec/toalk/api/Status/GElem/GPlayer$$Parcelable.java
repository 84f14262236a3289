/*
 * Wraps a GPlayer, or null, so it can pass through an Android Parcel with the Parceler library.
 * writeToParcel writes -1 for null, or 1 followed by player_id, screen_name and picture. The
 * parcel constructor reads the marker and, unless it is -1, reads the three strings back into a
 * new GPlayer in the same order.
 */
package com.solvotec.toalk.api.Status.GElem;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class GPlayer$$Parcelable
    implements Parcelable, ParcelWrapper<com.solvotec.toalk.api.Status.GElem.GPlayer>
{

    /**
     * Android finds this public static field by name when recreating the wrapper from a parcel.
     */
    public static final Creator$$26 CREATOR = new Creator$$26();

    private com.solvotec.toalk.api.Status.GElem.GPlayer player;

    public GPlayer$$Parcelable(Parcel parcel)
    {
        GPlayer readPlayer;
        // -1 marks a null instance
        if(parcel.readInt() == -1){
            readPlayer = null;
        }
        else  {
            readPlayer = readcom_solvotec_toalk_api_Status_GElem_GPlayer(parcel);
        }
        player = readPlayer;
    }

    public GPlayer$$Parcelable(GPlayer element)
    {
        player = element;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        if(player == null)  {
            parcel.writeInt(-1);
        } else  {
            parcel.writeInt(1);
            writecom_solvotec_toalk_api_Status_GElem_GPlayer(player, parcel, flags);
        }
    }

    /**
     * The read order must mirror the write method exactly, because strings are matched to fields
     * by position alone.
     */
    private GPlayer readcom_solvotec_toalk_api_Status_GElem_GPlayer(Parcel parcel)
    {
        GPlayer element = new GPlayer();
        element.player_id = parcel.readString();
        element.screen_name = parcel.readString();
        element.picture = parcel.readString();
        return element;
    }

    private void writecom_solvotec_toalk_api_Status_GElem_GPlayer(GPlayer element, Parcel parcel, int flags)
    {
        parcel.writeString(element.player_id);
        parcel.writeString(element.screen_name);
        parcel.writeString(element.picture);
    }

    /**
     * Returns the wrapped player, which is null when a -1 marker was read.
     */
    @Override
    public GPlayer getParcel()
    {
        return player;
    }

    public static final class Creator$$26 implements Parcelable.Creator<GPlayer$$Parcelable>
    {
        @Override
        public GPlayer$$Parcelable createFromParcel(Parcel parcel)
        {
            return new GPlayer$$Parcelable(parcel);
        }

        @Override
        public GPlayer$$Parcelable[] newArray(int size)
        {
            return new GPlayer$$Parcelable[size];
        }
    }

}
