/*
 * Serializes a GNews for Android. writeToParcel writes an int presence flag and, for a non-null
 * news, eleven strings through writeGNews. The Parcel constructor, reached via CREATOR, reads the
 * flag and rebuilds a fresh GNews through readGNews. The sequence starts with likes_count and
 * creation_time rather than following the field declarations in GNews, so these two methods define
 * the wire order. Any new field must be added at matching positions in both.
 */
package com.solvotec.toalk.api.Status.GElem;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Connects a GNews to Android's Parcelable contract through Parceler's ParcelWrapper.
 * getParcel hands back the wrapped news.
 */
public class GNews$$Parcelable
    implements Parcelable, ParcelWrapper<com.solvotec.toalk.api.Status.GElem.GNews>
{

    /**
     * Android finds the Creator through this public static field named CREATOR.
     */
    public static final Creator$$24 CREATOR = new Creator$$24();

    private com.solvotec.toalk.api.Status.GElem.GNews news;

    public GNews$$Parcelable(Parcel parcel)
    {
        // -1 marks a null instance
        if(parcel.readInt() == -1){
            news = null;
        }
        else  {
            // Any flag except -1, normally 1, means all eleven strings follow.
            news = readGNews(parcel);
        }
    }

    public GNews$$Parcelable(GNews news)
    {
        this.news = news;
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
        if(news == null)  {
            // Only the -1 marker is written, with no strings after it.
            parcel.writeInt(-1);
        } else  {
            parcel.writeInt(1);
            writeGNews(news, parcel, flags);
        }
    }

    /**
     * Reads the strings in exactly the order writeGNews emits them, the same order the Status
     * wrappers use through GNews$$PackageHelper.
     */
    private GNews readGNews(Parcel parcel)
    {
        // The no-arg constructor leaves every field null before the parcel fills it.
        GNews news = new GNews();
        // The first string read goes into likes_count, mirroring the first string writeGNews
        // wrote.
        news.likes_count = parcel.readString();
        news.creation_time = parcel.readString();
        news.comments_count = parcel.readString();
        news.link = parcel.readString();
        news.description = parcel.readString();
        news.source_picture = parcel.readString();
        news.title = parcel.readString();
        news.news_id = parcel.readString();
        news.picture = parcel.readString();
        news.notlikes_count = parcel.readString();
        news.source_name = parcel.readString();
        return news;
    }

    private void writeGNews(GNews news, Parcel parcel, int flags)
    {
        // Null fields are written as null strings and read back as null.
        parcel.writeString(news.likes_count);
        parcel.writeString(news.creation_time);
        parcel.writeString(news.comments_count);
        parcel.writeString(news.link);
        parcel.writeString(news.description);
        parcel.writeString(news.source_picture);
        parcel.writeString(news.title);
        parcel.writeString(news.news_id);
        parcel.writeString(news.picture);
        parcel.writeString(news.notlikes_count);
        parcel.writeString(news.source_name);
    }

    @Override
    public GNews getParcel()
    {
        // Returns the held instance, or null when the flag was -1.
        return news;
    }

    public static final class Creator$$24 implements Parcelable.Creator<GNews$$Parcelable>
    {
        @Override
        public GNews$$Parcelable createFromParcel(Parcel parcel)
        {
            return new GNews$$Parcelable(parcel);
        }

        @Override
        public GNews$$Parcelable[] newArray(int size)
        {
            // Holds size null slots, as the Creator contract expects.
            return new GNews$$Parcelable[size];
        }
    }

}
