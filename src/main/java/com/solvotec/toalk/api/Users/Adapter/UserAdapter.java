package com.solvotec.toalk.api.Users.Adapter;

import android.content.Context;

import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.api.Users.UsersApi;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;

import java.util.ArrayList;

/**
 * Result lists (search, followers, following, friends), which can load further pages.
 */
public class UserAdapter extends UsersAdapter {

    private boolean loadNext = true;

    public UserAdapter(Context context, ArrayList<User> users) {
        super(context, users);
    }

    @Override
    public void setItems(ArrayList<User> users) {
        this.usersArrayList = users;
        loadNext = true;
    }

    /**
     * Asks for the page after the loaded rows, with "&skip=" + their count appended to url, and
     * appends it. An empty page stops further requests. The callback runs once in every case, so
     * the caller can clear its loading flag.
     */
    public void loadNextData(String url, final CallbackFunction callbackFunction) {
        if (loadNext && usersArrayList.size() > 0) {
            UsersApi.getUsersByUrl(url + "&skip=" + usersArrayList.size(), new UsersApi.UsersCallback() {
                @Override
                public void onSuccess(ArrayList<User> users) {
                    usersArrayList.addAll(users);
                    notifyDataSetChanged();
                    loadNext = users.size() > 0;
                    callbackFunction.callbackCall();
                }

                @Override
                public void onError() {
                    callbackFunction.callbackCall();
                }
            });
        } else {
            callbackFunction.callbackCall();
        }
    }
}
