// Stand-in for Vitamio's io.vov.vitamio.MediaPlayer (served by no registry): hands on to the
// platform's android.media.MediaPlayer.
package io.vov.vitamio;

import android.media.PlaybackParams;
import android.os.Build;

public class MediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mediaPlayer);
    }

    private final android.media.MediaPlayer player;

    public MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }

    /** Plays at the given speed (1.0 is normal); a prepared player starts playing. */
    public void setPlaybackSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= 23) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } else if (speed > 0) {
            player.start();
        }
    }
}
