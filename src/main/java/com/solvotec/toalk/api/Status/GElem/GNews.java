package com.solvotec.toalk.api.Status.GElem;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * A news node shared or commented in a status. Fields stay package-private because
 * GNews$$Parcelable and GNews$$PackageHelper read and write them directly. Counts are kept as the
 * strings the JSON gave.
 */
@Parcel
public class GNews {

    String news_id;
    String title;
    String description;
    String link;
    String picture;
    String source_name;
    String source_picture;
    String likes_count;
    String notlikes_count;
    String comments_count;
    /**
     * ISO time "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", as the status rows parse it.
     */
    String creation_time;

    public GNews() {
    }

    /**
     * Only the node's "properties" object is read, and each key is copied only when present, so a
     * missing key leaves null.
     */
    public GNews(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("properties")) {
            JSONObject properties = jsonObject.getJSONObject("properties");
            if (properties.has("news_id"))
                news_id = properties.getString("news_id");
            if (properties.has("title"))
                title = properties.getString("title");
            if (properties.has("description"))
                description = properties.getString("description");
            if (properties.has("link"))
                link = properties.getString("link");
            if (properties.has("picture"))
                picture = properties.getString("picture");
            if (properties.has("source_name"))
                source_name = properties.getString("source_name");
            if (properties.has("source_picture"))
                source_picture = properties.getString("source_picture");
            if (properties.has("likes_count"))
                likes_count = properties.getString("likes_count");
            if (properties.has("notlikes_count"))
                notlikes_count = properties.getString("notlikes_count");
            if (properties.has("comments_count"))
                comments_count = properties.getString("comments_count");
            if (properties.has("creation_time"))
                creation_time = properties.getString("creation_time");
        }
    }

    public String getNews_id() {
        return news_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getPicture() {
        return picture;
    }

    public String getSource_name() {
        return source_name;
    }

    public String getSource_picture() {
        return source_picture;
    }

    public String getLikes_count() {
        return likes_count;
    }

    public String getComments_count() {
        return comments_count;
    }

    public String getCreation_time() {
        return creation_time;
    }
}
