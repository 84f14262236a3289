// Stand-in for Vitamio's io.vov.vitamio.widget.VideoView (served by no registry): the platform's
// android.widget.VideoView, with Vitamio's prepared listener and layout call.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                listener.onPrepared(new MediaPlayer(mp));
            }
        });
    }

    /**
     * The platform's VideoView always scales the video to fit the view, keeping its aspect ratio:
     * that is Vitamio's layout 1, the only one the app asks for. The view is laid out again.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        requestLayout();
    }
}
