package app.folder2;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.media3.common.Player;

/**
 * Rewinds the player to the start of its item and plays on when playback has ended.
 */
public final class PlaybackEndListener implements Player.Listener {
    public final ExoPlayer player;

    public PlaybackEndListener(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // 4: playback has reached the end
        if (state == 4) {
            this.player.seekTo(this.player.getCurrentMediaItemIndex(), 0L);
            this.player.setPlayWhenReady(true);
        }
    }
}
