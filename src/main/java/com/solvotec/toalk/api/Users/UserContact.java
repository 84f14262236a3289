package com.solvotec.toalk.api.Users;

import org.parceler.Parcel;

/**
 * One contact from the address book, Facebook or Twitter. Gson sends lists of them to the server
 * (SendContactService, UsersApi.getRubricaFriends), so the field names are the JSON keys; a value
 * never set is left out. UserContact$$Parcelable reads and writes the fields directly.
 */
@Parcel
public class UserContact {

    String name;
    String email;
    String phone;
    String facebook;
    String twitter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }
}
