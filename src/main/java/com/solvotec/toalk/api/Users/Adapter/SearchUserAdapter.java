package com.solvotec.toalk.api.Users.Adapter;

import android.content.Context;

import com.solvotec.toalk.api.Users.User;

import java.util.ArrayList;

/**
 * The suggested users shown before any search. It loads no further pages; the search screens
 * replace it with a UserAdapter for results.
 */
public class SearchUserAdapter extends UsersAdapter {

    public SearchUserAdapter(Context context, ArrayList<User> users) {
        super(context, users);
    }

    @Override
    public void setItems(ArrayList<User> users) {
        this.usersArrayList = users;
    }
}
