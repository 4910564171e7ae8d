/*
 * Shows a play/pause button over a video that fades in and out according to the model's showOn
 * setting and the player's state flags.
 */
package app.nativead

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import player.PlayerState2
import app.util2.isShown

class VideoPlayPauseControl(
    val videoPlayPause: NativeAdModel.VideoPlayPause,
    val videoState: PlayerState2
) : NativeAdRenderer() {

    @Composable
    override fun render(modifier: Modifier) {
        // Each state holder is captured once, on first composition. Because their values are read
        // inside derivedStateOf, hidden is recomputed whenever any of them changes.
        val autoPlay = remember { videoState.autoPlay }
        val seeking = remember { videoState.seeking }
        val paused = remember { videoState.paused }
        val completed = remember { videoState.completed }
        val adPaused = remember { videoState.adPaused }

        // Bepaal of we moeten verbergen
        val hidden = remember {
            derivedStateOf {
                !isShown(videoPlayPause.showOn, autoPlay.value, seeking.value, paused.value, completed.value, adPaused.value)
            }
        }

        AnimatedVisibility(
            visible = !hidden.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // A click flips the shared paused state, which also feeds the hidden calculation
            // above.
            PlayPauseButton(paused = paused.value, modifier = modifier, onClick = { paused.value = !paused.value })
        }
    }
}
