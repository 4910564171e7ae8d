/*
 * Reacts to layout changes of a video ad by tracking whether it is on screen, then pausing
 * playback or hiding controls. Mode 0, set by the constructor taking the owner first, treats its
 * argument as LayoutCoordinates. Mode 1 ignores its argument, hides the controls and clears the
 * owner's fullscreen flag.
 */
package app.nativead

import android.graphics.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import player.AdVideoView

class VisibilityCallback private constructor(
    private val mode: Int,
    private val owner: VideoAdRenderer,
    private val view: AdVideoView
) : (Any?) -> Unit {

    constructor(owner: VideoAdRenderer, view: AdVideoView) : this(0, owner, view)

    constructor(view: AdVideoView, owner: VideoAdRenderer) : this(1, owner, view)

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val layoutCoordinates = p1 as LayoutCoordinates
                val state = owner.videoState

                val isVisible = view.let {
                    if (layoutCoordinates.isAttached && it.getGlobalVisibleRect(Rect())) {
                        val screenRect = Rect().also { rect ->
                            it.getWindowVisibleDisplayFrame(rect)
                        }
                        val layoutRect = layoutCoordinates.boundsInWindow(true)

                        // Visibility here means vertical overlap with the window's visible display
                        // frame. For example, bounds of 900 to 1200 against a frame of 0 to 1000
                        // overlap, because 900 < 1000 and 0 < 1200.
                        layoutRect.top < screenRect.bottom &&
                                screenRect.top < layoutRect.bottom
                    } else false
                }

                // Voer alleen actie uit als de status verandert
                if (state.fullscreen.value != isVisible) {
                    if (!isVisible) {
                        val playerState = view.playerState
                        val ended = playerState.ended
                        val autoPlay = playerState.autoPlay

                        // When the video leaves view, it is paused only if it has not ended and is
                        // autoplaying. autoPlay is then turned off before the end callback fires.
                        if (!ended.value && autoPlay.value) {
                            view.pauseVideo()
                            autoPlay.value = false
                            view.endCallback.trigger()
                        }

                    } else {
                        view.hideControls()
                    }

                    // Update status na de controle
                    state.fullscreen.value = isVisible
                }
            }

            else -> {
                view.hideControls()
                owner.videoState.fullscreen.value = false
            }
        }
    }
}
