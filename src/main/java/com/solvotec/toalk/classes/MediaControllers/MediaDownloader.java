package com.solvotec.toalk.classes.MediaControllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.Callbacks.CallbackWithResult;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.IOException;

/**
 * Image loading for news, crests and avatars, handed on to Picasso (its memory and disk cache, and
 * the cancelling of a recycled ImageView's earlier request). The progress view given with a news
 * image is hidden once the image has loaded or failed.
 */
public class MediaDownloader {

    private Context mContext;

    public MediaDownloader(Context context) {
        this.mContext = context;
    }

    /**
     * Downloads the image off the main thread and hands it to the callback as a Drawable, or null
     * when it cannot be had.
     */
    public void downloadImmagine(final String url, final CallbackWithResult callback) {
        new AsyncTask<Void, Void, Drawable>() {
            @Override
            protected Drawable doInBackground(Void... params) {
                try {
                    Bitmap bitmap = Picasso.with(mContext).load(url).get();
                    return bitmap != null ? new BitmapDrawable(mContext.getResources(), bitmap) : null;
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Drawable drawable) {
                callback.callbackCall(drawable);
            }
        }.execute();
    }

    /**
     * Image of a news item (photo, video thumbnail).
     */
    public void loadFeedImage(String url, ImageView imageView, View progress) {
        load(url, imageView, progress, false);
    }

    /**
     * Preview image of a linked page; when it cannot be loaded the image view is hidden.
     */
    public void loadFeedLink(String url, ImageView imageView, View progress) {
        load(url, imageView, progress, true);
    }

    private void load(String url, final ImageView imageView, final View progress, final boolean hideOnError) {
        final String path = emptyToNull(url);
        Picasso.with(mContext).load(path).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progress.setVisibility(View.GONE);
                if (hideOnError) {
                    imageView.setVisibility(View.GONE);
                }
            }
        });
        // With no address Picasso calls neither callback. The hide is posted, so it comes after
        // the caller shows the progress view.
        if (path == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    progress.setVisibility(View.GONE);
                    if (hideOnError) {
                        imageView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Crest of a news source or club. Without an icon, or when the icon fails, the club's crest
     * on the media server is shown (mediaserver_url + "imgs/club/medium/" + clubId + ".png").
     */
    public void loadScudetto(String sourceIconUrl, String clubId, final ImageView imageView) {
        final String clubCrest = clubId == null || clubId.equals("") ? null
                : mContext.getString(R.string.mediaserver_url) + "imgs/club/medium/" + clubId + ".png";
        if (sourceIconUrl == null || sourceIconUrl.equals("")) {
            Picasso.with(mContext).load(clubCrest).into(imageView);
            return;
        }
        Picasso.with(mContext).load(sourceIconUrl).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                if (clubCrest != null) {
                    Picasso.with(mContext).load(clubCrest).into(imageView);
                }
            }
        });
    }

    /**
     * Avatar cut to a circle.
     */
    public void loadRoundedImage(String url, ImageView imageView) {
        Picasso.with(mContext).load(emptyToNull(url)).transform(new CircleTransformation()).into(imageView);
    }

    /**
     * Shows a drawable (e.g. the default avatar) cut to a circle.
     */
    public void setRoundedImage(Drawable drawable, ImageView imageView) {
        Picasso.with(mContext).cancelRequest(imageView);
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        imageView.setImageDrawable(new BitmapDrawable(mContext.getResources(), toCircle(bitmap)));
    }

    // Picasso refuses an empty path; a null one just clears the view.
    private static String emptyToNull(String url) {
        return url == null || url.trim().equals("") ? null : url;
    }

    /**
     * The largest centred circle of the bitmap, transparent outside it.
     */
    private static Bitmap toCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float radius = size / 2f;
        new Canvas(output).drawCircle(radius, radius, radius, paint);
        return output;
    }

    private static class CircleTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap circle = toCircle(source);
            source.recycle();
            return circle;
        }

        @Override
        public String key() {
            return "circle";
        }
    }
}
