package com.solvotec.toalk.classes.MediaControllers.ImagesFromHtml;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Html.ImageGetter that never hands back the real image: every source yields a transparent
 * placeholder, and the loaded image goes into the container ImageView only when it is the first
 * one or is wider than the one already shown.
 */
public class URLImageParser implements Html.ImageGetter {
    Context context;
ImageView container;


    /***
     * Construct the URLImageParser which will execute AsyncTask and refresh the container
     * @param container
     * @param context
     */
    public URLImageParser(ImageView container, Context context) {
        this.context = context;


        this.container = container;
    }

    @Override
    public Drawable getDrawable(String source) {
        ColorDrawable urlDrawable;

        try {


            // Inline data URIs are decoded at once on the calling thread; any other source is
            // treated as a URL and fetched by an AsyncTask.
            if (source.matches("data:image.*base64.*")) {
                // The greedy pattern removes everything through the last "base64" in the string,
                // so "data:image/png;base64,AAAA" becomes ",AAAA" with the comma kept.
                source = source.replaceAll("data:image.*base64", "");
                byte[] data = Base64.decode(source, Base64.DEFAULT);
                Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
                Drawable d = new BitmapDrawable(context.getResources(), b);

                // show the decoded image if the container is empty or it is wider than the current one
                Drawable imageDrawable = container.getDrawable();
                if (imageDrawable == null) {
                    container.setImageDrawable(d);
                    container.setVisibility(View.VISIBLE);
                } else {
                    // Wider wins: with a 200px image shown, a 150px one is ignored and a 300px one
                    // replaces it.
                    if (imageDrawable.getIntrinsicWidth() < d.getIntrinsicWidth()) {
                        container.setImageDrawable(d);
                        container.setVisibility(View.VISIBLE);
                    }
                }


                // The transparent ColorDrawable is returned so the HTML text holds no inline
                // image.
                urlDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);
            }

            else {
                // do a async task to handle a large image or a network issue
                URLDrawable urlDrawable1 = new URLDrawable();
                // The task sets this URLDrawable's drawable field when a download succeeds.
                final ImageGetterAsyncTask asyncTask = new ImageGetterAsyncTask(urlDrawable1);

                asyncTask.execute(source);
                urlDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            urlDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        }

        return urlDrawable;

    }

    /**
     * Async task to download the media files
     */
    public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
        URLDrawable urlDrawable;

        public ImageGetterAsyncTask(URLDrawable d) {
            this.urlDrawable = d;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            String source = params[0];
            return fetchDrawable(source);
        }


        @Override
        protected void onPostExecute(Drawable result) {
            // A null result means fetchDrawable failed, so the container is left unchanged.
            if (result != null) {
                // change the reference of the current drawable to the result
                // from the HTTP call
                this.urlDrawable.drawable = result;

                // show the result if the container is empty or it is wider than the current one
                Drawable imageDrawable = container.getDrawable();
                if (imageDrawable == null) {
                    container.setImageDrawable(result);
                    container.setVisibility(View.VISIBLE);
                } else {
                    if (imageDrawable.getIntrinsicWidth() < result.getIntrinsicWidth()) {
                        container.setImageDrawable(result);
                        container.setVisibility(View.VISIBLE);
                    }
                }
            }


        }

        /**
         * Get the Drawable from URL
         */
        public Drawable fetchDrawable(String urlString) {
            try {
                // Any failure here, including a content object that is not an InputStream, is
                // caught below and yields null.
                InputStream is = (InputStream) new URL(urlString).getContent();
                // This runs on the task's worker thread, so the image is handed to onPostExecute,
                // which shows it on the UI thread.
                return Drawable.createFromStream(is, "src");


            } catch (Exception e) {
                return null;
            }
        }
    }
}
