/*
 * Lets an Account cross an Android Parcel. writeToParcel writes a presence int and, for a non-null
 * account, three strings. The Parcel constructor, reached through CREATOR, reads the int and only
 * then the strings. Reader and writer share no schema, so readAccount must pull the fields in
 * exactly the sequence writeAccount pushes them.
 */
package com.solvotec.toalk.api.Clan;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps an Account. A leading -1 means null, 1 means screen_name, _id and picture follow, in the
 * order Comment$$Parcelable and Argoment$$Parcelable also use.
 */
public class Account$$Parcelable implements Parcelable, ParcelWrapper<com.solvotec.toalk.api.Clan.Account> {

    private com.solvotec.toalk.api.Clan.Account account$$0;

    /**
     * Android looks up the Creator through this public static field named CREATOR when it
     * unparcels an Account$$Parcelable.
     */
    public static final Creator$$1 CREATOR = new Creator$$1();

    public Account$$Parcelable(Parcel parcel) {
        com.solvotec.toalk.api.Clan.Account account = null;
        // Only -1 counts as absent. Any other value is taken to mean the three strings follow.
        if (parcel.readInt() != -1) {
            account = readAccount(parcel);
        }
        // Stays null when the flag was -1, so getParcel then returns null.
        this.account$$0 = account;
    }

    public Account$$Parcelable(com.solvotec.toalk.api.Clan.Account account) {
        this.account$$0 = account;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (account$$0 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeAccount(account$$0, parcel, flags);
        }
    }

    private com.solvotec.toalk.api.Clan.Account readAccount(Parcel parcel) {
        // Fields are assigned directly on a fresh Account, so its setters are not involved.
        com.solvotec.toalk.api.Clan.Account account = new com.solvotec.toalk.api.Clan.Account();
        account.screen_name = parcel.readString();
        account._id = parcel.readString();
        account.picture = parcel.readString();
        return account;
    }

    private void writeAccount(com.solvotec.toalk.api.Clan.Account account, Parcel parcel, int flags) {
        // A null string is written as null and read back as null, so partial accounts round-trip
        // unchanged.
        parcel.writeString(account.screen_name);
        parcel.writeString(account._id);
        parcel.writeString(account.picture);
    }

    public int describeContents() {
        // 0 declares that no file descriptors are inside.
        return 0;
    }

    public com.solvotec.toalk.api.Clan.Account getParcel() {
        return account$$0;
    }

    public static final class Creator$$1 implements Creator<Account$$Parcelable> {
        public Account$$Parcelable createFromParcel(Parcel parcel) {
            return new Account$$Parcelable(parcel);
        }

        public Account$$Parcelable[] newArray(int size) {
            // Holds size null slots, as the Parcelable.Creator contract expects.
            return new Account$$Parcelable[size];
        }
    }
}
