package com.solvotec.toalk.api.Users;

import java.util.ArrayList;

/**
 * The ids of the users one account follows, or of its followers, as Me keeps them in its
 * preferences through Gson.
 */
public class UserFollowList {

    private ArrayList<String> users;

    public ArrayList<String> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<String> users) {
        this.users = users;
    }
}
