/*
 * Lets a ToalkNews travel through an Android Parcel. writeToParcel writes 1 followed by every
 * field, or -1 alone when the object is null. The Parcel constructor, called through CREATOR,
 * reverses this with readToalkNews. The field order of the read and write methods is the only
 * contract between them. The two nullable Integer sizes, media_width and media_height, each carry
 * their own -1/1 flag before the value.
 */
package com.solvotec.toalk.api.News;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ToalkNews$$Parcelable
    implements Parcelable, ParcelWrapper<ToalkNews>
{

    private ToalkNews toalkNews;
    /**
     * Android finds this field by its exact name CREATOR when unparcelling, so it must stay
     * public, static and final.
     */
    public static final Creator$$9 CREATOR = new Creator$$9();

    public static final class Creator$$9 implements Parcelable.Creator<ToalkNews$$Parcelable>
    {

        @Override
        public ToalkNews$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ToalkNews$$Parcelable(parcel);
        }

        @Override
        public ToalkNews$$Parcelable[] newArray(int i)
        {
            return new ToalkNews$$Parcelable[i];
        }

    }

    public ToalkNews$$Parcelable(Parcel parcel)
    {
        ToalkNews toalknews;
        // A -1 flag means a null ToalkNews was written. The wrapper then holds null and reads
        // nothing further.
        if(parcel.readInt() == -1)
            toalknews = null;
        else
            toalknews = readToalkNews(parcel);
        toalkNews = toalknews;
    }

    public ToalkNews$$Parcelable(ToalkNews toalknews)
    {
        toalkNews = toalknews;
    }

    /**
     * Every read here has to match the position of the matching write in writeToalkNews. Adding a
     * field on only one side would corrupt all the values after it.
     */
    private ToalkNews readToalkNews(Parcel parcel)
    {
        ToalkNews toalknews = new ToalkNews();
        toalknews.image = parcel.readString();
        toalknews.link = parcel.readString();
        toalknews.title = parcel.readString();
        toalknews.message = parcel.readString();
        toalknews.creationTime = parcel.readString();
        toalknews.clubId = parcel.readString();
        Integer integer;
        // A negative flag means null, and no value int follows it. A height of 480, for instance,
        // is stored as 1 then 480, so the second readInt returns 480.
        if(parcel.readInt() < 0)
            integer = null;
        else
            integer = parcel.readInt();
        toalknews.media_width = integer;
        toalknews.media_url = parcel.readString();
        toalknews.sourceIcon = parcel.readString();
        toalknews.likes_count = parcel.readString();
        toalknews.internalId = parcel.readString();
        toalknews.sourceType = parcel.readString();
        toalknews.comments_count = parcel.readString();
        toalknews.feedType = parcel.readString();
        Integer integer1;
        if(parcel.readInt() < 0)
            integer1 = null;
        else
            integer1 = parcel.readInt();
        toalknews.media_height = integer1;
        toalknews.text = parcel.readString();
        toalknews.sourceName = parcel.readString();
        return toalknews;
    }

    /**
     * The flags argument i is accepted but not used by any write below.
     */
    private void writeToalkNews(ToalkNews toalknews, Parcel parcel, int i)
    {
        parcel.writeString(toalknews.image);
        parcel.writeString(toalknews.link);
        parcel.writeString(toalknews.title);
        parcel.writeString(toalknews.message);
        parcel.writeString(toalknews.creationTime);
        parcel.writeString(toalknews.clubId);
        // Writing -1 alone for null avoids unboxing a null Integer and lets the reader tell null
        // apart from 0.
        if(toalknews.media_width == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(toalknews.media_width.intValue());
        }
        parcel.writeString(toalknews.media_url);
        parcel.writeString(toalknews.sourceIcon);
        parcel.writeString(toalknews.likes_count);
        parcel.writeString(toalknews.internalId);
        parcel.writeString(toalknews.sourceType);
        parcel.writeString(toalknews.comments_count);
        parcel.writeString(toalknews.feedType);
        // The height flag sits after feedType and before text. The reader expects it at that same
        // position.
        if(toalknews.media_height == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(toalknews.media_height.intValue());
        }
        parcel.writeString(toalknews.text);
        parcel.writeString(toalknews.sourceName);
    }

    public int describeContents()
    {
        return 0;
    }

    public ToalkNews getParcel()
    {
        return toalkNews;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // The flag is written even for null, so a later read always finds a first int to consume.
        if(toalkNews == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeToalkNews(toalkNews, parcel, i);
        }
    }
}
