/*
 * Flattens a Status_SharedChatArgoment into an Android Parcel and rebuilds it from one.
 * writeToParcel puts a presence int before the object. writeSharedChatArgoment and
 * readSharedChatArgoment then walk the fields in one fixed order: owner, shared chat room, source
 * status, users list, then eight strings. Owner goes through Owner$$Parcelable, while GChatRoom
 * and GStatus fields are reached through their PackageHelper accessors. Each reader consumes
 * exactly what its writer emits, so a field added or moved on one side must be matched on the
 * other, or every later read shifts.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.toalk.api.Status.GElem.GChatRoom;
import com.solvotec.toalk.api.Status.GElem.GChatRoom$$PackageHelper;
import com.solvotec.toalk.api.Status.GElem.GStatus;
import com.solvotec.toalk.api.Status.GElem.GStatus$$PackageHelper;
import com.solvotec.toalk.api.Status.GElem.Owner;
import com.solvotec.toalk.api.Status.GElem.Owner$$Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Status_SharedChatArgoment$$Parcelable implements Parcelable, ParcelWrapper<com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment> {

    /**
     * Android looks up this static field by name when it unpacks a Parcelable of this class;
     * createFromParcel hands the parcel to the Parcel constructor below.
     */
    public static final Creator$$33 CREATOR = new Creator$$33();

    /**
     * The wrapped status, returned by getParcel; it may be null, which is written as the -1
     * marker.
     */
    private com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment status;

    public Status_SharedChatArgoment$$Parcelable(com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment status) {
        this.status = status;
    }

    /**
     * Reads back what writeToParcel wrote: a -1 marker leaves status null, and any other int means
     * the object's fields follow.
     */
    public Status_SharedChatArgoment$$Parcelable(Parcel in) {
        com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment read = null;
        if(in.readInt() != -1) {
            com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment value = this.readSharedChatArgoment(in);
            read = value;
        }

        this.status = read;
    }

    /**
     * Writes 1 or -1 first so the Parcel constructor knows whether an object follows; flags are
     * passed down to the nested Owner writes.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if(this.status == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            this.writeSharedChatArgoment(this.status, parcel, flags);
        }

    }

    /**
     * Builds a fresh object with the no-arg constructor and fills its fields in the order
     * writeSharedChatArgoment wrote them. Each nullable object is preceded by an int: -1 means
     * null, and any other value means that object's fields follow.
     */
    private com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment readSharedChatArgoment(Parcel parcel) {
        com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment status_SharedChatArgoment = new com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment();
        Owner owner;
        if(parcel.readInt() == -1) {
            owner = null;
        } else {
            owner = this.readOwner(parcel);
        }

        status_SharedChatArgoment.owner = owner;
        GChatRoom shared;
        if(parcel.readInt() == -1) {
            shared = null;
        } else {
            shared = this.readGChatRoom(parcel);
        }

        status_SharedChatArgoment.shared = shared;
        GStatus source;
        if(parcel.readInt() == -1) {
            source = null;
        } else {
            source = this.readGStatus(parcel);
        }

        status_SharedChatArgoment.source = source;
        // The count doubles as the list's null marker. A count of -1 gives a null users list,
        // replacing the empty list set at construction, while 0 gives an empty list. For example,
        // a count of 2 followed by -1, then 1 plus owner data, yields [null, owner].
        int usersSize = parcel.readInt();
        ArrayList<Owner> users = null;
        if(usersSize >= 0) {
            users = new ArrayList<>();

            for(int i = 0; i < usersSize; ++i) {
                Owner user;
                if(parcel.readInt() == -1) {
                    user = null;
                } else {
                    user = this.readOwner(parcel);
                }
                users.add(user);
            }
        }

        status_SharedChatArgoment.users = users;
        // These eight strings are read in the same order writeSharedChatArgoment writes them at
        // the end of its body.
        status_SharedChatArgoment.likes_count = parcel.readString();
        status_SharedChatArgoment.creation_time = parcel.readString();
        status_SharedChatArgoment.feed_image = parcel.readString();
        status_SharedChatArgoment.comments_count = parcel.readString();
        status_SharedChatArgoment.description = parcel.readString();
        status_SharedChatArgoment._id = parcel.readString();
        status_SharedChatArgoment.title = parcel.readString();
        status_SharedChatArgoment.type = parcel.readString();
        return status_SharedChatArgoment;
    }

    /**
     * Reads the owner through Owner$$Parcelable. It must stay in step with writeOwner.
     */
    private Owner readOwner(Parcel parcel) {
        return new Owner$$Parcelable(parcel).getParcel();
    }

    /**
     * Rebuilds a chat room from seven strings, set through the GChatRoom$$PackageHelper setters in
     * the order writeGChatRoom emits them.
     */
    private GChatRoom readGChatRoom(Parcel parcel) {
        GChatRoom rm = new GChatRoom();
        GChatRoom$$PackageHelper.accessGChatRoom$FS$room_id(rm, parcel.readString());
        GChatRoom$$PackageHelper.accessGChatRoom$FS$account_id(rm, parcel.readString());
        GChatRoom$$PackageHelper.accessGChatRoom$FS$account_name(rm, parcel.readString());
        GChatRoom$$PackageHelper.accessGChatRoom$FS$club_id(rm, parcel.readString());
        GChatRoom$$PackageHelper.accessGChatRoom$FS$text(rm, parcel.readString());
        GChatRoom$$PackageHelper.accessGChatRoom$FS$club_name(rm, parcel.readString());
        GChatRoom$$PackageHelper.accessGChatRoom$FS$account_picture(rm, parcel.readString());
        return rm;
    }

    /**
     * Rebuilds a GStatus from six strings in writeGStatus order, from likes_count through
     * notlikes_count.
     */
    private GStatus readGStatus(Parcel parcel) {
        GStatus gs = new GStatus();
        GStatus$$PackageHelper.accessGStatus$FS$likes_count(gs, parcel.readString());
        GStatus$$PackageHelper.accessGStatus$FS$creation_time(gs, parcel.readString());
        GStatus$$PackageHelper.accessGStatus$FS$status_id(gs, parcel.readString());
        GStatus$$PackageHelper.accessGStatus$FS$comments_count(gs, parcel.readString());
        GStatus$$PackageHelper.accessGStatus$FS$text(gs, parcel.readString());
        GStatus$$PackageHelper.accessGStatus$FS$notlikes_count(gs, parcel.readString());
        return gs;
    }

    /**
     * Mirror of readSharedChatArgoment: owner, shared and source each get 1 or -1 before their
     * contents, so the reader can restore nulls.
     */
    private void writeSharedChatArgoment(com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment sharedChatArgoment, Parcel parcel, int flags) {
        if(sharedChatArgoment.owner == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            this.writeOwner(sharedChatArgoment.owner, parcel, flags);
        }

        if(sharedChatArgoment.shared == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            this.writeGChatRoom(sharedChatArgoment.shared, parcel, flags);
        }

        if(sharedChatArgoment.source == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            this.writeGStatus(sharedChatArgoment.source, parcel, flags);
        }

        if(sharedChatArgoment.users == null) {
            parcel.writeInt(-1);
        } else {
            // The size goes before the entries so the reader knows how many flag-and-owner pairs
            // to read; null entries inside the list are kept as -1.
            parcel.writeInt(sharedChatArgoment.users.size());

            for (Owner user : sharedChatArgoment.users) {
                if(user == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    this.writeOwner(user, parcel, flags);
                }
            }
        }

        // Strings need no presence marker, because writeString records a null itself and
        // readString gives it back.
        parcel.writeString(sharedChatArgoment.likes_count);
        parcel.writeString(sharedChatArgoment.creation_time);
        parcel.writeString(sharedChatArgoment.feed_image);
        parcel.writeString(sharedChatArgoment.comments_count);
        parcel.writeString(sharedChatArgoment.description);
        parcel.writeString(sharedChatArgoment._id);
        parcel.writeString(sharedChatArgoment.title);
        parcel.writeString(sharedChatArgoment.type);
    }

    /**
     * Writes the owner through Owner$$Parcelable. readOwner must read it the same way.
     */
    private void writeOwner(Owner owner, Parcel parcel, int flags) {
        new Owner$$Parcelable(owner).writeToParcel(parcel, flags);
    }

    /**
     * Writes the seven chat room strings through the helper getters; their order must match
     * readGChatRoom.
     */
    private void writeGChatRoom(GChatRoom rm, Parcel parcel, int flags) {
        parcel.writeString(GChatRoom$$PackageHelper.accessGChatRoom$FG$room_id(rm));
        parcel.writeString(GChatRoom$$PackageHelper.accessGChatRoom$FG$account_id(rm));
        parcel.writeString(GChatRoom$$PackageHelper.accessGChatRoom$FG$account_name(rm));
        parcel.writeString(GChatRoom$$PackageHelper.accessGChatRoom$FG$club_id(rm));
        parcel.writeString(GChatRoom$$PackageHelper.accessGChatRoom$FG$text(rm));
        parcel.writeString(GChatRoom$$PackageHelper.accessGChatRoom$FG$club_name(rm));
        parcel.writeString(GChatRoom$$PackageHelper.accessGChatRoom$FG$account_picture(rm));
    }

    private void writeGStatus(GStatus gs, Parcel parcel, int flags) {
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$likes_count(gs));
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$creation_time(gs));
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$status_id(gs));
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$comments_count(gs));
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$text(gs));
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$notlikes_count(gs));
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Gives callers the unwrapped status, as ParcelWrapper requires; it is null if the wrapper was
     * built from null or read a -1 marker.
     */
    public com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment getParcel() {
        return this.status;
    }

    /**
     * Creates wrappers when a parcel is read back, and typed arrays of them; newArray only
     * allocates empty slots.
     */
    public static final class Creator$$33 implements Parcelable.Creator<Status_SharedChatArgoment$$Parcelable> {

        @Override
        public Status_SharedChatArgoment$$Parcelable createFromParcel(Parcel parcel) {
            return new Status_SharedChatArgoment$$Parcelable(parcel);
        }

        @Override
        public Status_SharedChatArgoment$$Parcelable[] newArray(int size) {
            return new Status_SharedChatArgoment$$Parcelable[size];
        }

    }
}
