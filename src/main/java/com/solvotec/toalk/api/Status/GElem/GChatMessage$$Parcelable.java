/*
 * Carries a single GChatMessage, or null, across an Android Parcel for the Parceler library.
 * Writing emits an int marker, -1 for null and 1 otherwise, followed by the twelve string fields
 * in one fixed order. Reading checks the marker, then builds a new message by reading the strings
 * back in that same order. The static CREATOR lets Android rebuild the wrapper from a parcel, and
 * getParcel hands the message back.
 */
package com.solvotec.toalk.api.Status.GElem;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class GChatMessage$$Parcelable
    implements Parcelable, ParcelWrapper<com.solvotec.toalk.api.Status.GElem.GChatMessage>
{

    /**
     * Android looks up this public static field by name to recreate the wrapper when unparcelling.
     */
    public static final Creator$$21 CREATOR = new Creator$$21();

    private com.solvotec.toalk.api.Status.GElem.GChatMessage chatMessage;

    public GChatMessage$$Parcelable(Parcel parcel)
    {
        GChatMessage readMessage;
        // -1 marks a null instance
        if(parcel.readInt() == -1){
            readMessage = null;
        }
        else  {
            // Any marker other than -1 counts as present, so the reader does not check for exactly
            // the writer's 1.
            readMessage = readcom_solvotec_toalk_api_Status_GElem_GChatMessage(parcel);
        }
        chatMessage = readMessage;
    }

    public GChatMessage$$Parcelable(GChatMessage message)
    {
        chatMessage = message;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        if(chatMessage == null)  {
            parcel.writeInt(-1);
        } else  {
            parcel.writeInt(1);
            writecom_solvotec_toalk_api_Status_GElem_GChatMessage(chatMessage, parcel, flags);
        }
    }

    /**
     * Field order here must match the write method line for line. Swapping or adding a field on
     * one side only shifts every later string into the wrong field.
     */
    private GChatMessage readcom_solvotec_toalk_api_Status_GElem_GChatMessage(Parcel parcel)
    {
        GChatMessage message = new GChatMessage();
        message.room_id = parcel.readString();
        message.room_account_picture = parcel.readString();
        message.room_text = parcel.readString();
        message.room_account_name = parcel.readString();
        message.account_id = parcel.readString();
        message.account_name = parcel.readString();
        message.club_id = parcel.readString();
        message.message_id = parcel.readString();
        message.text = parcel.readString();
        message.club_name = parcel.readString();
        message.account_picture = parcel.readString();
        message.room_account_id = parcel.readString();
        return message;
    }

    private void writecom_solvotec_toalk_api_Status_GElem_GChatMessage(GChatMessage message, Parcel parcel, int flags)
    {
        // A null field goes through writeString and comes back as null, so values absent from the
        // JSON survive the round trip.
        parcel.writeString(message.room_id);
        parcel.writeString(message.room_account_picture);
        parcel.writeString(message.room_text);
        parcel.writeString(message.room_account_name);
        parcel.writeString(message.account_id);
        parcel.writeString(message.account_name);
        parcel.writeString(message.club_id);
        parcel.writeString(message.message_id);
        parcel.writeString(message.text);
        parcel.writeString(message.club_name);
        parcel.writeString(message.account_picture);
        parcel.writeString(message.room_account_id);
    }

    @Override
    public GChatMessage getParcel()
    {
        return chatMessage;
    }

    public static final class Creator$$21 implements Parcelable.Creator<GChatMessage$$Parcelable>
    {
        @Override
        public GChatMessage$$Parcelable createFromParcel(Parcel parcel)
        {
            return new GChatMessage$$Parcelable(parcel);
        }

        @Override
        public GChatMessage$$Parcelable[] newArray(int size)
        {
            return new GChatMessage$$Parcelable[size];
        }
    }

}
