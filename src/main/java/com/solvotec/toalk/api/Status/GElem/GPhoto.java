package com.solvotec.toalk.api.Status.GElem;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * A photo node attached to a status. Fields stay package-private because GPhoto$$Parcelable and
 * GPhoto$$PackageHelper read and write them directly. Only the url is shown by the app; the other
 * values travel with it.
 */
@Parcel
public class GPhoto {

    String photo_id;
    String url;
    String cloudinary_id;
    String event_id;
    String text;
    String width;
    String height;
    String likes_count;
    String notlikes_count;
    String comments_count;

    public GPhoto() {
    }

    /**
     * Only the node's "properties" object is read, and each key is copied only when present, so a
     * missing key leaves null.
     */
    public GPhoto(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("properties")) {
            JSONObject properties = jsonObject.getJSONObject("properties");
            if (properties.has("photo_id"))
                photo_id = properties.getString("photo_id");
            if (properties.has("url"))
                url = properties.getString("url");
            if (properties.has("cloudinary_id"))
                cloudinary_id = properties.getString("cloudinary_id");
            if (properties.has("event_id"))
                event_id = properties.getString("event_id");
            if (properties.has("text"))
                text = properties.getString("text");
            if (properties.has("width"))
                width = properties.getString("width");
            if (properties.has("height"))
                height = properties.getString("height");
            if (properties.has("likes_count"))
                likes_count = properties.getString("likes_count");
            if (properties.has("notlikes_count"))
                notlikes_count = properties.getString("notlikes_count");
            if (properties.has("comments_count"))
                comments_count = properties.getString("comments_count");
        }
    }

    public String getUrl() {
        return url;
    }
}
