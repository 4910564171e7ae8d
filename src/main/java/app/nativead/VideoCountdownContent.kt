package app.nativead

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import player.PlayerState2
import java.util.concurrent.TimeUnit

/**
 * The video's countdown: the time left in the video, shown (fading in and out) while it plays.
 * The readable form of the decompiled composable this file held (its render and renderSizedAd with
 * the composer passed by hand, which cannot override the composable render).
 */
class VideoCountdownContent(
    val nativeAdModel: NativeAdModel.VideoCountdown,
    val videoState: PlayerState2,
) : NativeAdRenderer() {
    @Composable
    override fun render(modifier: Modifier) {
        val remainingTime = remember { videoState.remainingTime }
        val playing = remember { videoState.playing }
        val buffering = remember { videoState.buffering }
        val paused = remember { videoState.paused }
        val ended = remember { videoState.ended }
        val error = remember { videoState.failed }
        // hidden is recomputed from the five player states and is read from one remembered
        // derived state.
        val hidden = remember {
            derivedStateOf { !playing.value || buffering.value || paused.value || ended.value || error.value }
        }
        // The text is derived from remainingTime, in "H:MM:SS" or "MM:SS" form.
        val countdownText = remember { derivedStateOf { countdown(remainingTime.value) } }
        AnimatedVisibility(visible = !hidden.value, enter = fadeIn(), exit = fadeOut()) {
            renderSizedAd(modifier, countdownText.value)
        }
    }

    @Composable
    fun renderSizedAd(modifier: Modifier, s: String) {
        val size = nativeAdModel.size
        // The height constraint is chained before the width constraint; each applies only when
        // the size has it.
        val sized = modifier
            .then(size?.height?.let { Modifier.height(it.toFloat().dp) } ?: Modifier)
            .then(size?.width?.let { Modifier.width(it.toFloat().dp) } ?: Modifier)
        TextViewModel(nativeAdModel, s).render(sized)
    }

    private fun countdown(duration: Long): String {
        val unit = TimeUnit.MILLISECONDS
        // Hours wrap at 24. For example, 90061000 ms is 25 h 1 min 1 s and shows "1:01:01".
        val hours = unit.toHours(duration).toInt() % 24
        val minutes = unit.toMinutes(duration).toInt() % 60
        val seconds = unit.toSeconds(duration).toInt() % 60
        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else if (minutes > 0) {
            String.format("%02d:%02d", minutes, seconds)
        } else if (seconds >= 0) {
            String.format("00:%02d", seconds)
        } else {
            ""
        }
    }
}
