/*
 * Plays a video with the Vitamio VideoView, choosing the address the same way as the native player
 * screen. The path extra gives the address, and a non-empty fb_objectid extra starts an HTTP
 * lookup of the object's source field that replaces it. The activity finishes when no usable
 * address is found or the lookup fails. startVideo hands the final path to the view with a Vitamio
 * MediaController, and configuration changes reapply the video layout.
 */
package com.solvotec.toalk.ui.activities.Popup;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoViewActivity extends Activity  {

    /**
     * Starts empty; an empty value means there is nothing to play, and the checks below finish the
     * activity in that case.
     */
    private String path = "";
    private VideoView mVideoView;
    private Tracker mTracker;
    private static String FB_APP_TOKEN = "YOUR_FB_APP_TOKEN";

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        AppController.addTransparentStatusBar(this);
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER); // Obtain the shared Tracker instance.
        mTracker.setScreenName("Video Aperto");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        setContentView(R.layout.videoview_activity_layout);
        mVideoView = (VideoView) findViewById(R.id.surface_view);

        //cercco l'url del video
        Intent intent= getIntent();

        // With no path extra, or an empty path and no usable fb_objectid, the activity finishes at
        // once. A non-empty fb_objectid defers to the lookup, whose result replaces path;
        // otherwise path plays as given.
        if(intent.hasExtra("path"))
        {
            path= intent.getStringExtra("path");

            if(intent.hasExtra("fb_objectid")){
                String fb_object_id= intent.getStringExtra("fb_objectid");
                if(!fb_object_id.equals(""))
                    HttpRequests.Get(getString(R.string.facebook_graph_url) + "/v2.5/" + fb_object_id + "?fields=source&access_token=" + FB_APP_TOKEN, new HttpRequests.RequestCallback() {
                        @Override
                        public void callbackCall(Object response) throws JSONException {
                            // The response must parse as a JSON object; a missing source key or
                            // any request error closes the screen.
                            final JSONObject graphObject = new JSONObject((String) response);
                            if (graphObject.has("source"))
                            {
                                path = graphObject.getString("source");
                                startVideo();
                            }
                            else
                                finish();
                        }

                        @Override
                        public void callbackError(VolleyError error) {
                            finish();
                        }
                    });
                else
                    if(path.equals(""))
                        finish();
                    else
                        startVideo();
            }
            else
                if(path.equals(""))
                    finish();
                else
                    startVideo();
        }
        else
            finish();

    }

    private void startVideo()
    {
        mVideoView.setVideoPath(path);
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.requestFocus();

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setPlaybackSpeed(1.0f);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Runs only if the manifest declares that the activity handles orientation changes itself;
        // otherwise rotation recreates it. Both branches make the same setVideoLayout call and
        // differ only in the logged text.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            mVideoView.setVideoLayout(1, 0);
            Log.e("On Config Change", "LANDSCAPE");
        } else {

            mVideoView.setVideoLayout(1, 0);
            Log.e("On Config Change", "PORTRAIT");
        }
    }
}
