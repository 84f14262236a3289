/*
 * Sets up process-wide state when the app starts and hands out shared objects built on first use.
 * onCreate stores the instance for getInstance, copies the server URL into ToalkUtils.API_URL
 * before any screen builds a request, and points Parse at that same server under /parse/. The
 * request queue, the image loader and the trackers are each created once and then reused, and
 * addToRequestQueue tags every request so the queue can cancel requests by tag. The status-bar
 * helpers are static and work on any activity.
 */
package com.solvotec.toalk.classes;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.WindowManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.firebase.client.Firebase;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.parse.Parse;
import com.solvotec.toalk.R;
import com.solvotec.toalk.utils.ToalkUtils;

import java.util.HashMap;

/**
 * The application: the shared Volley queue and image loader, the analytics trackers, and the
 * start of the served libraries (Parse, Firebase, Facebook). It sets ToalkUtils.API_URL, the API
 * base that every URL builder reads, from R.string.server_url.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    public enum TrackerName {
        APP_TRACKER
    }

    private static AppController mInstance;

    public String SERVERURL;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        mInstance = this;

        SERVERURL = getString(R.string.server_url);
        // URL builders such as UsersApi read this static field on each call, so it must be set
        // before the first request.
        ToalkUtils.API_URL = SERVERURL;

        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getPackageName())
                .server(SERVERURL + "/parse/")
                .build());
        Firebase.setAndroidContext(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * No analytics property is configured for this build, so hits are built but not sent.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        // Each TrackerName gets one tracker, built once and reused; synchronized keeps two threads
        // from building it twice.
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.setDryRun(true);
            mTrackers.put(trackerId, analytics.newTracker(""));
        }
        return mTrackers.get(trackerId);
    }

    public RequestQueue getRequestQueue() {
        // Built from the application context, so the queue does not keep an activity alive.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // Holds at most 20 bitmaps, counted per entry rather than by bytes, because sizeOf
                // is not overridden.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // An empty or null tag falls back to TAG, so every request carries a tag.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        addToRequestQueue(req, TAG);
    }

    /**
     * Lets the activity draw under a translucent status bar.
     */
    public static void addTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * As above, and moves the toolbar container down by the height of the status bar.
     */
    public static void addTransparentStatusBar(Activity activity, View toolbarContainer) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            addTransparentStatusBar(activity);
            int statusBarHeight = 0;
            // Looks up the platform's status bar height; if the id is not found, 0 is added and
            // the padding stays as it was.
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            }
            // Adds to the current top padding, so calling this twice on the same view moves it
            // down twice.
            toolbarContainer.setPadding(toolbarContainer.getPaddingLeft(), toolbarContainer.getPaddingTop() + statusBarHeight,
                    toolbarContainer.getPaddingRight(), toolbarContainer.getPaddingBottom());
        }
    }
}
