package com.solvotec.toalk.api.Clan;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The author of a clan topic, a clan comment or a feed/status comment: id, screen name and picture
 * url. Argoment and Comment fill it through the setters; Gson fills it for Comments.Comment. The
 * fields are public because Argoment$$Parcelable, Comment$$Parcelable and Account$$Parcelable
 * read and write them directly, in the order screen_name, _id, picture.
 */
@Parcel
public class Account {

    @SerializedName("screen_name")
    public String screen_name;
    @SerializedName("_id")
    public String _id;
    @SerializedName("picture")
    public String picture;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
