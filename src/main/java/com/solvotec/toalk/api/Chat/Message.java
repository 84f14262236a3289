package com.solvotec.toalk.api.Chat;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One direct message, as Gson maps each element of the bare array that ChatApi.getMessages
 * receives. Message$$Parcelable reads and writes the fields directly.
 */
@Parcel
public class Message {

    @SerializedName("_id")
    public String _id;
    @SerializedName("text")
    public String text;
    @SerializedName("creation_time")
    public String creation_time;
}
