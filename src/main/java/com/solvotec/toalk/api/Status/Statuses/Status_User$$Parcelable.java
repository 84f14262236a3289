/*
 * Carries a Status_User across an Android Parcel through Parceler's ParcelWrapper: writeToParcel
 * flattens the object, and the Parcel constructor, reached through CREATOR, rebuilds it. Each
 * nullable part is preceded by an int flag, -1 for null and 1 for present, and the users list is
 * preceded by its size, or by -1 when the list is null. The read methods take values in exactly
 * the order the write methods put them in. Any field that is added, removed or reordered must
 * therefore change on both sides at once. Owner values go through Owner$$Parcelable, while photo
 * and source fields go through package helper accessors.
 */
package com.solvotec.toalk.api.Status.Statuses;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.toalk.api.Status.GElem.GPhoto;
import com.solvotec.toalk.api.Status.GElem.GPhoto$$PackageHelper;
import com.solvotec.toalk.api.Status.GElem.GStatus;
import com.solvotec.toalk.api.Status.GElem.GStatus$$PackageHelper;
import com.solvotec.toalk.api.Status.GElem.Owner;
import com.solvotec.toalk.api.Status.GElem.Owner$$Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class Status_User$$Parcelable implements Parcelable, ParcelWrapper<Status_User> {

    /**
     * The wrapped object; null is allowed and comes back as null through the leading -1 flag.
     */
    private Status_User statusUser;

    public Status_User$$Parcelable(Status_User statusUser) {
        this.statusUser = statusUser;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (statusUser == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeStatusUser(statusUser, parcel, flags);
        }

    }

    /**
     * Writes in this sequence: owner, photo, source, users, then eight plain strings.
     * readStatusUser reads the same sequence, and a single slip shifts every later value.
     */
    private void writeStatusUser(Status_User statusUser, Parcel parcel, int flags) {

        if (statusUser.owner == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeOwner(statusUser.owner, parcel, flags);
        }

        if (statusUser.photo == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeGPhoto(statusUser.photo, parcel, flags);
        }

        if (statusUser.source == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeGStatus(statusUser.source, parcel, flags);
        }

        // -1 marks a null list and is kept apart from an empty list, which writes 0 and reads back
        // as an empty ArrayList.
        if (statusUser.users == null) {

            parcel.writeInt(-1);
        } else {

            // Example: users [a, null] writes 2, then 1 followed by a's data, then -1. The reader
            // loops twice and adds a and then null, so null entries survive the round trip.
            parcel.writeInt(statusUser.users.size());

            for (Owner owner : statusUser.users) {

                if (owner == null) {

                    parcel.writeInt(-1);
                } else {

                    parcel.writeInt(1);
                    writeOwner(owner, parcel, flags);
                }
            }
        }

        // These strings need no presence flag because Parcel.writeString encodes null itself.
        parcel.writeString(statusUser.likes_count);
        parcel.writeString(statusUser.creation_time);
        parcel.writeString(statusUser.feed_image);
        parcel.writeString(statusUser.comments_count);
        parcel.writeString(statusUser.description);
        parcel.writeString(statusUser._id);
        parcel.writeString(statusUser.title);
        parcel.writeString(statusUser.type);

    }

    /**
     * The owner goes through Owner$$Parcelable, and readOwner reads it back the same way. The two
     * must stay matched, or the strings that follow will be misread.
     */
    private void writeOwner(Owner owner, Parcel parcel, int flags) {
        new Owner$$Parcelable(owner).writeToParcel(parcel, flags);
    }

    /**
     * Ten photo strings in a fixed order that readGPhoto mirrors exactly. Any mismatch shifts
     * every read after it, including the status strings.
     */
    private void writeGPhoto(GPhoto gPhoto, Parcel parcel, int flags) {
        parcel.writeString(GPhoto$$PackageHelper.accessGPhoto$FG$likes_count(gPhoto));
        parcel.writeString(GPhoto$$PackageHelper.accessGPhoto$FG$event_id(gPhoto));
        parcel.writeString(GPhoto$$PackageHelper.accessGPhoto$FG$photo_id(gPhoto));
        parcel.writeString(GPhoto$$PackageHelper.accessGPhoto$FG$comments_count(gPhoto));
        parcel.writeString(GPhoto$$PackageHelper.accessGPhoto$FG$width(gPhoto));
        parcel.writeString(GPhoto$$PackageHelper.accessGPhoto$FG$text(gPhoto));
        parcel.writeString(GPhoto$$PackageHelper.accessGPhoto$FG$cloudinary_id(gPhoto));
        parcel.writeString(GPhoto$$PackageHelper.accessGPhoto$FG$url(gPhoto));
        parcel.writeString(GPhoto$$PackageHelper.accessGPhoto$FG$notlikes_count(gPhoto));
        parcel.writeString(GPhoto$$PackageHelper.accessGPhoto$FG$height(gPhoto));
    }

    /**
     * Six source strings in a fixed order, read back by readGStatus in the same order.
     */
    private void writeGStatus(GStatus gStatus, Parcel parcel, int flags) {
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$likes_count(gStatus));
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$creation_time(gStatus));
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$status_id(gStatus));
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$comments_count(gStatus));
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$text(gStatus));
        parcel.writeString(GStatus$$PackageHelper.accessGStatus$FG$notlikes_count(gStatus));
    }

    @Override
    public int describeContents() {
        // 0 because nothing written here is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild the wrapper from
     * a Parcel.
     */
    public static final Creator$$37 CREATOR = new Creator$$37();

    public static final class Creator$$37 implements Parcelable.Creator<Status_User$$Parcelable> {
        @Override
        public Status_User$$Parcelable createFromParcel(Parcel parcel) {
            return new Status_User$$Parcelable(parcel);
        }

        @Override
        public Status_User$$Parcelable[] newArray(int size) {
            return new Status_User$$Parcelable[size];
        }
    }

    public Status_User$$Parcelable(Parcel parcel) {
        // Reads the flag written by writeToParcel first. It is compared only with -1, so any other
        // value leads into the field reads.
        statusUser = parcel.readInt() == -1 ? null : readStatusUser(parcel);
    }

    private Status_User readStatusUser(Parcel parcel) {
        Status_User statusUser = new Status_User();

        // Each part's flag is read just before its data, matching the write order owner, photo,
        // source.
        statusUser.owner = parcel.readInt() == -1 ? null : readOwner(parcel);
        statusUser.photo = parcel.readInt() == -1 ? null : readGPhoto(parcel);
        statusUser.source = parcel.readInt() == -1 ? null : readGStatus(parcel);

        int usersSize = parcel.readInt();
        // A negative size means a null list. The loop below then never runs, so users.add is never
        // called on null.
        ArrayList<Owner> users = usersSize < 0 ? null : new ArrayList<Owner>();

        for (int usersIndex = 0; usersIndex < usersSize; usersIndex++) {

            Owner user = (parcel.readInt()) == -1 ? null : readOwner(parcel);
            users.add(user);
        }

        statusUser.users = users;
        statusUser.likes_count = parcel.readString();
        statusUser.creation_time = parcel.readString();
        statusUser.feed_image = parcel.readString();
        statusUser.comments_count = parcel.readString();
        statusUser.description = parcel.readString();
        statusUser._id = parcel.readString();
        statusUser.title = parcel.readString();
        statusUser.type = parcel.readString();

        return statusUser;
    }

    /**
     * Takes exactly what writeOwner wrote, through the same Owner$$Parcelable wrapper.
     */
    private Owner readOwner(Parcel parcel) {
        return new Owner$$Parcelable(parcel).getParcel();
    }

    /**
     * Sets the values back in the order writeGPhoto wrote them, into a fresh GPhoto.
     */
    private GPhoto readGPhoto(Parcel parcel) {
        GPhoto gPhoto = new GPhoto();

        GPhoto$$PackageHelper.accessGPhoto$FS$likes_count(gPhoto, parcel.readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$event_id(gPhoto, parcel.readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$photo_id(gPhoto, parcel.readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$comments_count(gPhoto, parcel.readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$width(gPhoto, parcel.readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$text(gPhoto, parcel.readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$cloudinary_id(gPhoto, parcel.readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$url(gPhoto, parcel.readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$notlikes_count(gPhoto, parcel.readString());
        GPhoto$$PackageHelper.accessGPhoto$FS$height(gPhoto, parcel.readString());

        return gPhoto;
    }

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

    @Override
    public Status_User getParcel() {
        return statusUser;
    }
}
