// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Callback (Twitter Kit is served by no
// registry): what a Twitter Kit call reports back to.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
