// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetcomposer.TweetComposer (Twitter Kit is
// served by no registry): the composer hands the text on to the platform's share Intent
// (ACTION_SEND, text/plain), where the user picks the app and confirms; an image is added as its
// link at the end of the text.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TweetComposer {

    public static class Builder {

        private final Context context;
        private String text = "";
        private Uri image;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        public void show() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, image == null ? text : text + " " + image);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
