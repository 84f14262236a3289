/*
 * Plays a video with the platform VideoView and its stock MediaController. onCreate takes the
 * address from the path extra. When a non-empty fb_objectid extra is present, it instead requests
 * that object's source field over HTTP and plays the returned address; startVideo reads whatever
 * is in the path field at that moment. The screen closes when there is no path extra, the response
 * lacks source, or the request fails.
 */
package com.solvotec.toalk.ui.activities.Popup;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeVideoViewActivity extends Activity implements MediaPlayer.OnErrorListener
{

    @Bind(R.id.myVideo)
    VideoView videoView;
    private Tracker mTracker;
    private static String FB_APP_TOKEN = "YOUR_FB_APP_TOKEN";
    /**
     * Set from the intent and possibly replaced in the HTTP callback, so startVideo must run only
     * after the final value is stored.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nativevideoviewactivity_layout);
        AppController.addTransparentStatusBar(this);
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER); // Obtain the shared Tracker instance.
        mTracker.setScreenName("Video Aperto");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        ButterKnife.bind(this);

        Intent intent = getIntent();

        if (intent.hasExtra("path"))
        {
            path = intent.getStringExtra("path");

            if (intent.hasExtra("fb_objectid"))
            {
                String fb_object_id = intent.getStringExtra("fb_objectid");
                // For an id such as 123 the request goes to the resource URL plus
                // /v2.5/123?fields=source&access_token= and the token. It completes
                // asynchronously, so playback starts from the callback; an empty id plays path
                // directly.
                if (!fb_object_id.equals(""))
                    HttpRequests.Get(getString(R.string.facebook_graph_url) + "/v2.5/" + fb_object_id + "?fields=source&access_token=" + FB_APP_TOKEN, new HttpRequests.RequestCallback()
                    {
                        @Override
                        public void callbackCall(Object response) throws JSONException
                        {
                            // The response must parse as a JSON object; without a source key there
                            // is nothing to play, so the activity finishes.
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
                        public void callbackError(VolleyError error)
                        {
                            finish();
                        }
                    });
                else
                    startVideo();

            }
            else
                startVideo();


        }
        else
            finish();


    }

    private void startVideo()
    {
        MediaController vidControl = new MediaController(this);
        // The controller is anchored to the video view for placement and drives it as its media
        // player, and the view gets the controller so touches show it.
        vidControl.setAnchorView(videoView);
        vidControl.setMediaPlayer(videoView);
        videoView.setMediaController(vidControl);
        videoView.setVideoURI(Uri.parse(path));
        videoView.setOnErrorListener(this);
        // VideoView defers the actual start until the stream is prepared, so calling start right
        // away is allowed.
        videoView.start();

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        // Returning false leaves the error to VideoView's default handling instead of consuming it
        // here.
        return false;
    }
}
