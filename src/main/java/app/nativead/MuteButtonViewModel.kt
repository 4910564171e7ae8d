/*
 * Shows a mute/unmute button that fades in only while the video is playing and is not buffering,
 * completed, failed or hiding its controls. Clicking the button flips the muted flag on the shared
 * player state.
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

internal class MuteButtonViewModel(
    val nativeAdModel: NativeAdModel.VideoMute,
    val videoState: PlayerState2,
    val testTag: String = "Mute/Unmute button",
) : NativeAdRenderer() {

    @Composable
    override fun render(modifier: Modifier) {
        val state = videoState
        // These state holders are remembered once, and their `.value` reads below are what make
        // the button recompose when the player state changes.
        val audioMuted = remember { state.muted }
        val playing = remember { state.playing }
        val buffering = remember { state.buffering }
        val completed = remember { state.completed }
        val failed = remember { state.failed }
        val controlsHidden = remember { state.controlsHidden }
        // Recomputed only when one of the five flags changes. For example, a playing but buffering
        // video gives true, so the button is hidden.
        val hidden = remember {
            derivedStateOf {
                !playing.value || buffering.value || completed.value || failed.value || controlsHidden.value
            }
        }
        AnimatedVisibility(
            visible = !hidden.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The click writes straight into the player's muted state, so the button's icon and
            // any other reader of that state see the change.
            MuteButton(
                muted = audioMuted.value,
                modifier = modifier,
                testTag = testTag,
                onClick = { audioMuted.value = !audioMuted.value }
            )
        }
    }
}
