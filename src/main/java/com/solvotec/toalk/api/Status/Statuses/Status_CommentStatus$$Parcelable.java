/*
 * Flattens a Status_CommentStatus into an Android Parcel and rebuilds it from one, so the model
 * can travel in Intents and saved state under the Parceler ParcelWrapper contract. writeToParcel
 * writes a presence flag and then the body: each nested object field, the users list and eight
 * strings, each object through a private writer for its type. The parcel constructor reads the
 * same sequence back through matching private readers. Nothing in the layout tags fields or
 * records object lengths, so each reader must consume exactly what its writer emitted, in the same
 * order, or every later value shifts. Owner values go through Owner$$Parcelable, while GNews,
 * GPhoto and GStatus fields are reached through their package helpers.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.toalk.api.Status.GElem.GNews;
import com.solvotec.toalk.api.Status.GElem.GNews$$PackageHelper;
import com.solvotec.toalk.api.Status.GElem.GPhoto;
import com.solvotec.toalk.api.Status.GElem.GPhoto$$PackageHelper;
import com.solvotec.toalk.api.Status.GElem.GStatus;
import com.solvotec.toalk.api.Status.GElem.GStatus$$PackageHelper;
import com.solvotec.toalk.api.Status.GElem.Owner;
import com.solvotec.toalk.api.Status.GElem.Owner$$Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

/**
 * Wraps one Status_CommentStatus, which may be null. getParcel hands the model back after a round
 * trip, and CREATOR is how Android rebuilds the wrapper from a parcel.
 */
