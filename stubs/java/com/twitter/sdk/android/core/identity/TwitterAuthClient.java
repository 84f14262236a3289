// Stand-in for Twitter Kit's com.twitter.sdk.android.core.identity.TwitterAuthClient (Twitter Kit
// is served by no registry; a sign-in service is not rebuilt). It signs in as the account given in
// the Java system properties toalk.twitter.id (numeric user id), toalk.twitter.token and
// toalk.twitter.secret (its OAuth access token and secret), never over a network. With any of them
// missing the sign-in fails. The answer is posted on the main looper, as a real sign-in returns
// after the caller's click handler.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        final String id = System.getProperty("toalk.twitter.id");
        final String token = System.getProperty("toalk.twitter.token");
        final String secret = System.getProperty("toalk.twitter.secret");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (id == null || token == null || secret == null) {
                    callback.failure(new TwitterException("No Twitter account set (toalk.twitter.id, toalk.twitter.token, toalk.twitter.secret)"));
                    return;
                }
                long userId;
                try {
                    userId = Long.parseLong(id.trim());
                } catch (NumberFormatException e) {
                    callback.failure(new TwitterException("toalk.twitter.id is not a numeric user id: " + id));
                    return;
                }
                callback.success(new Result<>(new TwitterSession(new TwitterAuthToken(token, secret), userId)));
            }
        });
    }

    /** The sign-in starts no activity, so no result is this client's. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
