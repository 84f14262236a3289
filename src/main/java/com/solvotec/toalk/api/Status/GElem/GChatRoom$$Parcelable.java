/*
 * Serializes a GChatRoom for Android. writeToParcel emits an int presence flag and, when the room
 * is non-null, seven strings through writeGChatRoom. The Parcel constructor, invoked by CREATOR,
 * reads the flag and rebuilds a new GChatRoom through readGChatRoom. Parcels are positional, so
 * both helpers must list the fields in the same order. A new field has to go at the same spot in
 * both, or every later field shifts.
 */
package com.solvotec.toalk.api.Status.GElem;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Connects a GChatRoom to Android's Parcelable contract through Parceler's ParcelWrapper.
 * getParcel hands back the wrapped room.
 */
public class GChatRoom$$Parcelable
    implements Parcelable, ParcelWrapper<com.solvotec.toalk.api.Status.GElem.GChatRoom>
{

    /**
     * Android locates the Creator through a public static field named CREATOR.
     */
    public static final Creator$$22 CREATOR = new Creator$$22();

    private com.solvotec.toalk.api.Status.GElem.GChatRoom room;

    public GChatRoom$$Parcelable(Parcel parcel)
    {
        // -1 marks a null instance
        if(parcel.readInt() == -1){
            room = null;
        }
        else  {
            // Any flag except -1, normally the 1 that writeToParcel writes, means seven strings
            // follow.
            room = readGChatRoom(parcel);
        }
    }

    public GChatRoom$$Parcelable(GChatRoom room)
    {
        this.room = room;
    }

    @Override
    public int describeContents()
    {
        // 0 declares that no file descriptors are inside.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        if(room == null)  {
            // Only the -1 marker is written. No field strings follow, so the reader must not read
            // any.
            parcel.writeInt(-1);
        } else  {
            parcel.writeInt(1);
            writeGChatRoom(room, parcel, flags);
        }
    }

    /**
     * Reads the strings in exactly the order writeGChatRoom emits them, the same order the Status
     * wrappers use through GChatRoom$$PackageHelper.
     */
    private GChatRoom readGChatRoom(Parcel parcel)
    {
        // Uses the no-arg constructor, not the JSON one, so every field starts null and is filled
        // from the parcel alone.
        GChatRoom room = new GChatRoom();
        room.room_id = parcel.readString();
        room.account_id = parcel.readString();
        room.account_name = parcel.readString();
        room.club_id = parcel.readString();
        room.text = parcel.readString();
        room.club_name = parcel.readString();
        room.account_picture = parcel.readString();
        return room;
    }

    private void writeGChatRoom(GChatRoom room, Parcel parcel, int flags)
    {
        // Null fields are written as null strings and come back null.
        parcel.writeString(room.room_id);
        parcel.writeString(room.account_id);
        parcel.writeString(room.account_name);
        parcel.writeString(room.club_id);
        parcel.writeString(room.text);
        parcel.writeString(room.club_name);
        parcel.writeString(room.account_picture);
    }

    @Override
    public GChatRoom getParcel()
    {
        // Returns the held instance, or null when the flag read was -1.
        return room;
    }

    public static final class Creator$$22 implements Parcelable.Creator<GChatRoom$$Parcelable>
    {
        @Override
        public GChatRoom$$Parcelable createFromParcel(Parcel parcel)
        {
            return new GChatRoom$$Parcelable(parcel);
        }

        @Override
        public GChatRoom$$Parcelable[] newArray(int size)
        {
            // Holds size null slots, as the Parcelable.Creator contract requires.
            return new GChatRoom$$Parcelable[size];
        }
    }

}
