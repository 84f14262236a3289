/*
 * Converts a Status_SharedUser to and from an Android Parcel field by field, acting as its
 * Parceler ParcelWrapper. writeToParcel writes an int marker, -1 for null and 1 otherwise.
 * writeStatusSharedUser then lays down the owner, the two statuses, the photo, the user list and
 * eight strings in a fixed order. The Parcel constructor reads the marker, and
 * readStatusSharedUser takes the same items back in the same order. Owners go through
 * Owner$$Parcelable, while GStatus and GPhoto are copied string by string through their
 * PackageHelper accessors. Any change to the order or count on one side must be mirrored on the
 * other, or every later read lands on the wrong data.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.os.Parcelable;

import com.solvotec.toalk.api.Status.GElem.GPhoto;
import com.solvotec.toalk.api.Status.GElem.GPhoto$$PackageHelper;
import com.solvotec.toalk.api.Status.GElem.GStatus;
import com.solvotec.toalk.api.Status.GElem.GStatus$$PackageHelper;
import com.solvotec.toalk.api.Status.GElem.Owner;
import com.solvotec.toalk.api.Status.GElem.Owner$$Parcelable;

import org.parceler.ParcelWrapper;

public class Status_SharedUser$$Parcelable implements Parcelable, ParcelWrapper<Status_SharedUser> {

    /**
     * Android locates this static field by the name CREATOR when it rebuilds a wrapper from a
     * Parcel, so the field name must stay as it is.
     */
    public static final Status_SharedUser$$Parcelable.Creator$$36 CREATOR = new Status_SharedUser$$Parcelable.Creator$$36();
    /**
     * The wrapped object, which may be null; it is both what getParcel returns and what
     * writeToParcel serialises.
     */
    private Status_SharedUser statusSharedUser$$11;

    /**
     * Read side, entered through Creator$$36; the Parcel must be positioned at the marker written
     * by writeToParcel.
     */
    public Status_SharedUser$$Parcelable(android.os.Parcel parcel$$0) {
        Status_SharedUser statusSharedUser$$1;
        // A -1 marker means writeToParcel saw a null object, so nothing else was written for it
        // and nothing more is read.
        if (parcel$$0.readInt() == -1) {
            statusSharedUser$$1 = ((Status_SharedUser) null);
        } else {
            statusSharedUser$$1 = readStatusSharedUser(parcel$$0);
        }
        statusSharedUser$$11 = statusSharedUser$$1;
    }

    /**
     * Write side: the object is held by reference, so changes made to it before writeToParcel are
     * included.
     */
    public Status_SharedUser$$Parcelable(Status_SharedUser statusSharedUser$$2) {
        statusSharedUser$$11 = statusSharedUser$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
        // Writes the presence marker that the Parcel constructor checks first.
        if (statusSharedUser$$11 == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            writeStatusSharedUser(statusSharedUser$$11, parcel$$1, flags);
        }
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no special objects such as file descriptors.
        return  0;
    }

    @Override
    public Status_SharedUser getParcel() {
        return statusSharedUser$$11;
    }

    /**
     * Starts from the no-arg constructor, whose empty users list is then replaced by whatever the
     * parcel holds. Each nested object is preceded by its own -1/1 marker. A -1 marker leaves that
     * field null.
     */
    private Status_SharedUser readStatusSharedUser(android.os.Parcel parcel$$2) {
        Status_SharedUser statusSharedUser$$5;
        Status_SharedUser statusSharedUser$$3 = new Status_SharedUser();
        Owner owner$$1;
        if (parcel$$2.readInt() == -1) {
            owner$$1 = ((Owner) null);
        } else {
            owner$$1 = readOwner(parcel$$2);
        }
        statusSharedUser$$3 .owner = owner$$1;
        GStatus gStatus$$1;
        if (parcel$$2.readInt() == -1) {
            gStatus$$1 = ((GStatus) null);
        } else {
            gStatus$$1 = readGStatus(parcel$$2);
        }
        statusSharedUser$$3 .shared = gStatus$$1;
        GPhoto gPhoto$$1;
        if (parcel$$2.readInt() == -1) {
            gPhoto$$1 = ((GPhoto) null);
        } else {
            gPhoto$$1 = readGPhoto(parcel$$2);
        }
        statusSharedUser$$3 .shared_photo = gPhoto$$1;
        Owner owner$$3;
        if (parcel$$2.readInt() == -1) {
            owner$$3 = ((Owner) null);
        } else {
            owner$$3 = readOwner(parcel$$2);
        }
        statusSharedUser$$3 .sharedowner = owner$$3;
        GStatus gStatus$$3;
        if (parcel$$2.readInt() == -1) {
            gStatus$$3 = ((GStatus) null);
        } else {
            gStatus$$3 = readGStatus(parcel$$2);
        }
        statusSharedUser$$3 .source = gStatus$$3;
        // The list is written as a count followed by the elements. A negative count stands for a
        // null list and 0 gives an empty one. For example, a count of 2 is followed by two
        // marker-and-owner pairs.
        int int$$1 = parcel$$2 .readInt();
        java.util.ArrayList<Owner> arrayList$$0;
        if (int$$1 < 0) {
            arrayList$$0 = null;
        } else {
            arrayList$$0 = new java.util.ArrayList<Owner>();
            for (int int$$0 = 0; int$$0 < int$$1; int$$0++) {
                Owner owner$$5;
                // Each element carries its own marker, so null entries inside the list survive the
                // round trip as nulls.
                if (parcel$$2.readInt() == -1) {
                    owner$$5 = ((Owner) null);
                } else {
                    owner$$5 = readOwner(parcel$$2);
                }
                arrayList$$0 .add(owner$$5);
            }
        }
        statusSharedUser$$3 .users = arrayList$$0;
        // These eight strings must follow the order of the writeString calls in
        // writeStatusSharedUser: likes_count, creation_time, feed_image, comments_count,
        // description, _id, title, type.
        statusSharedUser$$3 .likes_count = parcel$$2 .readString();
        statusSharedUser$$3 .creation_time = parcel$$2 .readString();
        statusSharedUser$$3 .feed_image = parcel$$2 .readString();
        statusSharedUser$$3 .comments_count = parcel$$2 .readString();
        statusSharedUser$$3 .description = parcel$$2 .readString();
        statusSharedUser$$3 ._id = parcel$$2 .readString();
        statusSharedUser$$3 .title = parcel$$2 .readString();
        statusSharedUser$$3 .type = parcel$$2 .readString();
        statusSharedUser$$5 = statusSharedUser$$3;
        return statusSharedUser$$5;
    }

    /**
     * Mirrors writeOwner: the owner is read back through Owner$$Parcelable, of its own kind.
     */
    private Owner readOwner(android.os.Parcel parcel$$4) {
        return new Owner$$Parcelable(parcel$$4).getParcel();
    }

    /**
     * Reads six strings in the order writeGStatus wrote them. No marker is read here, because the
     * caller has already consumed it.
     */
    private GStatus readGStatus(android.os.Parcel parcel$$5) {
        GStatus gStatus$$5;
        GStatus gStatus$$3 = new GStatus();
        GStatus$$PackageHelper.accessGStatus$FS$likes_count(gStatus$$3, parcel$$5 .readString());
        GStatus$$PackageHelper.accessGStatus$FS$creation_time(gStatus$$3, parcel$$5 .readString());
        GStatus$$PackageHelper.accessGStatus$FS$status_id(gStatus$$3, parcel$$5 .readString());
        GStatus$$PackageHelper.accessGStatus$FS$comments_count(gStatus$$3, parcel$$5 .readString());
        GStatus$$PackageHelper.accessGStatus$FS$text(gStatus$$3, parcel$$5 .readString());
        GStatus$$PackageHelper.accessGStatus$FS$notlikes_count(gStatus$$3, parcel$$5 .readString());
        gStatus$$5 = gStatus$$3;
        return gStatus$$5;
    }

    /**
     * Reads ten strings in the exact order writeGPhoto wrote them, starting with likes_count and
     * ending with height.
     */
    private GPhoto readGPhoto(android.os.Parcel parcel$$6) {
        GPhoto gPhoto$$5;
        GPhoto gPhoto$$3 = new GPhoto();
        GPhoto$$PackageHelper.accessGPhoto$FS$likes_count(gPhoto$$3, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$event_id(gPhoto$$3, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$photo_id(gPhoto$$3, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$comments_count(gPhoto$$3, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$width(gPhoto$$3, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$text(gPhoto$$3, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$cloudinary_id(gPhoto$$3, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$url(gPhoto$$3, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$notlikes_count(gPhoto$$3, parcel$$6 .readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$height(gPhoto$$3, parcel$$6 .readString());
        gPhoto$$5 = gPhoto$$3;
        return gPhoto$$5;
    }

    /**
     * The mirror of readStatusSharedUser. Every optional object gets a marker before its content,
     * and the order of all steps here fixes the layout the reader expects.
     */
    private void writeStatusSharedUser(Status_SharedUser statusSharedUser$$7, android.os.Parcel parcel$$8, int flags$$2) {
        if (statusSharedUser$$7 .owner == null) {
            parcel$$8 .writeInt(-1);
        } else {
            parcel$$8 .writeInt(1);
            writeOwner(statusSharedUser$$7 .owner, parcel$$8, flags$$2);
        }
        if (statusSharedUser$$7 .shared == null) {
            parcel$$8 .writeInt(-1);
        } else {
            parcel$$8 .writeInt(1);
            writeGStatus(statusSharedUser$$7 .shared, parcel$$8, flags$$2);
        }
        if (statusSharedUser$$7 .shared_photo == null) {
            parcel$$8 .writeInt(-1);
        } else {
            parcel$$8 .writeInt(1);
            writeGPhoto(statusSharedUser$$7 .shared_photo, parcel$$8, flags$$2);
        }
        if (statusSharedUser$$7 .sharedowner == null) {
            parcel$$8 .writeInt(-1);
        } else {
            parcel$$8 .writeInt(1);
            writeOwner(statusSharedUser$$7 .sharedowner, parcel$$8, flags$$2);
        }
        if (statusSharedUser$$7 .source == null) {
            parcel$$8 .writeInt(-1);
        } else {
            parcel$$8 .writeInt(1);
            writeGStatus(statusSharedUser$$7 .source, parcel$$8, flags$$2);
        }
        if (statusSharedUser$$7 .users == null) {
            parcel$$8 .writeInt(-1);
        } else {
            // The list size is written as the count; since a size is never negative, it also tells
            // the reader the list is present.
            parcel$$8 .writeInt(statusSharedUser$$7 .users.size());
            for (Owner owner$$8 : statusSharedUser$$7 .users) {
                if (owner$$8 == null) {
                    parcel$$8 .writeInt(-1);
                } else {
                    parcel$$8 .writeInt(1);
                    writeOwner(owner$$8, parcel$$8, flags$$2);
                }
            }
        }
        // Parcel.writeString accepts null strings itself, so these fields need no marker of their
        // own.
        parcel$$8 .writeString(statusSharedUser$$7 .likes_count);
        parcel$$8 .writeString(statusSharedUser$$7 .creation_time);
        parcel$$8 .writeString(statusSharedUser$$7 .feed_image);
        parcel$$8 .writeString(statusSharedUser$$7 .comments_count);
        parcel$$8 .writeString(statusSharedUser$$7 .description);
        parcel$$8 .writeString(statusSharedUser$$7 ._id);
        parcel$$8 .writeString(statusSharedUser$$7 .title);
        parcel$$8 .writeString(statusSharedUser$$7 .type);
    }

    /**
     * After the caller's presence marker, the owner goes through Owner$$Parcelable.
     */
    private void writeOwner(Owner owner$$9, android.os.Parcel parcel$$10, int flags$$4) {
        new Owner$$Parcelable(owner$$9).writeToParcel(parcel$$10, flags$$4);
    }

    /**
     * Writes the six GStatus fields through the package helper's getters, in the order readGStatus
     * sets them.
     */
    private void writeGStatus(GStatus gStatus$$7, android.os.Parcel parcel$$12, int flags$$6) {
        parcel$$12 .writeString(GStatus$$PackageHelper.accessGStatus$FG$likes_count(gStatus$$7));
        parcel$$12 .writeString(GStatus$$PackageHelper.accessGStatus$FG$creation_time(gStatus$$7));
        parcel$$12 .writeString(GStatus$$PackageHelper.accessGStatus$FG$status_id(gStatus$$7));
        parcel$$12 .writeString(GStatus$$PackageHelper.accessGStatus$FG$comments_count(gStatus$$7));
        parcel$$12 .writeString(GStatus$$PackageHelper.accessGStatus$FG$text(gStatus$$7));
        parcel$$12 .writeString(GStatus$$PackageHelper.accessGStatus$FG$notlikes_count(gStatus$$7));
    }

    /**
     * Writes the ten GPhoto fields in the order readGPhoto restores them.
     */
    private void writeGPhoto(GPhoto gPhoto$$7, android.os.Parcel parcel$$14, int flags$$8) {
        parcel$$14 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$likes_count(gPhoto$$7));
        parcel$$14 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$event_id(gPhoto$$7));
        parcel$$14 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$photo_id(gPhoto$$7));
        parcel$$14 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$comments_count(gPhoto$$7));
        parcel$$14 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$width(gPhoto$$7));
        parcel$$14 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$text(gPhoto$$7));
        parcel$$14 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$cloudinary_id(gPhoto$$7));
        parcel$$14 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$url(gPhoto$$7));
        parcel$$14 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$notlikes_count(gPhoto$$7));
        parcel$$14 .writeString(GPhoto$$PackageHelper.accessGPhoto$FG$height(gPhoto$$7));
    }

    /**
     * Factory Android uses to rebuild single wrappers and to allocate arrays of them.
     */
    public static final class Creator$$36
        implements android.os.Parcelable.Creator<Status_SharedUser$$Parcelable>
    {


        @Override
        public Status_SharedUser$$Parcelable createFromParcel(android.os.Parcel parcel$$15) {
            return new Status_SharedUser$$Parcelable(parcel$$15);
        }

        @Override
        public Status_SharedUser$$Parcelable[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; Android fills them
            // afterwards.
            return new Status_SharedUser$$Parcelable[size] ;
        }

    }

}