public class Status_CommentStatus$$Parcelable
    implements Parcelable, ParcelWrapper<Status_CommentStatus>
{

    /**
     * The wrapped model. Null is a valid value here and is written as the -1 flag.
     */
    private Status_CommentStatus statusCommentStatus$$0;
    /**
     * Android looks up a public static field named CREATOR to rebuild a Parcelable, so this field
     * must keep its name and stay non-null.
     */
    public final static Status_CommentStatus$$Parcelable.Creator$$32 CREATOR = new Status_CommentStatus$$Parcelable.Creator$$32();

    /**
     * Rebuilds the wrapper from a parcel positioned at data written by writeToParcel. The first
     * int is the presence flag: -1 means the wrapper held null, and any other value means a full
     * model body follows.
     */
    public Status_CommentStatus$$Parcelable(android.os.Parcel parcel$$0) {
        Status_CommentStatus statusCommentStatus$$2;
        if (parcel$$0 .readInt() == -1) {
            statusCommentStatus$$2 = null;
        } else {
            statusCommentStatus$$2 = readcom_solvotec_toalk_api_Status_Statuses_Status_CommentStatus(parcel$$0);
        }
        statusCommentStatus$$0 = statusCommentStatus$$2;
    }

    /**
     * Wraps an existing model for writing. The reference is stored as is, so whatever state the
     * model has when writeToParcel runs is what gets written.
     */
    public Status_CommentStatus$$Parcelable(Status_CommentStatus status_CommentStatus$$2) {
        statusCommentStatus$$0 = status_CommentStatus$$2;
    }

    /**
     * Writes -1 for a null model, or else 1 followed by the body. The flags value is passed down
     * to every nested writer, including Owner$$Parcelable.
     */
    @Override
    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        if (statusCommentStatus$$0 == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            writecom_solvotec_toalk_api_Status_Statuses_Status_CommentStatus(statusCommentStatus$$0, parcel$$1, flags);
        }
    }

    /**
     * Reads the body in the writer's fixed order: seven nullable objects (owner, shared_owner,
     * shared_news, shared_photo, photo, shared_status, source), then the users list, then eight
     * strings. It starts from the no-argument constructor, so users is replaced here, and becomes
     * null when the stored count is negative.
     */
    private Status_CommentStatus readcom_solvotec_toalk_api_Status_Statuses_Status_CommentStatus(android.os.Parcel parcel$$3) {
        Owner owner$$4;
        Status_CommentStatus status_CommentStatus$$4 = new Status_CommentStatus();
        if (parcel$$3 .readInt() == -1) {
            owner$$4 = null;
        } else {
            owner$$4 = readcom_solvotec_toalk_api_Status_GElem_Owner(parcel$$3);
        }
        // Each nullable object is preceded by its own flag. A value of -1 yields null; any other
        // value makes the reader call the type's reader on the bytes that follow.
        status_CommentStatus$$4 .owner = owner$$4;
        Owner owner$$0;
        if (parcel$$3 .readInt() == -1) {
            owner$$0 = null;
        } else {
            owner$$0 = readcom_solvotec_toalk_api_Status_GElem_Owner(parcel$$3);
        }
        status_CommentStatus$$4 .shared_owner = owner$$0;
        GNews gNews$$0;
        if (parcel$$3 .readInt() == -1) {
            gNews$$0 = null;
        } else {
            gNews$$0 = readcom_solvotec_toalk_api_Status_GElem_GNews(parcel$$3);
        }
        status_CommentStatus$$4 .shared_news = gNews$$0;
        GPhoto gPhoto$$0;
        if (parcel$$3 .readInt() == -1) {
            gPhoto$$0 = null;
        } else {
            gPhoto$$0 = readcom_solvotec_toalk_api_Status_GElem_GPhoto(parcel$$3);
        }
        status_CommentStatus$$4 .shared_photo = gPhoto$$0;
        // shared_photo and photo share the GPhoto layout, so only their position tells them apart.
        // Swapping these two reads would silently swap the pictures.
        GPhoto gPhoto$$2;
        if (parcel$$3 .readInt() == -1) {
            gPhoto$$2 = null;
        } else {
            gPhoto$$2 = readcom_solvotec_toalk_api_Status_GElem_GPhoto(parcel$$3);
        }
        status_CommentStatus$$4 .photo = gPhoto$$2;
        GStatus gStatus$$0;
        if (parcel$$3 .readInt() == -1) {
            gStatus$$0 = null;
        } else {
            gStatus$$0 = readcom_solvotec_toalk_api_Status_GElem_GStatus(parcel$$3);
        }
        status_CommentStatus$$4 .shared_status = gStatus$$0;
        // shared_status and source share the GStatus layout in the same way, so their relative
        // order must match the writer.
        GStatus gStatus$$2;
        if (parcel$$3 .readInt() == -1) {
            gStatus$$2 = null;
        } else {
            gStatus$$2 = readcom_solvotec_toalk_api_Status_GElem_GStatus(parcel$$3);
        }
        status_CommentStatus$$4 .source = gStatus$$2;
        // List header: a negative count (the writer uses -1) means a null list, zero means an
        // empty list, and n means n flagged entries follow. For example, a count of 2 followed by
        // -1, then 1 and an owner body, yields [null, owner].
        int int$$7 = parcel$$3 .readInt();
        ArrayList<Owner> arrayList$$8;
        if (int$$7 < 0) {
            arrayList$$8 = null;
        } else {
            arrayList$$8 = new ArrayList<Owner>();
            for (int int$$9 = 0; int$$9 <int$$7; int$$9 ++) {
                Owner owner$$3;
                if (parcel$$3 .readInt() == -1) {
                    owner$$3 = null;
                } else {
                    owner$$3 = readcom_solvotec_toalk_api_Status_GElem_Owner(parcel$$3);
                }
                arrayList$$8 .add(owner$$3);
            }
        }
        status_CommentStatus$$4 .users = arrayList$$8;
        // The eight strings come last, read in the order the writer emits them. Parcel.readString
        // returns null where writeString wrote null, so nulls need no flag of their own.
        status_CommentStatus$$4 .likes_count = parcel$$3 .readString();
        status_CommentStatus$$4 .creation_time = parcel$$3 .readString();
        status_CommentStatus$$4 .feed_image = parcel$$3 .readString();
        status_CommentStatus$$4 .comments_count = parcel$$3 .readString();
        status_CommentStatus$$4 .description = parcel$$3 .readString();
        status_CommentStatus$$4 ._id = parcel$$3 .readString();
        status_CommentStatus$$4 .title = parcel$$3 .readString();
        status_CommentStatus$$4 .type = parcel$$3 .readString();
        return status_CommentStatus$$4;
    }

    /**
     * Reads the owner that follows its flag through Owner$$Parcelable, of its own kind.
     */
    private Owner readcom_solvotec_toalk_api_Status_GElem_Owner(android.os.Parcel  parcel$$4) {
        return new Owner$$Parcelable(parcel$$4).getParcel();
    }

    /**
     * Reads eleven strings in the order writecom_solvotec_toalk_api_Status_GElem_GNews writes them.
     */
    private GNews readcom_solvotec_toalk_api_Status_GElem_GNews(android.os.Parcel parcel$$5) {
        // Starts from a fresh GNews and sets its fields through GNews$$PackageHelper. Only these
        // eleven values cross the parcel.
        GNews gNews$$1 = new GNews();
        GNews$$PackageHelper.accessGNews$FS$likes_count(gNews$$1, parcel$$5 .readString());
        GNews$$PackageHelper.accessGNews$FS$creation_time(gNews$$1, parcel$$5 .readString());
        GNews$$PackageHelper.accessGNews$FS$comments_count(gNews$$1, parcel$$5 .readString());
        GNews$$PackageHelper.accessGNews$FS$link(gNews$$1, parcel$$5 .readString());
        GNews$$PackageHelper.accessGNews$FS$description(gNews$$1, parcel$$5 .readString());
        GNews$$PackageHelper.accessGNews$FS$source_picture(gNews$$1, parcel$$5 .readString());
        GNews$$PackageHelper.accessGNews$FS$title(gNews$$1, parcel$$5 .readString());
        GNews$$PackageHelper.accessGNews$FS$news_id(gNews$$1, parcel$$5 .readString());
        GNews$$PackageHelper.accessGNews$FS$picture(gNews$$1, parcel$$5 .readString());
        GNews$$PackageHelper.accessGNews$FS$notlikes_count(gNews$$1, parcel$$5 .readString());
        GNews$$PackageHelper.accessGNews$FS$source_name(gNews$$1, parcel$$5 .readString());
        return gNews$$1;
    }

    /**
     * Reads ten strings in the order writecom_solvotec_toalk_api_Status_GElem_GPhoto writes them.
     */
    private GPhoto readcom_solvotec_toalk_api_Status_GElem_GPhoto(android.os.Parcel parcel$$6) {
        // Same scheme for GPhoto: ten strings in writer order. width and height are passed to
        // their setters as strings like the rest.
        GPhoto gPhoto$$1 = new GPhoto();
        GPhoto$$PackageHelper.accessGPhoto$FS$likes_count(gPhoto$$1, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$event_id(gPhoto$$1, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$photo_id(gPhoto$$1, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$comments_count(gPhoto$$1, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$width(gPhoto$$1, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$text(gPhoto$$1, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$cloudinary_id(gPhoto$$1, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$url(gPhoto$$1, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$notlikes_count(gPhoto$$1, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$height(gPhoto$$1, parcel$$6 .readString());
        return gPhoto$$1;
    }

    /**
     * Reads six strings in the order writecom_solvotec_toalk_api_Status_GElem_GStatus writes them.
     */
    private GStatus readcom_solvotec_toalk_api_Status_GElem_GStatus(android.os.Parcel parcel$$7) {
        // The six GStatus strings include status_id, which the card later uses to open the status
        // screen.
        GStatus gStatus$$1 = new GStatus();
        GStatus$$PackageHelper.accessGStatus$FS$likes_count(gStatus$$1, parcel$$7 .readString());
        GStatus$$PackageHelper.accessGStatus$FS$creation_time(gStatus$$1, parcel$$7 .readString());
        GStatus$$PackageHelper.accessGStatus$FS$status_id(gStatus$$1, parcel$$7 .readString());
        GStatus$$PackageHelper.accessGStatus$FS$comments_count(gStatus$$1, parcel$$7 .readString());
        GStatus$$PackageHelper.accessGStatus$FS$text(gStatus$$1, parcel$$7 .readString());
        GStatus$$PackageHelper.accessGStatus$FS$notlikes_count(gStatus$$1, parcel$$7 .readString());
        return gStatus$$1;
    }

    /**
     * Mirror of the model reader. For each nullable object it writes -1, or 1 followed by the
     * body, in the order owner, shared_owner, shared_news, shared_photo, photo, shared_status,
     * source. Adding or reordering a field here needs the same change in the reader.
     */
    private void writecom_solvotec_toalk_api_Status_Statuses_Status_CommentStatus(Status_CommentStatus status_CommentStatus$$3, android.os.Parcel parcel$$9, int flags$$1) {
        if (status_CommentStatus$$3 .owner == null) {
            parcel$$9 .writeInt(-1);
        } else {
            parcel$$9 .writeInt(1);
            writecom_solvotec_toalk_api_Status_GElem_Owner(status_CommentStatus$$3 .owner, parcel$$9, flags$$1);
        }
        if (status_CommentStatus$$3 .shared_owner == null) {
            parcel$$9 .writeInt(-1);
        } else {
            parcel$$9 .writeInt(1);
            writecom_solvotec_toalk_api_Status_GElem_Owner(status_CommentStatus$$3 .shared_owner, parcel$$9, flags$$1);
        }
        if (status_CommentStatus$$3 .shared_news == null) {
            parcel$$9 .writeInt(-1);
        } else {
            parcel$$9 .writeInt(1);
            writecom_solvotec_toalk_api_Status_GElem_GNews(status_CommentStatus$$3 .shared_news, parcel$$9, flags$$1);
        }
        if (status_CommentStatus$$3 .shared_photo == null) {
            parcel$$9 .writeInt(-1);
        } else {
            parcel$$9 .writeInt(1);
            writecom_solvotec_toalk_api_Status_GElem_GPhoto(status_CommentStatus$$3 .shared_photo, parcel$$9, flags$$1);
        }
        if (status_CommentStatus$$3 .photo == null) {
            parcel$$9 .writeInt(-1);
        } else {
            parcel$$9 .writeInt(1);
            writecom_solvotec_toalk_api_Status_GElem_GPhoto(status_CommentStatus$$3 .photo, parcel$$9, flags$$1);
        }
        if (status_CommentStatus$$3 .shared_status == null) {
            parcel$$9 .writeInt(-1);
        } else {
            parcel$$9 .writeInt(1);
            writecom_solvotec_toalk_api_Status_GElem_GStatus(status_CommentStatus$$3 .shared_status, parcel$$9, flags$$1);
        }
        if (status_CommentStatus$$3 .source == null) {
            parcel$$9 .writeInt(-1);
        } else {
            parcel$$9 .writeInt(1);
            writecom_solvotec_toalk_api_Status_GElem_GStatus(status_CommentStatus$$3 .source, parcel$$9, flags$$1);
        }
        // A null list is written as -1. Otherwise the size comes first, so the reader knows how
        // many flagged entries to read. Null elements are kept as -1 flags, so the list size and
        // element positions survive the round trip.
        if (status_CommentStatus$$3 .users == null) {
            parcel$$9 .writeInt(-1);
        } else {
            parcel$$9 .writeInt(status_CommentStatus$$3 .users.size());
            for (Owner owner$$2 : status_CommentStatus$$3 .users) {
                if (owner$$2 == null) {
                    parcel$$9 .writeInt(-1);
                } else {
                    parcel$$9 .writeInt(1);
                    writecom_solvotec_toalk_api_Status_GElem_Owner(owner$$2, parcel$$9, flags$$1);
                }
            }
        }
        // These eight strings must stay in the same order as the readString calls in the reader.
        parcel$$9 .writeString(status_CommentStatus$$3 .likes_count);
        parcel$$9 .writeString(status_CommentStatus$$3 .creation_time);
        parcel$$9 .writeString(status_CommentStatus$$3 .feed_image);
        parcel$$9 .writeString(status_CommentStatus$$3 .comments_count);
        parcel$$9 .writeString(status_CommentStatus$$3 .description);
        parcel$$9 .writeString(status_CommentStatus$$3 ._id);
        parcel$$9 .writeString(status_CommentStatus$$3 .title);
        parcel$$9 .writeString(status_CommentStatus$$3 .type);
    }

    /**
     * Writes the owner through Owner$$Parcelable, matching the reader.
     */
    private void writecom_solvotec_toalk_api_Status_GElem_Owner(Owner owner$$3, android.os.Parcel parcel$$10, int flags$$2) {
        new Owner$$Parcelable(owner$$3).writeToParcel(parcel$$10, flags$$2);
    }

    /**
     * Writes the GNews fields through the package helper's getters, in exactly the order the GNews
     * reader sets them.
     */
    private void writecom_solvotec_toalk_api_Status_GElem_GNews(GNews gNews$$2, android.os.Parcel parcel$$11, int flags$$3) {
        parcel$$11 .writeString(GNews$$PackageHelper.accessGNews$FG$likes_count(gNews$$2));
        parcel$$11 .writeString(GNews$$PackageHelper.accessGNews$FG$creation_time(gNews$$2));
        parcel$$11 .writeString(GNews$$PackageHelper.accessGNews$FG$comments_count(gNews$$2));
        parcel$$11 .writeString(GNews$$PackageHelper.accessGNews$FG$link(gNews$$2));
        parcel$$11 .writeString(GNews$$PackageHelper.accessGNews$FG$description(gNews$$2));
        parcel$$11 .writeString(GNews$$PackageHelper.accessGNews$FG$source_picture(gNews$$2));
        parcel$$11 .writeString(GNews$$PackageHelper.accessGNews$FG$title(gNews$$2));
        parcel$$11 .writeString(GNews$$PackageHelper.accessGNews$FG$news_id(gNews$$2));
        parcel$$11 .writeString(GNews$$PackageHelper.accessGNews$FG$picture(gNews$$2));
        parcel$$11 .writeString(GNews$$PackageHelper.accessGNews$FG$notlikes_count(gNews$$2));
        parcel$$11 .writeString(GNews$$PackageHelper.accessGNews$FG$source_name(gNews$$2));
    }

    /**
     * Writes the ten GPhoto strings in the GPhoto reader's order. Both photo fields of the model
     * use this one writer.
     */
    private void writecom_solvotec_toalk_api_Status_GElem_GPhoto(GPhoto gPhoto$$2, android.os.Parcel parcel$$12, int flags$$4) {
        parcel$$12 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$likes_count(gPhoto$$2));
        parcel$$12 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$event_id(gPhoto$$2));
        parcel$$12 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$photo_id(gPhoto$$2));
        parcel$$12 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$comments_count(gPhoto$$2));
        parcel$$12 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$width(gPhoto$$2));
        parcel$$12 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$text(gPhoto$$2));
        parcel$$12 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$cloudinary_id(gPhoto$$2));
        parcel$$12 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$url(gPhoto$$2));
        parcel$$12 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$notlikes_count(gPhoto$$2));
        parcel$$12 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$height(gPhoto$$2));
    }

    /**
     * Writes the six GStatus strings in the GStatus reader's order. It serves both shared_status
     * and source.
     */
    private void writecom_solvotec_toalk_api_Status_GElem_GStatus(GStatus gStatus$$2, android.os.Parcel parcel$$13, int flags$$5) {
        parcel$$13 .writeString(GStatus$$PackageHelper.accessGStatus$FG$likes_count(gStatus$$2));
        parcel$$13 .writeString(GStatus$$PackageHelper.accessGStatus$FG$creation_time(gStatus$$2));
        parcel$$13 .writeString(GStatus$$PackageHelper.accessGStatus$FG$status_id(gStatus$$2));
        parcel$$13 .writeString(GStatus$$PackageHelper.accessGStatus$FG$comments_count(gStatus$$2));
        parcel$$13 .writeString(GStatus$$PackageHelper.accessGStatus$FG$text(gStatus$$2));
        parcel$$13 .writeString(GStatus$$PackageHelper.accessGStatus$FG$notlikes_count(gStatus$$2));
    }

    /**
     * The parcel holds no file descriptors, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return  0;
    }

    /**
     * Returns the wrapped model. It is null when the wrapper was built around null or read from a
     * -1 flag.
     */
    @Override
    public Status_CommentStatus getParcel() {
        return statusCommentStatus$$0;
    }

    /**
     * Creator that the Android framework reaches through CREATOR when unparcelling this wrapper.
     */
    public static final class Creator$$32
        implements Parcelable.Creator<Status_CommentStatus$$Parcelable>
    {


        /**
         * Returns an array of the given length with every slot null, as Parcelable.Creator
         * requires for typed arrays.
         */
        @Override
        public Status_CommentStatus$$Parcelable[] newArray(int size) {
            return new Status_CommentStatus$$Parcelable[size];
        }

        /**
         * Delegates to the parcel constructor, which consumes the presence flag and then the body.
         */
        @Override
        public Status_CommentStatus$$Parcelable createFromParcel(android.os.Parcel parcel$$11) {
            return new Status_CommentStatus$$Parcelable(parcel$$11);
        }
    }

}
