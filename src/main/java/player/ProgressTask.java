/*
 * Each time the timer runs it, takes one progress snapshot from the owner and sends that same
 * update, with the ad info fixed at construction, to every registered callback.
 */
package player;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProgressTask extends TimerTask {
    public final AdMediaInfo mediaInfo;
    public final AdVideoPlayer owner;

    public ProgressTask(AdVideoPlayer player, AdMediaInfo info) {
        this.owner = player;
        this.mediaInfo = info;
    }

    @Override
    public final void run() {
        // Read once before the loop, so all callbacks in a run get the same values.
        VideoProgressUpdate adProgress = this.owner.getAdProgress();
        for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : (CopyOnWriteArrayList<VideoAdPlayer.VideoAdPlayerCallback>) this.owner.callbacks) {
            videoAdPlayerCallback.onAdProgress(this.mediaInfo, adProgress);
        }
    }
}
