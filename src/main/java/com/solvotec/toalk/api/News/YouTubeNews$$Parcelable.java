/*
 * Wraps a YouTubeNews so Android can pass it through a Parcel. writeToParcel writes a presence
 * flag and then every field in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that order. getParcel returns the wrapped object. YouTubeNews declares its
 * own text field over the one in GenericNews, so both values are carried, at different positions
 * in the stream.
 */
package com.solvotec.toalk.api.News;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class YouTubeNews$$Parcelable implements Parcelable, ParcelWrapper<YouTubeNews> {

    /**
     * Null when a null object was wrapped or a -1 flag was read.
     */
    private YouTubeNews news;

    /**
     * Android finds this Creator through the field name CREATOR, so the name must not change.
     */
    public static final Creator$$11 CREATOR = new Creator$$11();

    public YouTubeNews$$Parcelable(Parcel parcel) {
        // A flag of -1 means null and no fields follow; any other value means the field block
        // follows.
        news = (parcel.readInt() == -1) ? null : readYouTubeNews(parcel);
    }

    public YouTubeNews$$Parcelable(YouTubeNews newsObject) {
        news = newsObject;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (news != null) {
            parcel.writeInt(1);
            writeYouTubeNews(news, parcel, flags);
        } else {
            parcel.writeInt(-1);
        }
    }

    /**
     * Reads the fields in exactly the order writeYouTubeNews writes them. Any mismatch shifts
     * every later read onto the wrong value.
     */
    private YouTubeNews readYouTubeNews(Parcel parcel) {
        YouTubeNews tw = new YouTubeNews();
        tw.image = parcel.readString();
        tw.channel = parcel.readString();
        tw.id = parcel.readString();
        // This is YouTubeNews.text, the fourth string in the stream, which is separate from the
        // GenericNews text read near the end.
        tw.text = parcel.readString();
        tw.title = parcel.readString();
        tw.creationTime = parcel.readString();
        tw.clubId = parcel.readString();
        // Reads a negative flag as null with no value; otherwise the next int is the width. For
        // example, 1, 360 gives 360.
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
        // the superclass field hidden by YouTubeNews.text
        ((GenericNews) tw).text = parcel.readString();
        tw.sourceName = parcel.readString();
        return tw;
    }

    private void writeYouTubeNews(YouTubeNews tw, Parcel parcel, int i) {
        parcel.writeString(tw.image);
        parcel.writeString(tw.channel);
        parcel.writeString(tw.id);
        // Writes the subclass text here and the GenericNews text near the end, so both survive a
        // round trip.
        parcel.writeString(tw.text);
        parcel.writeString(tw.title);
        parcel.writeString(tw.creationTime);
        parcel.writeString(tw.clubId);
        // Writes 1 and then the value, or -1 alone, which matches the negative check when reading.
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
        // The cast selects the GenericNews field, matching the cast on the read side.
        parcel.writeString(((GenericNews) tw).text);
        parcel.writeString(tw.sourceName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public YouTubeNews getParcel() {
        return news;
    }

    /**
     * createFromParcel rebuilds an instance from the flag-prefixed data, and newArray only
     * allocates an array of nulls.
     */
    public static final class Creator$$11 implements Parcelable.Creator<YouTubeNews$$Parcelable> {
        @Override
        public YouTubeNews$$Parcelable createFromParcel(Parcel parcel) {
            return new YouTubeNews$$Parcelable(parcel);
        }

        @Override
        public YouTubeNews$$Parcelable[] newArray(int size) {
            return new YouTubeNews$$Parcelable[size];
        }
    }
}
