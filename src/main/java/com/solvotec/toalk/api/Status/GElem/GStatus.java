/*
 * Holds one status post as six strings: id, text, creation time and the like, not-like and comment
 * counts. The fields are filled either from a JSON object or directly at package level by
 * GStatus$$Parcelable and GStatus$$PackageHelper. Getters and setters cover every field except
 * creation_time.
 */
package com.solvotec.toalk.api.Status.GElem;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class GStatus {

    String status_id;
    String likes_count;
    String comments_count;
    String notlikes_count;
    String text;
    String creation_time;

    /**
     * GStatus$$Parcelable calls this to get an empty status before it assigns each field.
     */
    public GStatus() {
    }

    public GStatus(JSONObject jsonObject) throws JSONException{
        // Without a properties object every field stays null, and inside it each key is copied
        // only when present, so missing keys also leave null. getJSONObject throws JSONException
        // when properties exists but is not an object.
        if (jsonObject.has("properties")){
            JSONObject top_mainObject = jsonObject.getJSONObject("properties");
            if(top_mainObject.has("status_id"))
                status_id = top_mainObject.getString("status_id");
            if(top_mainObject.has("likes_count"))
                likes_count= top_mainObject.getString("likes_count");
            if(top_mainObject.has("comments_count"))
                comments_count= top_mainObject.getString("comments_count");
            if(top_mainObject.has("notlikes_count"))
                notlikes_count = top_mainObject.getString("notlikes_count");

            if (top_mainObject.has("text"))
                text = top_mainObject.getString("text");
            if (top_mainObject.has("creation_time"))
                creation_time = top_mainObject.getString("creation_time");
        }
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(String likes_count) {
        this.likes_count = likes_count;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public String getNotlikes_count() {
        return notlikes_count;
    }

    public void setNotlikes_count(String notlikes_count) {
        this.notlikes_count = notlikes_count;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
