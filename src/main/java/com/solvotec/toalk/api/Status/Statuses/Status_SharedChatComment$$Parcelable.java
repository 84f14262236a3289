/*
 * Turns a Status_SharedChatComment into an Android Parcel and back, and wraps it for Parceler's
 * ParcelWrapper interface. The Parcel constructor reads a presence marker and then the fields one
 * by one. writeToParcel writes the same marker and the same fields in the same order, so the read
 * and write methods must stay in step. Owners go through Owner$$Parcelable, while the chat message
 * and source status are moved string by string through their package helper accessors. CREATOR
 * lets Android rebuild the wrapper from a Parcel.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.toalk.api.Status.GElem.GChatMessage;
import com.solvotec.toalk.api.Status.GElem.GChatMessage$$PackageHelper;
import com.solvotec.toalk.api.Status.GElem.GStatus;
import com.solvotec.toalk.api.Status.GElem.GStatus$$PackageHelper;
import com.solvotec.toalk.api.Status.GElem.Owner;
import com.solvotec.toalk.api.Status.GElem.Owner$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelWrapper;

public class Status_SharedChatComment$$Parcelable implements Parcelable, ParcelWrapper<Status_SharedChatComment> {

    /**
     * Android finds the Creator through this static field, which must be named CREATOR, when it
     * unparcels an object of this class.
     */
    public static final Status_SharedChatComment$$Parcelable.Creator$$34 CREATOR = new Status_SharedChatComment$$Parcelable.Creator$$34();
    /**
     * The wrapped object. When it is null, writeToParcel writes only the -1 marker and no fields.
     */
    private Status_SharedChatComment statusSharedChatComment;

    public Status_SharedChatComment$$Parcelable(Parcel parcel) {
        Status_SharedChatComment wrapped;
        // A -1 marker stands for a null object. writeToParcel writes 1 otherwise, and then the
        // fields follow.
        if(parcel.readInt() == -1) {
            wrapped = null;
        } else {
            wrapped = this.readStatusSharedChatComment(parcel);
        }

        this.statusSharedChatComment = wrapped;
    }

    /**
     * Wraps an object that is ready for writing. The wrapper keeps the reference it is given.
     */
    public Status_SharedChatComment$$Parcelable(Status_SharedChatComment wrapped) {
        this.statusSharedChatComment = wrapped;
    }

    /**
     * The flags are passed unchanged to the nested writers and reach
     * Owner$$Parcelable.writeToParcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if(this.statusSharedChatComment == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            this.writeStatusSharedChatComment(this.statusSharedChatComment, parcel, flags);
        }
    }

    /**
     * Reads in exactly the order writeStatusSharedChatComment writes: owner, shared message,
     * source status, user list, then eight strings. Each nested object is preceded by its own int
     * marker, where -1 means null.
     */
    private Status_SharedChatComment readStatusSharedChatComment(Parcel parcel) {
        Status_SharedChatComment status = new Status_SharedChatComment();
        Owner owner;
        if(parcel.readInt() == -1) {
            owner = null;
        } else {
            owner = this.readOwner(parcel);
        }

        status.owner = owner;
        GChatMessage chatMessage;
        if(parcel.readInt() == -1) {
            chatMessage = null;
        } else {
            chatMessage = this.readGChatMessage(parcel);
        }

        status.shared = chatMessage;
        GStatus gStatus;
        if(parcel.readInt() == -1) {
            gStatus = null;
        } else {
            gStatus = this.readGStatus(parcel);
        }

        status.source = gStatus;
        // The size also acts as the null marker. A negative size gives a null list and 0 gives an
        // empty list. For example, [ownerA, null] is written as 2, 1, <ownerA>, -1 and is read
        // back as a two-element list whose second entry is null.
        int size = parcel.readInt();
        ArrayList<Owner> users;
        if(size < 0) {
            users = null;
        } else {
            users = new ArrayList<>();

            for(int i = 0; i < size; ++i) {
                Owner user;
                if(parcel.readInt() == -1) {
                    user = null;
                } else {
                    user = this.readOwner(parcel);
                }

                users.add(user);
            }
        }

        status.users = users;
        // These strings must be read in the same order they are written in
        // writeStatusSharedChatComment. Because every value here is a String, swapping two lines
        // would put values into the wrong fields without any error.
        status.likes_count = parcel.readString();
        status.creation_time = parcel.readString();
        status.feed_image = parcel.readString();
        status.comments_count = parcel.readString();
        status.description = parcel.readString();
        status._id = parcel.readString();
        status.title = parcel.readString();
        status.type = parcel.readString();
        return status;
    }

    /**
     * Reads the owner that writeOwner wrote through Owner$$Parcelable, of its own kind.
     */
    private Owner readOwner(Parcel parcel) {
        return new Owner$$Parcelable(parcel).getParcel();
    }

    /**
     * Reads twelve strings and sets each field through GChatMessage$$PackageHelper, in the order
     * writeGChatMessage writes them. Nothing in the stream marks individual null strings apart
     * from what Parcel.readString itself returns.
     */
    private GChatMessage readGChatMessage(Parcel parcel) {
        GChatMessage chatMessage = new GChatMessage();
        GChatMessage$$PackageHelper.accessGChatMessage$FS$room_id(chatMessage, parcel.readString());
        GChatMessage$$PackageHelper.accessGChatMessage$FS$room_account_picture(chatMessage, parcel.readString());
        GChatMessage$$PackageHelper.accessGChatMessage$FS$room_text(chatMessage, parcel.readString());
        GChatMessage$$PackageHelper.accessGChatMessage$FS$room_account_name(chatMessage, parcel.readString());
        GChatMessage$$PackageHelper.accessGChatMessage$FS$account_id(chatMessage, parcel.readString());
        GChatMessage$$PackageHelper.accessGChatMessage$FS$account_name(chatMessage, parcel.readString());
        GChatMessage$$PackageHelper.accessGChatMessage$FS$club_id(chatMessage, parcel.readString());
        GChatMessage$$PackageHelper.accessGChatMessage$FS$message_id(chatMessage, parcel.readString());
        GChatMessage$$PackageHelper.accessGChatMessage$FS$text(chatMessage, parcel.readString());
        GChatMessage$$PackageHelper.accessGChatMessage$FS$club_name(chatMessage, parcel.readString());
        GChatMessage$$PackageHelper.accessGChatMessage$FS$account_picture(chatMessage, parcel.readString());
        GChatMessage$$PackageHelper.accessGChatMessage$FS$room_account_id(chatMessage, parcel.readString());
        return chatMessage;
    }

    /**
     * Reads the six GStatus strings in the order writeGStatus writes them.
     */
    private GStatus readGStatus(Parcel parcel) {
        GStatus gStatus = new GStatus();
        GStatus$$PackageHelper.accessGStatus$FS$likes_count(gStatus, parcel.readString());
        GStatus$$PackageHelper.accessGStatus$FS$creation_time(gStatus, parcel.readString());
        GStatus$$PackageHelper.accessGStatus$FS$status_id(gStatus, parcel.readString());
        GStatus$$PackageHelper.accessGStatus$FS$comments_count(gStatus, parcel.readString());
        GStatus$$PackageHelper.accessGStatus$FS$text(gStatus, parcel.readString());
        GStatus$$PackageHelper.accessGStatus$FS$notlikes_count(gStatus, parcel.readString());
        return gStatus;
    }

    /**
     * Mirrors readStatusSharedChatComment field for field. Any field added or moved here must
     * change there as well.
     */
    private void writeStatusSharedChatComment(Status_SharedChatComment status, Parcel parcel, int flags) {
        if(status.owner == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            this.writeOwner(status.owner, parcel, flags);
        }

        if(status.shared == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            this.writeGChatMessage(status.shared, parcel, flags);
        }

        if(status.source == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            this.writeGStatus(status.source, parcel, flags);
        }

        // A null list is written as -1 with no elements. Otherwise the writer writes the size,
        // then each element with its own marker, so null entries survive the round trip.
        if(status.users == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(status.users.size());
            Iterator<Owner> iterator = status.users.iterator();

            while(iterator.hasNext()) {
                Owner user = iterator.next();
                if(user == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeOwner(user, parcel, flags);
                }
            }
        }

        // The string order must match the reads that start at status.likes_count in
        // readStatusSharedChatComment.
        parcel.writeString(status.likes_count);
        parcel.writeString(status.creation_time);
        parcel.writeString(status.feed_image);
        parcel.writeString(status.comments_count);
        parcel.writeString(status.description);
        parcel.writeString(status._id);
        parcel.writeString(status.title);
        parcel.writeString(status.type);
    }

    /**
     * Writes the owner through Owner$$Parcelable. readOwner must stay in step by reading it the
     * same way.
     */
    private void writeOwner(Owner owner, Parcel parcel, int flags) {
        new Owner$$Parcelable(owner).writeToParcel(parcel, flags);
    }

    /**
     * The flags are not used here. Each field is read through its accessor and written with
     * Parcel.writeString, which accepts null values.
     */
    private void writeGChatMessage(GChatMessage chatMessage, Parcel parcel, int flags) {
        parcel.writeString(GChatMessage$$PackageHelper.accessGChatMessage$FG$room_id(chatMessage));
        parcel.writeString(GChatMessage$$PackageHelper.accessGChatMessage$FG$room_account_picture(chatMessage));
        parcel.writeString(GChatMessage$$PackageHelper.accessGChatMessage$FG$room_text(chatMessage));
        parcel.writeString(GChatMessage$$PackageHelper.accessGChatMessage$FG$room_account_name(chatMessage));
        parcel.writeString(GChatMessage$$PackageHelper.accessGChatMessage$FG$account_id(chatMessage));
        parcel.writeString(GChatMessage$$PackageHelper.accessGChatMessage$FG$account_name(chatMessage));
        parcel.writeString(GChatMessage$$PackageHelper.accessGChatMessage$FG$club_id(chatMessage));
        parcel.writeString(GChatMessage$$PackageHelper.accessGChatMessage$FG$message_id(chatMessage));
        parcel.writeString(GChatMessage$$PackageHelper.accessGChatMessage$FG$text(chatMessage));
        parcel.writeString(GChatMessage$$PackageHelper.accessGChatMessage$FG$club_name(chatMessage));
        parcel.writeString(GChatMessage$$PackageHelper.accessGChatMessage$FG$account_picture(chatMessage));
        parcel.writeString(GChatMessage$$PackageHelper.accessGChatMessage$FG$room_account_id(chatMessage));
    }

    /**
     * Writes the six GStatus fields in the order readGStatus reads them back. The flags are not
     * used.
     */
    private void writeGStatus(GStatus gStatus, Parcel parcel, int flags) {
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$likes_count(gStatus));
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$creation_time(gStatus));
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$status_id(gStatus));
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$comments_count(gStatus));
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$text(gStatus));
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$notlikes_count(gStatus));
    }

    /**
     * Returning 0 means no special objects, such as file descriptors, are declared in the
     * parcelled contents.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped object. The result is null when the wrapper was built from a parcel that
     * held the -1 marker.
     */
    public Status_SharedChatComment getParcel() {
        return this.statusSharedChatComment;
    }

    public static final class Creator$$34 implements Parcelable.Creator<Status_SharedChatComment$$Parcelable> {
        public Status_SharedChatComment$$Parcelable createFromParcel(Parcel parcel) {
            return new Status_SharedChatComment$$Parcelable(parcel);
        }

        /**
         * Returns an array of the requested length whose slots are all null.
         */
        public Status_SharedChatComment$$Parcelable[] newArray(int size) {
            return new Status_SharedChatComment$$Parcelable[size];
        }
    }
}
