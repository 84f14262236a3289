/*
 * Wraps a TwitterNews so Android can pass it through a Parcel. writeToParcel writes a presence
 * flag and then every field in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. getParcel hands the wrapped object back after unmarshalling.
 * A Parcel carries no field names, so the reader and writer must stay in step field by field.
 */
package com.solvotec.toalk.api.News;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class TwitterNews$$Parcelable implements Parcelable, ParcelWrapper<TwitterNews> {

    /**
     * Null when a null object was wrapped or a -1 flag was read, and both directions handle that
     * case.
     */
    private TwitterNews news;

    /**
     * Android looks up a public static field named CREATOR on a Parcelable class to rebuild
     * instances, so this field must keep that name.
     */
    public static final Creator$$10 CREATOR = new Creator$$10();

    public TwitterNews$$Parcelable(Parcel parcel) {
        // The leading int is the presence flag written by writeToParcel: -1 means null and no
        // fields follow, while any other value means the field block follows.
        news = (parcel.readInt() == -1) ? null : readTwitterNews(parcel);
    }

    public TwitterNews$$Parcelable(TwitterNews newsObject) {
        news = newsObject;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (news != null) {
            parcel.writeInt(1);
            writeTwitterNews(news, parcel, flags);
        } else {
            parcel.writeInt(-1);
        }
    }

    /**
     * Reads the fields in exactly the order writeTwitterNews writes them. Adding, removing or
     * reordering a field on only one side shifts every later read onto the wrong value.
     */
    private TwitterNews readTwitterNews(Parcel parcel) {
        TwitterNews tw = new TwitterNews();
        tw.image = parcel.readString();
        tw.social = parcel.readString();
        tw.link = parcel.readString();
        tw.id = parcel.readString();
        tw.source = parcel.readString();
        tw.message = parcel.readString();
        tw.creationTime = parcel.readString();
        tw.clubId = parcel.readString();
        // A nullable Integer is stored as a flag and then a value. A negative flag gives null and
        // consumes one int; otherwise the second readInt returns the value. For example, the ints
        // 1, 640 give 640, and -1 alone gives null.
        tw.media_width = parcel.readInt() < 0 ? null : parcel.readInt();
        tw.media_url = parcel.readString();
        tw.sourceIcon = parcel.readString();
        tw.likes_count = parcel.readString();
        tw.internalId = parcel.readString();
        tw.sourceType = parcel.readString();
        tw.comments_count = parcel.readString();
        tw.feedType = parcel.readString();
        // Uses the same flag-then-value scheme as media_width.
        tw.media_height = parcel.readInt() < 0 ? null : parcel.readInt();
        tw.text = parcel.readString();
        tw.sourceName = parcel.readString();
        return tw;
    }

    private void writeTwitterNews(TwitterNews tw, Parcel parcel, int i) {
        parcel.writeString(tw.image);
        parcel.writeString(tw.social);
        parcel.writeString(tw.link);
        parcel.writeString(tw.id);
        parcel.writeString(tw.source);
        parcel.writeString(tw.message);
        parcel.writeString(tw.creationTime);
        parcel.writeString(tw.clubId);
        // Writes 1 and then the value, or -1 with no value, which matches the negative check on
        // the read side.
        if (tw.media_width != null) {
            parcel.writeInt(1);
            parcel.writeInt(tw.media_width);
        } else {
            parcel.writeInt(-1);
        }
        parcel.writeString(tw.media_url);
        parcel.writeString(tw.sourceIcon);
        parcel.writeString(tw.likes_count);
        parcel.writeString(tw.internalId);
        parcel.writeString(tw.sourceType);
        parcel.writeString(tw.comments_count);
        parcel.writeString(tw.feedType);
        if (tw.media_height != null) {
            parcel.writeInt(1);
            parcel.writeInt(tw.media_height);
        } else {
            parcel.writeInt(-1);
        }
        parcel.writeString(tw.text);
        parcel.writeString(tw.sourceName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TwitterNews getParcel() {
        return news;
    }

    /**
     * Reached through CREATOR: createFromParcel rebuilds an instance from the flag-prefixed data,
     * and newArray only allocates an array of nulls.
     */
    public static final class Creator$$10 implements Parcelable.Creator<TwitterNews$$Parcelable> {
        @Override
        public TwitterNews$$Parcelable createFromParcel(Parcel parcel) {
            return new TwitterNews$$Parcelable(parcel);
        }

        @Override
        public TwitterNews$$Parcelable[] newArray(int size) {
            return new TwitterNews$$Parcelable[size];
        }
    }
}
