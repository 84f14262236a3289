/*
 * Serializes a GPhoto for Android. writeToParcel writes an int presence flag and, when the photo
 * is non-null, ten strings via writeGPhoto. The Parcel constructor, reached through CREATOR, reads
 * the flag and rebuilds a new GPhoto via readGPhoto. Since Parcels are positional, both helpers
 * must keep the same field order, from likes_count through height. A field added or moved in only
 * one of them shifts every later value on read.
 */
package com.solvotec.toalk.api.Status.GElem;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Connects a GPhoto to Android's Parcelable contract through Parceler's ParcelWrapper.
 * getParcel hands back the wrapped photo.
 */
public class GPhoto$$Parcelable
    implements Parcelable, ParcelWrapper<com.solvotec.toalk.api.Status.GElem.GPhoto>
{

    /**
     * Android locates the Creator through a public static field named CREATOR.
     */
    public static final Creator$$25 CREATOR = new Creator$$25();

    private com.solvotec.toalk.api.Status.GElem.GPhoto photo;

    public GPhoto$$Parcelable(Parcel parcel)
    {
        // -1 marks a null instance
        if(parcel.readInt() == -1){
            photo = null;
        }
        else  {
            // Any flag except -1, normally 1, means ten strings follow.
            photo = readGPhoto(parcel);
        }
    }

    public GPhoto$$Parcelable(GPhoto photo)
    {
        this.photo = photo;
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
        if(photo == null)  {
            // Only the -1 marker is written, with nothing after it.
            parcel.writeInt(-1);
        } else  {
            parcel.writeInt(1);
            writeGPhoto(photo, parcel, flags);
        }
    }

    /**
     * Reads the strings in exactly the order writeGPhoto emits them, the same order the Status
     * wrappers use through GPhoto$$PackageHelper.
     */
    private GPhoto readGPhoto(Parcel parcel)
    {
        // Built with the no-arg constructor, so each field is null until it is read from the
        // parcel.
        GPhoto photo = new GPhoto();
        photo.likes_count = parcel.readString();
        photo.event_id = parcel.readString();
        photo.photo_id = parcel.readString();
        photo.comments_count = parcel.readString();
        // width and height travel as strings, so they keep their stored form, null included.
        photo.width = parcel.readString();
        photo.text = parcel.readString();
        photo.cloudinary_id = parcel.readString();
        photo.url = parcel.readString();
        photo.notlikes_count = parcel.readString();
        photo.height = parcel.readString();
        return photo;
    }

    private void writeGPhoto(GPhoto photo, Parcel parcel, int flags)
    {
        // Null fields are written as null strings and restored as null.
        parcel.writeString(photo.likes_count);
        parcel.writeString(photo.event_id);
        parcel.writeString(photo.photo_id);
        parcel.writeString(photo.comments_count);
        parcel.writeString(photo.width);
        parcel.writeString(photo.text);
        parcel.writeString(photo.cloudinary_id);
        parcel.writeString(photo.url);
        parcel.writeString(photo.notlikes_count);
        parcel.writeString(photo.height);
    }

    @Override
    public GPhoto getParcel()
    {
        // Returns the held instance, or null when the flag was -1.
        return photo;
    }

    public static final class Creator$$25 implements Parcelable.Creator<GPhoto$$Parcelable>
    {
        @Override
        public GPhoto$$Parcelable createFromParcel(Parcel parcel)
        {
            return new GPhoto$$Parcelable(parcel);
        }

        @Override
        public GPhoto$$Parcelable[] newArray(int size)
        {
            // Holds size null slots, as Parcelable.Creator requires.
            return new GPhoto$$Parcelable[size];
        }
    }

}
