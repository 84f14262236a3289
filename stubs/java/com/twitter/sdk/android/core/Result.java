// Stand-in for Twitter Kit's com.twitter.sdk.android.core.Result (Twitter Kit is served by no
// registry): the value a successful call hands to Callback.success.
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
