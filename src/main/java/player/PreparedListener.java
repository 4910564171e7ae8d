/*
 * Once a MediaPlayer is prepared, records it and its duration on the owner, then either resumes at
 * the saved position or starts at once, and finally silences it if the mute flag is on. On the
 * resume path, starting is left to SeekCompleteListener.
 */
package player;

import android.media.MediaPlayer;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.compose.runtime.MutableState;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final AdVideoPlayer owner;

    public PreparedListener(AdVideoPlayer player) {
        this.owner = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AdVideoPlayer player = this.owner;
        // Stored before the mute step, which reads the player back from the owner.
        player.mediaPlayer = mediaPlayer;
        player.duration = mediaPlayer.getDuration();
        if (player.maxPosition > 0L) {
            mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(player));
            // Mode 3 is SEEK_CLOSEST, landing on the exact position; for example, maxPosition
            // 12000 seeks to 12 s without starting here.
            mediaPlayer.seekTo(player.maxPosition, 3);
        } else {
            mediaPlayer.start();
        }
        // While the mute flag is on the volume is set to 0 and every callback hears volume 0;
        // with no current ad nothing changes.
        if ((Boolean) ((MutableState<Boolean>) player.videoState.muted).getValue()) {
            AdMediaInfo info = player.currentAdMediaInfo;
            if (info != null) {
                MediaPlayer current = player.mediaPlayer;
                if (current != null) {
                    current.setVolume(0.0f, 0.0f);
                }
                for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : (CopyOnWriteArrayList<VideoAdPlayer.VideoAdPlayerCallback>) player.callbacks) {
                    videoAdPlayerCallback.onVolumeChanged(info, 0);
                }
            }
        }
    }
}
