// Stand-in for Simple Facebook's com.sromku.simple.fb.SimpleFacebook (served by no registry; a
// sign-in service is not rebuilt). It signs in as the account given in the Java system properties
// toalk.facebook.id and toalk.facebook.token (user id and access token; toalk.facebook.name,
// toalk.facebook.email and toalk.facebook.friends, comma-separated friends' ids, are optional),
// never over a network; the token is handed on as facebook-android-sdk 4.8.0's AccessToken. With
// no account set, login reports onFail, and getProfile and getFriends do not answer. Answers are
// posted on the main looper, as a real sign-in returns after the caller's click handler.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SimpleFacebook {

    private static final SimpleFacebook INSTANCE = new SimpleFacebook();

    private String packageName;

    public static SimpleFacebook getInstance(Activity activity) {
        INSTANCE.packageName = activity.getPackageName();
        return INSTANCE;
    }

    private static String id() {
        return System.getProperty("toalk.facebook.id");
    }

    private static String token() {
        return System.getProperty("toalk.facebook.token");
    }

    private static boolean signedIn() {
        return id() != null && token() != null;
    }

    public void login(final OnLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (signedIn()) {
                    listener.onLogin(token(), Collections.<Permission>emptyList(), Collections.<Permission>emptyList());
                } else {
                    listener.onFail("No Facebook account set (toalk.facebook.id, toalk.facebook.token)");
                }
            }
        });
    }

    /** The signed-in account's token, or null when no account is set. */
    public AccessToken getAccessToken() {
        if (!signedIn()) {
            return null;
        }
        String appId = FacebookSdk.isInitialized() ? FacebookSdk.getApplicationId() : null;
        return new AccessToken(token(), appId != null ? appId : packageName, id(), null, null, null, null, null);
    }

    public void getProfile(final OnProfileListener listener) {
        if (!signedIn()) {
            return;
        }
        final Profile profile = new Profile(id(), System.getProperty("toalk.facebook.name"), System.getProperty("toalk.facebook.email"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(profile);
            }
        });
    }

    public void getFriends(final OnFriendsListener listener) {
        if (!signedIn()) {
            return;
        }
        final List<Profile> friends = new ArrayList<>();
        for (String friendId : System.getProperty("toalk.facebook.friends", "").split(",")) {
            if (!friendId.trim().isEmpty()) {
                friends.add(new Profile(friendId.trim(), null, null));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(friends);
            }
        });
    }

    /** The sign-in starts no activity, so no result is this one's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
