/*
 * On a playback error, drops the owner's media player and reports the error to every registered
 * callback, using the ad info captured when the listener was made.
 */
package player;

import android.media.MediaPlayer;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final AdMediaInfo mediaInfo;
    public final AdVideoPlayer owner;

    public ErrorListener(AdVideoPlayer player, AdMediaInfo info) {
        this.owner = player;
        this.mediaInfo = info;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        this.owner.mediaPlayer = null;
        for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : (CopyOnWriteArrayList<VideoAdPlayer.VideoAdPlayerCallback>) this.owner.callbacks) {
            videoAdPlayerCallback.onError(this.mediaInfo);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
