package com.solvotec.toalk.ui.activities.Popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvotec.toalk.api.News.FacebookNews;
import com.solvotec.toalk.api.News.YouTubeNews;

import org.parceler.Parcels;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the YouTube video of the "FacebookFeed" extra (a post whose source is a YouTube address)
 * or of the "YouTubeFeed" extra (its id is the video id) by showing the video's YouTube page in a
 * WebView. Without a video id the activity closes at once.
 */
public class YouTubePlayerActivity extends Activity {

    private static final Pattern VIDEO_ID = Pattern.compile(
            "(?:youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/)|youtu\\.be/)([A-Za-z0-9_-]{11})");

    private WebView webView;

    /**
     * The 11-character video id of a YouTube address (watch, embed, v/ or youtu.be form), or ""
     * when the address is not a YouTube video.
     */
    public static String getYouTubeVideoId(String url) {
        if (url == null) {
            return "";
        }
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String videoId = "";
        Intent intent = getIntent();
        if (intent.hasExtra("FacebookFeed")) {
            FacebookNews feed = Parcels.unwrap(intent.getParcelableExtra("FacebookFeed"));
            videoId = feed.isYouTubeVideo();
        } else if (intent.hasExtra("YouTubeFeed")) {
            YouTubeNews feed = Parcels.unwrap(intent.getParcelableExtra("YouTubeFeed"));
            videoId = feed.id;
        }
        if (videoId == null || videoId.equals("")) {
            finish();
            return;
        }

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Links inside the page open here, not in another browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl("https://www.youtube.com/watch?v=" + videoId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the playback when the player is left.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
