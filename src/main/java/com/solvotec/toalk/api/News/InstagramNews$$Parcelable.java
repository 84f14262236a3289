/*
 * Flattens an InstagramNews into an Android Parcel and rebuilds it, so the object can be passed
 * between components. Writing puts a presence flag first, then every field in a fixed order. The
 * reading constructor consumes the same values in the same order, so any field added, removed or
 * moved on one side must be changed identically on the other. The nested Creator is what the
 * Parcelable framework calls to turn a Parcel back into a wrapper, and getParcel then returns the
 * news object.
 */
package com.solvotec.toalk.api.News;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class InstagramNews$$Parcelable
implements Parcelable, ParcelWrapper<InstagramNews> {
    private InstagramNews instagramNews;
    /**
     * The Parcelable contract requires a public static field named CREATOR; without it the
     * framework cannot unparcel this class.
     */
    public static final Creator$$7 CREATOR = new Creator$$7();

    public InstagramNews$$Parcelable(InstagramNews instagramNews) {
        this.instagramNews = instagramNews;
    }

    /**
     * A null wrapped object is written as a single -1 with no fields after it; otherwise 1 is
     * written, followed by all fields.
     */
    public void writeToParcel(Parcel parcel, int n) {
        if (this.instagramNews == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            this.writecom_solvotec_toalk_api_News_InstagramNews(this.instagramNews, parcel, n);
        }
    }

    private void writecom_solvotec_toalk_api_News_InstagramNews(InstagramNews instagramNews, Parcel parcel, int n) {
        parcel.writeString(instagramNews.image);
        parcel.writeString(instagramNews.comments);
        parcel.writeString(instagramNews.accountname);
        parcel.writeString(instagramNews.link);
        parcel.writeString(instagramNews.id);
        parcel.writeString(instagramNews.text);
        parcel.writeString(instagramNews.source);
        parcel.writeString(instagramNews.likes);
        parcel.writeString(instagramNews.creationTime);
        parcel.writeString(instagramNews.clubId);
        // Integer fields can be null, so each gets its own flag: a width of 640 is written as 1
        // then 640, and a null width as a lone -1.
        if (instagramNews.media_width == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(instagramNews.media_width.intValue());
        }
        parcel.writeString(instagramNews.media_url);
        parcel.writeString(instagramNews.sourceIcon);
        parcel.writeString(instagramNews.likes_count);
        parcel.writeString(instagramNews.internalId);
        parcel.writeString(instagramNews.sourceType);
        parcel.writeString(instagramNews.comments_count);
        parcel.writeString(instagramNews.feedType);
        if (instagramNews.media_height == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(instagramNews.media_height.intValue());
        }
        // The cast selects the text field declared in GenericNews, which InstagramNews hides with
        // its own text field, so both copies are written separately.
        parcel.writeString(((GenericNews)instagramNews).text);
        parcel.writeString(instagramNews.sourceName);
    }

    public int describeContents() {
        return 0;
    }

    public InstagramNews getParcel() {
        return this.instagramNews;
    }

    public InstagramNews$$Parcelable(Parcel parcel) {
        // Only the exact flag -1 means null; any other value, such as the 1 the writer uses, leads
        // to reading all fields.
        InstagramNews instagramNews = parcel.readInt() == -1 ? null : this.readcom_solvotec_toalk_api_News_InstagramNews(parcel);
        this.instagramNews = instagramNews;
    }

    private InstagramNews readcom_solvotec_toalk_api_News_InstagramNews(Parcel parcel) {
        InstagramNews instagramNews = new InstagramNews();
        instagramNews.image = parcel.readString();
        instagramNews.comments = parcel.readString();
        instagramNews.accountname = parcel.readString();
        instagramNews.link = parcel.readString();
        instagramNews.id = parcel.readString();
        instagramNews.text = parcel.readString();
        instagramNews.source = parcel.readString();
        instagramNews.likes = parcel.readString();
        instagramNews.creationTime = parcel.readString();
        instagramNews.clubId = parcel.readString();
        // The flag is read first; a negative flag yields null and reads nothing more, otherwise
        // the next int is the value, mirroring the writer's 1-then-value pair.
        instagramNews.media_width = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        instagramNews.media_url = parcel.readString();
        instagramNews.sourceIcon = parcel.readString();
        instagramNews.likes_count = parcel.readString();
        instagramNews.internalId = parcel.readString();
        instagramNews.sourceType = parcel.readString();
        instagramNews.comments_count = parcel.readString();
        instagramNews.feedType = parcel.readString();
        instagramNews.media_height = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        ((GenericNews)instagramNews).text = parcel.readString();
        instagramNews.sourceName = parcel.readString();
        return instagramNews;
    }

    public static final class Creator$$7 implements Parcelable.Creator<InstagramNews$$Parcelable> {

        public InstagramNews$$Parcelable createFromParcel(Parcel parcel) {
            return new InstagramNews$$Parcelable(parcel);
        }

        /**
         * Returns an array of n null slots for the framework to fill.
         */
        public InstagramNews$$Parcelable[] newArray(int n) {
            return new InstagramNews$$Parcelable[n];
        }
    }

}
