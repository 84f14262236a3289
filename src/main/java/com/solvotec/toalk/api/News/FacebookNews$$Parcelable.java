/*
 * Wraps a FacebookNews so it can be passed through an Android Parcel. writeToParcel emits a
 * presence flag and then every field in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads the flag and the fields back in that same order. Parcel data carries no field
 * names, so readFacebookNews and writeFacebookNews must list the fields in an identical sequence;
 * one mismatch shifts every later value. getParcel returns the wrapped object, which is null when
 * -1 was written.
 */
package com.solvotec.toalk.api.News;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class FacebookNews$$Parcelable
    implements Parcelable, ParcelWrapper<FacebookNews>
{

    /**
     * The wrapped post. It may be null, in which case only the -1 marker is written.
     */
    private FacebookNews facebookNews$$0;
    /**
     * Android's Parcelable contract looks up this public static CREATOR field to rebuild instances
     * when unparceling.
     */
    public static final Creator$$5 CREATOR = new Creator$$5();

    /**
     * Rebuilds from data written by writeToParcel. A leading -1 yields a null post without reading
     * any further values from the parcel.
     */
    public FacebookNews$$Parcelable(Parcel parcel$$3)
    {
        FacebookNews facebookNews$$2;
        if(parcel$$3.readInt() == -1)
        {
            facebookNews$$2 = null;
        } else
        {
            facebookNews$$2 = readFacebookNews(parcel$$3);
        }
        facebookNews$$0 = facebookNews$$2;
    }

    public FacebookNews$$Parcelable(FacebookNews facebookNews$$3)
    {
        facebookNews$$0 = facebookNews$$3;
    }
    
    /**
     * A null post produces a single int -1. Otherwise the int 1 is followed by all the fields.
     */
    public void writeToParcel(Parcel parcel$$0, int flags)
    {
        if(facebookNews$$0 == null)
        {
            parcel$$0.writeInt(-1);
        } else
        {
            parcel$$0.writeInt(1);
            writeFacebookNews(facebookNews$$0, parcel$$0, flags);
        }
    }

    /**
     * Every field is assigned from the parcel, so the defaults from FacebookNews initializers
     * (like "0", id "") are overwritten by whatever was written, including null strings.
     */
    private FacebookNews readFacebookNews(Parcel parcel$$0)
    {
        FacebookNews facebookNews$$0 = new FacebookNews();
        facebookNews$$0.image = parcel$$0.readString();
        facebookNews$$0.like = parcel$$0.readString();
        facebookNews$$0.link = parcel$$0.readString();
        facebookNews$$0.name = parcel$$0.readString();
        facebookNews$$0.description = parcel$$0.readString();
        facebookNews$$0.id = parcel$$0.readString();
        facebookNews$$0.source = parcel$$0.readString();
        facebookNews$$0.type = parcel$$0.readString();
        facebookNews$$0.message = parcel$$0.readString();
        facebookNews$$0.commenti = parcel$$0.readString();
        facebookNews$$0.object_id = parcel$$0.readString();
        facebookNews$$0.creationTime = parcel$$0.readString();
        facebookNews$$0.clubId = parcel$$0.readString();

        // a negative marker means the Integer was null
        Integer integerVal = null;
        // Example: a media_width of 640 was written as 1 then 640, so the flag 1 is not negative
        // and 640 is read. A null width was written as -1 alone, so no second int is consumed.
        int flag$$1 = parcel$$0.readInt();
        if(flag$$1 < 0) {
            integerVal = null;
        }
        else {
            integerVal = parcel$$0.readInt();
        }

        facebookNews$$0.media_width = integerVal;
        facebookNews$$0.media_url = parcel$$0.readString();
        facebookNews$$0.sourceIcon = parcel$$0.readString();
        facebookNews$$0.likes_count = parcel$$0.readString();
        facebookNews$$0.internalId = parcel$$0.readString();
        facebookNews$$0.sourceType = parcel$$0.readString();
        facebookNews$$0.comments_count = parcel$$0.readString();
        facebookNews$$0.feedType = parcel$$0.readString();

        // Same marker scheme for media_height. integerVal is reassigned in both branches, so the
        // width value read above cannot carry over.
        int flag$$2 = parcel$$0.readInt();
        if(flag$$2 < 0) {
            integerVal = null;
        }
        else {
            integerVal = parcel$$0.readInt();
        }

        facebookNews$$0.media_height = integerVal;
        facebookNews$$0.text = parcel$$0.readString();
        facebookNews$$0.sourceName = parcel$$0.readString();
        return facebookNews$$0;
    }

    /**
     * This order is the contract with readFacebookNews. A new field must go in at the same
     * position in both methods.
     */
    private void writeFacebookNews(FacebookNews facebookNews$$1, Parcel parcel$$1, int flags1)
    {

        parcel$$1.writeString(facebookNews$$1.image);
        parcel$$1.writeString(facebookNews$$1.like);
        parcel$$1.writeString(facebookNews$$1.link);
        parcel$$1.writeString(facebookNews$$1.name);
        parcel$$1.writeString(facebookNews$$1.description);
        parcel$$1.writeString(facebookNews$$1.id);
        parcel$$1.writeString(facebookNews$$1.source);
        parcel$$1.writeString(facebookNews$$1.type);
        parcel$$1.writeString(facebookNews$$1.message);
        parcel$$1.writeString(facebookNews$$1.commenti);
        parcel$$1.writeString(facebookNews$$1.object_id);
        parcel$$1.writeString(facebookNews$$1.creationTime);
        parcel$$1.writeString(facebookNews$$1.clubId);
        // A null Integer cannot be unboxed for writeInt without a NullPointerException, so a
        // marker int comes first.
        if(facebookNews$$1.media_width == null)
        {
            parcel$$1.writeInt(-1);
        } else
        {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(facebookNews$$1.media_width.intValue());
        }
        parcel$$1.writeString(facebookNews$$1.media_url);
        parcel$$1.writeString(facebookNews$$1.sourceIcon);
        parcel$$1.writeString(facebookNews$$1.likes_count);
        parcel$$1.writeString(facebookNews$$1.internalId);
        parcel$$1.writeString(facebookNews$$1.sourceType);
        parcel$$1.writeString(facebookNews$$1.comments_count);
        parcel$$1.writeString(facebookNews$$1.feedType);
        if(facebookNews$$1.media_height == null)
        {
            parcel$$1.writeInt(-1);
        } else
        {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(facebookNews$$1.media_height.intValue());
        }
        parcel$$1.writeString(facebookNews$$1.text);
        parcel$$1.writeString(facebookNews$$1.sourceName);
    }

    /**
     * 0 declares that the contents hold no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public FacebookNews getParcel()
    {
        return facebookNews$$0;
    }

    public static final class Creator$$5
        implements android.os.Parcelable.Creator<FacebookNews$$Parcelable>
    {

        /**
         * Delegates to the Parcel constructor, which handles the null marker.
         */
        public FacebookNews$$Parcelable createFromParcel(Parcel parcel$$2)
        {
            return new FacebookNews$$Parcelable(parcel$$2);
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        public FacebookNews$$Parcelable[] newArray(int size)
        {
            return new FacebookNews$$Parcelable[size];
        }
    }

}
