/*
 * When playback finishes, clears the owner's current ad and resets maxPosition, then tells every
 * registered callback that the ad ended.
 */
package player;

import android.media.MediaPlayer;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final AdMediaInfo mediaInfo;
    public final AdVideoPlayer owner;

    public CompletionListener(AdVideoPlayer player, AdMediaInfo info) {
        this.owner = player;
        this.mediaInfo = info;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        AdVideoPlayer player = this.owner;
        player.currentAdMediaInfo = null;
        // With maxPosition at 0, PreparedListener starts the next media at once instead of
        // seeking.
        player.maxPosition = 0L;
        for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : (CopyOnWriteArrayList<VideoAdPlayer.VideoAdPlayerCallback>) player.callbacks) {
            // Uses the info captured at construction, since the owner's field was just cleared.
            videoAdPlayerCallback.onEnded(this.mediaInfo);
        }
    }
}
