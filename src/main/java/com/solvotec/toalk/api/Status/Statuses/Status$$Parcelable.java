/*
 * Wraps a Status so Android can pass it inside a Parcel, for example as an Intent extra.
 * writeToParcel writes a marker int (-1 for a null Status, 1 otherwise) and then, unless null,
 * eight strings in a fixed order. The Parcel constructor reads the marker and, unless it is -1,
 * rebuilds the Status by reading the same eight strings in the same order. CREATOR is how Android
 * rebuilds the wrapper, and getParcel returns the Status it holds.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Status$$Parcelable
    implements Parcelable, ParcelWrapper<Status>
{

    public Status$$Parcelable(Parcel parcel$$1)
    {
        Status status;
        // A marker of -1 means writeToParcel held a null Status, so no field strings follow it.
        if(parcel$$1.readInt() == -1)
            status = null;
        else
            status = readStatus(parcel$$1);
        status$$0 = status;
    }

    public Status$$Parcelable(Status status$$2)
    {
        status$$0 = status$$2;
    }

    /**
     * Creates the Status with its no-argument constructor, then fills each field directly.
     */
    private Status readStatus(Parcel parcel$$2)
    {
        Status status$$1 = new Status();
        // The read order must match writeStatus field for field, or each string lands in the wrong
        // field.
        status$$1.likes_count = parcel$$2.readString();
        status$$1.creation_time = parcel$$2.readString();
        status$$1.feed_image = parcel$$2.readString();
        status$$1.comments_count = parcel$$2.readString();
        status$$1.description = parcel$$2.readString();
        status$$1._id = parcel$$2.readString();
        status$$1.title = parcel$$2.readString();
        status$$1.type = parcel$$2.readString();
        return status$$1;
    }

    private void writeStatus(Status status$$3, Parcel parcel$$3, int flags)
    {
        parcel$$3.writeString(status$$3.likes_count);
        parcel$$3.writeString(status$$3.creation_time);
        parcel$$3.writeString(status$$3.feed_image);
        parcel$$3.writeString(status$$3.comments_count);
        parcel$$3.writeString(status$$3.description);
        parcel$$3.writeString(status$$3._id);
        parcel$$3.writeString(status$$3.title);
        parcel$$3.writeString(status$$3.type);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Status getParcel()
    {
        return status$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$4, int flags)
    {
        // The marker int is always written first, because the reading constructor consumes it
        // before any field.
        if(status$$0 == null)
        {
            parcel$$4.writeInt(-1);
        } else
        {
            parcel$$4.writeInt(1);
            writeStatus(status$$0, parcel$$4, flags);
        }
    }

    public static final Creator$$30 CREATOR = new Creator$$30();
    /**
     * The wrapped Status, which may be null; it is set once by either constructor.
     */
    private Status status$$0;


    /**
     * Android finds this object through the static CREATOR field.
     */
    public static final class Creator$$30
            implements Parcelable.Creator<Status$$Parcelable>
    {

        @Override
        public Status$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Status$$Parcelable(parcel);
        }

        @Override
        public Status$$Parcelable[] newArray(int size)
        {
            return new Status$$Parcelable[size];
        }
    }

}
