/*
 * Carries a Comment through an Android Parcel as a Parceler ParcelWrapper. The Comment constructor
 * holds the object, writeToParcel flattens it, the Parcel constructor (reached through CREATOR)
 * rebuilds it, and getParcel hands it back. Reads must mirror the writes field for field: four
 * strings, then an account marker with three strings, then a points marker with the value. Every
 * optional part is preceded by -1 for null or 1 for present.
 */
package com.solvotec.toalk.api.Clan;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Comment$$Parcelable implements Parcelable, ParcelWrapper<com.solvotec.toalk.api.Clan.Comment> {

    private com.solvotec.toalk.api.Clan.Comment comment$$0;

    public static final Creator$$3 CREATOR = new Creator$$3();

    public Comment$$Parcelable(Parcel parcel) {
        com.solvotec.toalk.api.Clan.Comment comment = null;
        // A leading -1 marks a null comment, so nothing more is read and getParcel returns null.
        if (parcel.readInt() != -1) {
            comment = readComment(parcel);
        }
        this.comment$$0 = comment;
    }

    public Comment$$Parcelable(com.solvotec.toalk.api.Clan.Comment comment) {
        this.comment$$0 = comment;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (comment$$0 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeComment(comment$$0, parcel, flags);
        }
    }

    private com.solvotec.toalk.api.Clan.Comment readComment(Parcel parcel) {
        com.solvotec.toalk.api.Clan.Comment comment = new com.solvotec.toalk.api.Clan.Comment();
        comment.creation_time = parcel.readString();
        comment._id = parcel.readString();
        comment.text = parcel.readString();
        comment.room = parcel.readString();
        com.solvotec.toalk.api.Clan.Account account = null;
        if (parcel.readInt() != -1) {
            account = readAccount(parcel);
        }
        comment.account = account;
        Integer points = null;
        // The writer puts 1 before present points and -1 for null, and this >= 0 test accepts the
        // 1. Any change to the marker values must change both sides.
        if (parcel.readInt() >= 0) {
            points = parcel.readInt();
        }
        comment.points = points;
        return comment;
    }

    private com.solvotec.toalk.api.Clan.Account readAccount(Parcel parcel) {
        com.solvotec.toalk.api.Clan.Account account = new com.solvotec.toalk.api.Clan.Account();
        account.screen_name = parcel.readString();
        account._id = parcel.readString();
        account.picture = parcel.readString();
        return account;
    }

    private void writeComment(com.solvotec.toalk.api.Clan.Comment comment, Parcel parcel, int flags) {
        parcel.writeString(comment.creation_time);
        parcel.writeString(comment._id);
        parcel.writeString(comment.text);
        parcel.writeString(comment.room);
        // The account marker comes after the four strings on both sides. Reordering either
        // readComment or this method alone would shift every later read.
        if (comment.account == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeAccount(comment.account, parcel, flags);
        }
        if (comment.points == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(comment.points);
        }
    }

    private void writeAccount(com.solvotec.toalk.api.Clan.Account account, Parcel parcel, int flags) {
        parcel.writeString(account.screen_name);
        parcel.writeString(account._id);
        parcel.writeString(account.picture);
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public com.solvotec.toalk.api.Clan.Comment getParcel() {
        return comment$$0;
    }

    /**
     * Android looks up CREATOR to rebuild a wrapper from a Parcel, and uses newArray for arrays of
     * wrappers.
     */
    public static final class Creator$$3 implements Creator<Comment$$Parcelable> {
        public Comment$$Parcelable createFromParcel(Parcel parcel) {
            return new Comment$$Parcelable(parcel);
        }

        public Comment$$Parcelable[] newArray(int size) {
            return new Comment$$Parcelable[size];
        }
    }
}
