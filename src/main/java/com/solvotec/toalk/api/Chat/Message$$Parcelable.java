/*
 * Flattens a Message into an Android Parcel and rebuilds it. writeToParcel writes a presence int
 * and then the three strings, and the Parcel constructor, reached through CREATOR, reads them back
 * in the same order. A Parcel carries no field names, so writeMessage and readMessage must stay in
 * step: swapping two lines in one of them silently swaps the values.
 */
package com.solvotec.toalk.api.Chat;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a Message. A leading -1 means null, 1 means _id, text and creation_time follow.
 */
public class Message$$Parcelable implements Parcelable, ParcelWrapper<Message> {
    /**
     * Android looks up the Creator through a public static field named exactly CREATOR.
     */
    public static final Creator$$0 CREATOR = new Creator$$0();
    private Message message;

    public Message$$Parcelable(Message message) {
        this.message = message;
    }

    public Message$$Parcelable(Parcel in) {
        // Any flag other than -1, normally the 1 that writeToParcel writes, means that three
        // strings follow.
        message = in.readInt() == -1 ? null : readMessage(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (message == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeMessage(message, dest, flags);
        }
    }

    private Message readMessage(Parcel parcel) {
        Message message = new Message();
        // A null field survives the round trip, because writeString records null and readString
        // returns it.
        message._id = parcel.readString();
        message.text = parcel.readString();
        message.creation_time = parcel.readString();
        return message;
    }

    private void writeMessage(Message message, Parcel parcel, int flags) {
        parcel.writeString(message._id);
        parcel.writeString(message.text);
        parcel.writeString(message.creation_time);
    }

    @Override
    public int describeContents () {
        // 0 declares that no file descriptors are inside.
        return 0;
    }

    @Override
    public Message getParcel() {
        // Returns the held instance itself, not a copy.
        return message;
    }

    public static final class Creator$$0 implements android.os.Parcelable.Creator<Message$$Parcelable> {
        @Override
        public Message$$Parcelable createFromParcel(Parcel in) {
            return new Message$$Parcelable(in);
        }

        @Override
        public Message$$Parcelable[] newArray(int size) {
            return new Message$$Parcelable[size];
        }
    }
}
