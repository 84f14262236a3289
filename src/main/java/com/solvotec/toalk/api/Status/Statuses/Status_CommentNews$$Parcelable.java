/*
 * Converts a Status_CommentNews to and from an Android Parcel, using the Parceler library's
 * wrapper interface. The parcel constructor reads a presence flag and then the object, and
 * writeToParcel writes the same layout. The read and write helpers therefore have to visit fields
 * in the same order, or every later value is misread. GNews fields go through its package helper's
 * getters and setters, while each owner is handed to Owner$$Parcelable. CREATOR lets Android
 * rebuild the wrapper, and getParcel returns the wrapped object.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.toalk.api.Status.GElem.GNews;
import com.solvotec.toalk.api.Status.GElem.GNews$$PackageHelper;
import com.solvotec.toalk.api.Status.GElem.Owner;
import com.solvotec.toalk.api.Status.GElem.Owner$$Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Status_CommentNews$$Parcelable implements Parcelable, ParcelWrapper<Status_CommentNews> {

    /**
     * The wrapped status; it may be null, which is sent as a single -1 flag with no body.
     */
    private Status_CommentNews statusCommentNews;
    /**
     * Android finds this public static CREATOR by reflection when it rebuilds the wrapper from a
     * parcel.
     */
    public final static Creator$$31 CREATOR = new Creator$$31();

    public Status_CommentNews$$Parcelable(Parcel parcel) {
        Status_CommentNews readStatus;
        // A -1 flag means the writer had null; the writer otherwise writes 1, and the object's
        // fields follow.
        if (parcel.readInt() == -1) {
            readStatus = null;
        } else {
            readStatus = readStatusCommentNews(parcel);
        }
        statusCommentNews = readStatus;
    }

    public Status_CommentNews$$Parcelable(Status_CommentNews status_CommentNews) {
        statusCommentNews = status_CommentNews;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (statusCommentNews == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeStatusCommentNews(statusCommentNews, parcel, flags);
        }
    }

    private Status_CommentNews readStatusCommentNews(Parcel parcel) {
        Status_CommentNews status_CommentNews;
        ArrayList<Owner> owners;
        status_CommentNews = new Status_CommentNews();
        // The nested source uses the same -1 flag, so a status without a source comes back with
        // source null.
        status_CommentNews.source = parcel.readInt() == -1 ? null : readGNews(parcel);
        int size = parcel.readInt();
        // A negative size means the list itself was null, while 0 gives an empty list; for
        // example, two owners arrive as 2 followed by a flag and an owner for each.
        owners = size < 0 ? null : new ArrayList<Owner>();
        if (owners != null) {
            for (int index = 0; index < size; index++) {
                // Each element carries its own flag, so null entries come back as null in the same
                // position.
                owners.add(parcel.readInt() == -1 ? null : readOwner(parcel));
            }
        }
        status_CommentNews.users = owners;
        // The eight strings follow in exactly the order writeStatusCommentNews writes them;
        // Parcel.readString returns null where null was written.
        status_CommentNews.likes_count = parcel.readString();
        status_CommentNews.creation_time = parcel.readString();
        status_CommentNews.feed_image = parcel.readString();
        status_CommentNews.comments_count = parcel.readString();
        status_CommentNews.description = parcel.readString();
        status_CommentNews._id = parcel.readString();
        status_CommentNews.title = parcel.readString();
        status_CommentNews.type = parcel.readString();
        return status_CommentNews;
    }

    private GNews readGNews(Parcel parcel) {
        GNews gNews;
        gNews = new GNews();
        // The GNews fields are set through the package helper, in the same order that writeGNews
        // reads them out.
        GNews$$PackageHelper.accessGNews$FS$likes_count(gNews, parcel.readString());
        GNews$$PackageHelper.accessGNews$FS$creation_time(gNews, parcel.readString());
        GNews$$PackageHelper.accessGNews$FS$comments_count(gNews, parcel.readString());
        GNews$$PackageHelper.accessGNews$FS$link(gNews, parcel.readString());
        GNews$$PackageHelper.accessGNews$FS$description(gNews, parcel.readString());
        GNews$$PackageHelper.accessGNews$FS$source_picture(gNews, parcel.readString());
        GNews$$PackageHelper.accessGNews$FS$title(gNews, parcel.readString());
        GNews$$PackageHelper.accessGNews$FS$news_id(gNews, parcel.readString());
        GNews$$PackageHelper.accessGNews$FS$picture(gNews, parcel.readString());
        GNews$$PackageHelper.accessGNews$FS$notlikes_count(gNews, parcel.readString());
        GNews$$PackageHelper.accessGNews$FS$source_name(gNews, parcel.readString());
        return gNews;
    }

    /**
     * Reads the owner that writeOwner wrote through Owner$$Parcelable, of its own kind.
     */
    private Owner readOwner(Parcel parcel) {
        return new Owner$$Parcelable(parcel).getParcel();
    }

    /**
     * The layout is a flag and the source, then a size and the owners, then the eight plain
     * strings.
     */
    private void writeStatusCommentNews(Status_CommentNews status_CommentNews, Parcel parcel, int i) {
        if (status_CommentNews.source == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeGNews(status_CommentNews.source, parcel, i);
        }
        if (status_CommentNews.users == null) {
            parcel.writeInt(-1);
        } else {
            // The count goes before the elements so that the reader knows how many entries to read
            // back.
            parcel.writeInt(status_CommentNews.users.size());
            for (Owner owner : status_CommentNews.users) {
                if (owner == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeOwner(owner, parcel, i);
                }
            }
        }
        parcel.writeString(status_CommentNews.likes_count);
        parcel.writeString(status_CommentNews.creation_time);
        parcel.writeString(status_CommentNews.feed_image);
        parcel.writeString(status_CommentNews.comments_count);
        parcel.writeString(status_CommentNews.description);
        parcel.writeString(status_CommentNews._id);
        parcel.writeString(status_CommentNews.title);
        parcel.writeString(status_CommentNews.type);
    }

    private void writeGNews(GNews gNews, Parcel parcel, int i) {
        parcel.writeString(GNews$$PackageHelper.accessGNews$FG$likes_count(gNews));
        parcel.writeString(GNews$$PackageHelper.accessGNews$FG$creation_time(gNews));
        parcel.writeString(GNews$$PackageHelper.accessGNews$FG$comments_count(gNews));
        parcel.writeString(GNews$$PackageHelper.accessGNews$FG$link(gNews));
        parcel.writeString(GNews$$PackageHelper.accessGNews$FG$description(gNews));
        parcel.writeString(GNews$$PackageHelper.accessGNews$FG$source_picture(gNews));
        parcel.writeString(GNews$$PackageHelper.accessGNews$FG$title(gNews));
        parcel.writeString(GNews$$PackageHelper.accessGNews$FG$news_id(gNews));
        parcel.writeString(GNews$$PackageHelper.accessGNews$FG$picture(gNews));
        parcel.writeString(GNews$$PackageHelper.accessGNews$FG$notlikes_count(gNews));
        parcel.writeString(GNews$$PackageHelper.accessGNews$FG$source_name(gNews));
    }

    private void writeOwner(Owner owner, Parcel parcel, int i) {
        // The owner is written with Owner$$Parcelable, so readOwner can read it back with the same
        // class.
        new Owner$$Parcelable(owner).writeToParcel(parcel, i);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here needs special handling, such as file descriptors.
        return 0;
    }

    @Override
    public Status_CommentNews getParcel() {
        return statusCommentNews;
    }

    public static final class Creator$$31 implements Parcelable.Creator<Status_CommentNews$$Parcelable> {

        @Override
        public Status_CommentNews$$Parcelable createFromParcel(Parcel parcel) {
            return new Status_CommentNews$$Parcelable(parcel);
        }

        @Override
        public Status_CommentNews$$Parcelable[] newArray(int size) {
            // The array comes back filled with nulls; Android fills it in when it reads typed
            // arrays.
            return new Status_CommentNews$$Parcelable[size];
        }
    }
}
