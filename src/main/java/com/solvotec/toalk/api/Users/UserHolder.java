package com.solvotec.toalk.api.Users;

import org.parceler.Parcel;

/**
 * A light reference to a user, id and screen name only, passed to UserActivity under the extra
 * "User_h". UserHolder$$Parcelable reads and writes the fields directly.
 */
@Parcel
public class UserHolder {

    String _id;
    String screen_name;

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
}
