/*
 * Shows a folder video in a SurfaceView driven by an ExoPlayer that is built once per video and
 * released when it leaves composition or the video changes. Playback runs only while
 * video.autoplay and showDetails are both true. Starting playback also attaches
 * PlaybackEndListener, which is removed again when play turns false or the composable leaves.
 */
package app.compose

import android.view.SurfaceView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.folder.Video
import app.folder2.PlaybackEndListener
import kotlinx.coroutines.awaitCancellation

/**
 * A video on a folder page, played by media3's ExoPlayer from its address. An autoplay video starts
 * once its spread is on screen ([showDetails]) and starts over when it ends (PlaybackEndListener).
 */
@Composable
fun OpenLinkChecker.Companion.VideoContent(video: Video, showDetails: Boolean) {
    val context = LocalContext.current
    // remember(video) builds and prepares a new player for each distinct video. The
    // DisposableEffect keyed on the player releases the one it replaces.
    val player = remember(video) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(video.assetUrl.toString()))
            prepare()
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    val play = video.autoplay && showDetails
    LaunchedEffect(player, play) {
        if (play) {
            player.playWhenReady = true
            val listener = PlaybackEndListener(player)
            player.addListener(listener)
            try {
                // Suspends until the effect is cancelled, which happens when play flips or the
                // player changes. The finally block then detaches the listener.
                awaitCancellation()
            } finally {
                player.removeListener(listener)
            }
        } else {
            // Clearing playWhenReady pauses playback without resetting the position.
            player.playWhenReady = false
        }
    }
    // The factory runs only once per view, so key(player) rebuilds the AndroidView to give a new
    // player its own SurfaceView.
    key(player) {
        AndroidView(
            factory = { SurfaceView(it).also(player::setVideoSurfaceView) },
            modifier = Modifier.fillMaxSize().testTag("spread_video"),
        )
    }
}
