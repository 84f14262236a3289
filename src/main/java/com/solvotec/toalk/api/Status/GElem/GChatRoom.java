package com.solvotec.toalk.api.Status.GElem;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * A clan topic ("chat room") node shared in a status: its text, its author and its club. Fields
 * stay package-private because GChatRoom$$Parcelable and GChatRoom$$PackageHelper read and write
 * them directly.
 */
@Parcel
public class GChatRoom {

    String room_id;
    String text;
    String account_id;
    String account_name;
    String account_picture;
    String club_id;
    String club_name;

    public GChatRoom() {
    }

    /**
     * Only the node's "properties" object is read, and each key is copied only when present, so a
     * missing key leaves null.
     */
    public GChatRoom(JSONObject body) throws JSONException {
        if (body.has("properties")) {
            JSONObject properties = body.getJSONObject("properties");
            if (properties.has("room_id"))
                room_id = properties.getString("room_id");
            if (properties.has("text"))
                text = properties.getString("text");
            if (properties.has("account_id"))
                account_id = properties.getString("account_id");
            if (properties.has("account_name"))
                account_name = properties.getString("account_name");
            if (properties.has("account_picture"))
                account_picture = properties.getString("account_picture");
            if (properties.has("club_id"))
                club_id = properties.getString("club_id");
            if (properties.has("club_name"))
                club_name = properties.getString("club_name");
        }
    }

    public String getText() {
        return text;
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getAccount_picture() {
        return account_picture;
    }
}
