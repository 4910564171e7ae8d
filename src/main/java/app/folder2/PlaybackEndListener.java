package app.folder2;

import androidx.media3.exoplayer.ExoPlayer;

import player.PlayerImpl;

import playback.PlayerListener;

/**
 * The casts below require that player is a PlayerImpl; any other ExoPlayer makes them fail.
 */
public final class PlaybackEndListener implements PlayerListener {
    public final ExoPlayer player;

    public PlaybackEndListener(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // 4: playback has reached the end
        if (state == 4) {
            androidx.fragment.app.l basePlayer = (androidx.fragment.app.l) this.player;
            basePlayer.Z0(false, 0L, ((PlayerImpl) basePlayer).currentItemIndex());
            PlayerImpl playerImpl = (PlayerImpl) basePlayer;
            // The thread check comes before the update, in the same order as in
            // PlayerSetupCoroutine.
            playerImpl.verifyThread();
            playerImpl.updatePlayWhenReady(1, true);
        }
    }
}
