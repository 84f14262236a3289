/*
 * Holds one chat message with its room, author account and club details as plain strings, filled
 * either from a JSON object or field by field. The JSON constructor copies each known key out of a
 * nested "properties" object and leaves any missing key as null. The no-argument constructor and
 * package-private fields let GChatMessage$$Parcelable and GChatMessage$$PackageHelper, in the same
 * package, create instances and read or write the fields directly.
 */
package com.solvotec.toalk.api.Status.GElem;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class GChatMessage {

    /**
     * The fields carry no access modifier, which lets same-package classes assign them directly;
     * each starts as null until assigned.
     */
    String message_id;
    String text;

    String room_id;
    String room_text;
    String room_account_id;
    String room_account_name;
    String room_account_picture;

    String account_id;
    String account_name;
    String account_picture;

    String club_id;
    String club_name;

    /**
     * Used when rebuilding a message from a parcel, where every field is then assigned from the
     * stream.
     */
    public GChatMessage() {}

    /**
     * Example: {"properties":{"text":"hi","room_id":"7"}} gives text "hi" and room_id "7", with
     * the other ten fields null. A body without "properties" gives an instance with all twelve
     * fields null.
     */
    public GChatMessage(JSONObject body) throws JSONException {


        if (body.has("properties")) {
            // Throws JSONException if "properties" exists but is not a JSON object. Any exception
            // from getString below also propagates, so construction does not finish.
            JSONObject properties = body.getJSONObject("properties");

            // Each key is checked with has first, so an absent key leaves its field untouched
            // instead of throwing.
            if (properties.has("message_id")) {
                this.message_id = properties.getString("message_id");
            }

            if (properties.has("text")) {
                this.text = properties.getString("text");
            }

            if (properties.has("account_id")) {
                this.account_id = properties.getString("account_id");
            }

            if (properties.has("account_name")) {
                this.account_name = properties.getString("account_name");
            }

            if (properties.has("account_picture")) {
                this.account_picture = properties.getString("account_picture");
            }

            if (properties.has("room_id")) {
                this.room_id = properties.getString("room_id");
            }

            if (properties.has("room_text")) {
                this.room_text = properties.getString("room_text");
            }

            if (properties.has("room_account_id")) {
                this.room_account_id = properties.getString("room_account_id");
            }

            if (properties.has("room_account_name")) {
                this.room_account_name = properties.getString("room_account_name");
            }

            if (properties.has("room_account_picture")) {
                this.room_account_picture = properties.getString("room_account_picture");
            }

            if (properties.has("club_id")) {
                this.club_id = properties.getString("club_id");
            }

            if (properties.has("club_name")) {
                this.club_name = properties.getString("club_name");
            }

        }
    }

    /**
     * The getters and setters below read and assign fields directly without validation, the same
     * access the package helper gives.
     */
    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_text() {
        return room_text;
    }

    public void setRoom_text(String room_text) {
        this.room_text = room_text;
    }

    public String getRoom_account_id() {
        return room_account_id;
    }

    public void setRoom_account_id(String room_account_id) {
        this.room_account_id = room_account_id;
    }

    public String getRoom_account_name() {
        return room_account_name;
    }

    public void setRoom_account_name(String room_account_name) {
        this.room_account_name = room_account_name;
    }

    public String getRoom_account_picture() {
        return room_account_picture;
    }

    public void setRoom_account_picture(String room_account_picture) {
        this.room_account_picture = room_account_picture;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAccount_picture() {
        return account_picture;
    }

    public void setAccount_picture(String account_picture) {
        this.account_picture = account_picture;
    }

    public String getClub_id() {
        return club_id;
    }

    public void setClub_id(String club_id) {
        this.club_id = club_id;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }
}
