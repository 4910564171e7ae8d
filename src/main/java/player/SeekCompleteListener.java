/*
 * After a resume seek, restarts playback only if the ad has not ended and the player is
 * fullscreen; otherwise the player stays unstarted at the sought position.
 */
package player;

import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public final AdVideoPlayer owner;

    public SeekCompleteListener(AdVideoPlayer player) {
        this.owner = player;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        MutableState<Boolean> mutablestateimpl = (MutableState<Boolean>) this.owner.videoState.ended;
        if (!(Boolean) mutablestateimpl.getValue() && (Boolean) ((MutableState<Boolean>) this.owner.videoState.fullscreen).getValue()) {
            mp.start();
        }
    }
}
