/*
 * Renders a video ad by creating one `AdVideoView`, storing it in the shared
 * `PlayerState2.currentAd` so later recompositions reuse it, and loading the ad once per `adTag`.
 * A missing or empty tag is reported to the outcome listener instead of rendering anything. The
 * view is shown through `AndroidView` only while autoplay is on, and it reports its layout
 * position to the view and releases it with the same player state.
 */
package app.nativead

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import player.AdVideoView
import player.PlayerState2
import ads.internal.AdOutcomeListener
import ads.internal.AdTagMissing

internal class VideoAdRenderer(
    private val adResponseListener: AdOutcomeListener,
    private val videoState: PlayerState2,
    private val adTag: String?,
    private val autoPlay: Boolean,
    private val muted: Boolean,
    private val lifecycle: Lifecycle,
) : NativeAdRenderer() {
    @Composable
    override fun render(modifier: Modifier) {
        val context = LocalContext.current
        val inspectionMode = LocalInspectionMode.current
        when {
            // Runs during composition, so the outcome is reported again on each recomposition with
            // no tag.
            adTag.isNullOrEmpty() -> { adResponseListener.onOutcome(AdTagMissing.instance) }
            else -> {
                // The view is created only when none is stored yet, and the casts below rely on
                // the slot holding an `AdVideoView`.
                if (videoState.currentAd.value == null) {
                    val adVideoView =
                        AdVideoView(context, adResponseListener, videoState, adTag, autoPlay, muted, lifecycle, inspectionMode)
                    videoState.currentAd.value = adVideoView
                }
                // Restarts `loadAd` when `adTag` changes and cancels it when this leaves
                // composition.
                LaunchedEffect(adTag) {
                    (videoState.currentAd.value as AdVideoView).loadAd()
                }
                renderVideo(videoState.currentAd.value as AdVideoView)
            }
        }
    }

    @Composable
    fun renderVideo(content: AdVideoView) {
        // `videoState.autoPlay` is captured once, so toggling it shows or hides the view through
        // its value.
        val isAutoPlay = remember { videoState.autoPlay }
        if (isAutoPlay.value) {
            // The factory returns the existing view rather than a new one, and each layout pass
            // forwards its coordinates.
            AndroidView(
                factory = { content },
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    content.onPositioned(coordinates, videoState)
                },
                onReset = {},
                onRelease = { content.release(videoState) },
            )
        }
    }
}
