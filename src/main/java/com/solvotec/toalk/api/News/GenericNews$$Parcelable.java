/*
 * Carries a GenericNews through an Android Parcel by writing and reading its fields one at a time.
 * writeToParcel first writes a presence marker (-1 for a null item, 1 otherwise) and then the
 * fields; the Parcel constructor reads that marker and rebuilds a new GenericNews through
 * readGenericNews. Both field sequences must stay in the same order and use the same types,
 * because a Parcel is read back by position, not by name. CREATOR is what Android calls to rebuild
 * instances, and getParcel returns the wrapped item.
 */
package com.solvotec.toalk.api.News;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class GenericNews$$Parcelable implements Parcelable, ParcelWrapper<GenericNews> {

    /**
     * Android looks up this static field by name when it unmarshals the wrapper, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator$$6 CREATOR = new Creator$$6();

    private GenericNews genericNews;

    public GenericNews$$Parcelable(GenericNews genericNews) {
        this.genericNews = genericNews;
    }

    public GenericNews$$Parcelable(Parcel in) {
        // Any marker other than -1 means a full field sequence follows.
        genericNews = in.readInt() == -1 ? null : readGenericNews(in);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if(genericNews == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            // The flags value is passed along, but the field sequence written below is the same
            // whatever it is.
            writeGenericNews(genericNews, parcel, i);
        }
    }

    private GenericNews readGenericNews(Parcel parcel) {
        // Starts from the no-arg constructor, so each field that is not read here keeps its
        // default value from GenericNews.
        GenericNews genericNews = new GenericNews();
        genericNews.creationTime= parcel.readString();
        genericNews.clubId= parcel.readString();
        // a negative marker means the value was null; otherwise the value follows
        if(parcel.readInt() < 0) {
            genericNews.media_width = null;
        } else {
            // The marker has already been consumed, so this reads the value itself. For example,
            // width 640 is stored as 1 then 640, and a null width is stored as -1 alone.
            genericNews.media_width = parcel.readInt();
        }
        genericNews.media_url= parcel.readString();
        genericNews.sourceIcon= parcel.readString();
        genericNews.likes_count= parcel.readString();
        genericNews.internalId= parcel.readString();
        genericNews.sourceType= parcel.readString();
        genericNews.comments_count= parcel.readString();
        genericNews.feedType= parcel.readString();
        if(parcel.readInt() < 0) {
            genericNews.media_height = null;
        } else {
            genericNews.media_height = parcel.readInt();
        }
        genericNews.text= parcel.readString();
        genericNews.sourceName= parcel.readString();
        return genericNews;
    }

    private void writeGenericNews(GenericNews genericNews, Parcel parcel, int i) {
        parcel.writeString(genericNews.creationTime);
        parcel.writeString(genericNews.clubId);
        if(genericNews.media_width == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(genericNews.media_width);
        }
        parcel.writeString(genericNews.media_url);
        parcel.writeString(genericNews.sourceIcon);
        parcel.writeString(genericNews.likes_count);
        parcel.writeString(genericNews.internalId);
        parcel.writeString(genericNews.sourceType);
        parcel.writeString(genericNews.comments_count);
        parcel.writeString(genericNews.feedType);
        if(genericNews.media_height == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(genericNews.media_height);
        }
        parcel.writeString(genericNews.text);
        parcel.writeString(genericNews.sourceName);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GenericNews getParcel() {
        return genericNews;
    }

    /**
     * createFromParcel delegates to the Parcel constructor. newArray returns an array of nulls of
     * the requested size.
     */
    public static final class Creator$$6 implements Parcelable.Creator<GenericNews$$Parcelable> {
        @Override
        public GenericNews$$Parcelable createFromParcel(Parcel in) {
            return new GenericNews$$Parcelable(in);
        }

        @Override
        public GenericNews$$Parcelable[] newArray(int size) {
            return new GenericNews$$Parcelable[size];
        }
    }

}
