/*
 * Wraps an RSSNews so it can be passed through an Android Parcel. writeToParcel writes a presence
 * flag (-1 for null, 1 otherwise) and then every field in a fixed order. The Parcel constructor,
 * reached through CREATOR.createFromParcel, reads that flag and then reads the fields back in the
 * same order. The read and write sequences must stay in step because a Parcel stores no field
 * names. getParcel hands back the wrapped object after reading.
 */
package com.solvotec.toalk.api.News;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class RSSNews$$Parcelable
    implements Parcelable, ParcelWrapper<RSSNews>
{

    private RSSNews rssNews;
    /**
     * Android looks up this static CREATOR field by name to rebuild the wrapper from a Parcel, so
     * it must stay public, static and named CREATOR.
     */
    public static final Creator$$8 CREATOR = new Creator$$8();

    public static final class Creator$$8 implements Parcelable.Creator<RSSNews$$Parcelable>
    {

        @Override
        public RSSNews$$Parcelable createFromParcel(Parcel parcel)
        {
            return new RSSNews$$Parcelable(parcel);
        }

        @Override
        public RSSNews$$Parcelable[] newArray(int i)
        {
            return new RSSNews$$Parcelable[i];
        }

    }

    public RSSNews$$Parcelable(Parcel parcel)
    {
        RSSNews rssnews;
        // -1 is the marker writeToParcel writes for a null RSSNews, and no field data follows it.
        if(parcel.readInt() == -1)
            rssnews = null;
        else
            rssnews = readRSSNews(parcel);
        rssNews = rssnews;
    }

    public RSSNews$$Parcelable(RSSNews rssnews)
    {
        rssNews = rssnews;
    }

    /**
     * Fields are read in exactly the order writeRSSNews writes them. Reading one extra or one
     * fewer value would shift every later field onto the wrong member.
     */
    private RSSNews readRSSNews(Parcel parcel)
    {
        RSSNews rssnews = new RSSNews();
        rssnews.image = parcel.readString();
        rssnews.link = parcel.readString();
        rssnews.title = parcel.readString();
        rssnews.message = parcel.readString();
        rssnews.creationTime = parcel.readString();
        rssnews.clubId = parcel.readString();
        Integer integer;
        // Any negative flag means a null width with no value int after it. Otherwise the next int
        // is the width: a width of 640 is written as the ints 1, 640.
        if(parcel.readInt() < 0)
            integer = null;
        else
            integer = parcel.readInt();
        rssnews.media_width = integer;
        rssnews.media_url = parcel.readString();
        rssnews.sourceIcon = parcel.readString();
        rssnews.likes_count = parcel.readString();
        rssnews.internalId = parcel.readString();
        rssnews.sourceType = parcel.readString();
        rssnews.comments_count = parcel.readString();
        rssnews.feedType = parcel.readString();
        Integer integer1;
        // media_height uses the same flag-then-value scheme as media_width.
        if(parcel.readInt() < 0)
            integer1 = null;
        else
            integer1 = parcel.readInt();
        rssnews.media_height = integer1;
        rssnews.text = parcel.readString();
        rssnews.sourceName = parcel.readString();
        return rssnews;
    }

    /**
     * The parcelable flags argument i is passed in but not read here.
     */
    private void writeRSSNews(RSSNews rssnews, Parcel parcel, int i)
    {
        parcel.writeString(rssnews.image);
        parcel.writeString(rssnews.link);
        parcel.writeString(rssnews.title);
        parcel.writeString(rssnews.message);
        parcel.writeString(rssnews.creationTime);
        parcel.writeString(rssnews.clubId);
        // The Integer is never unboxed when null. Only the -1 marker is written, which keeps null
        // distinct from a real 0.
        if(rssnews.media_width == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(rssnews.media_width.intValue());
        }
        parcel.writeString(rssnews.media_url);
        parcel.writeString(rssnews.sourceIcon);
        parcel.writeString(rssnews.likes_count);
        parcel.writeString(rssnews.internalId);
        parcel.writeString(rssnews.sourceType);
        parcel.writeString(rssnews.comments_count);
        parcel.writeString(rssnews.feedType);
        if(rssnews.media_height == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(rssnews.media_height.intValue());
        }
        parcel.writeString(rssnews.text);
        parcel.writeString(rssnews.sourceName);
    }

    public int describeContents()
    {
        return 0;
    }

    public RSSNews getParcel()
    {
        return rssNews;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // The leading flag lets a null wrapped object survive the round trip as null.
        if(rssNews == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeRSSNews(rssNews, parcel, i);
        }
    }
}
