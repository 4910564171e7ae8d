/*
 * Holds the inputs for a play/pause button and draws it in one of two ways, chosen by which
 * constructor was used. The constructor taking the modifier first sets mode 0, and the one taking
 * the owner first sets mode 1. Mode 0 places a ScreenContentLambda built from the same inputs
 * inside a MaterialTheme, while mode 1 draws the icon image directly.
 */
package app.nativead

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.galrelor.reclamefolderandroid.R

class PlayPauseButtonContent private constructor(
    private val mode: Int,
    private val owner: VideoPlayPauseControl,
    private val modifier: Modifier,
    private val pausedState: MutableState<Boolean>,
    private val hiddenState: MutableState<Boolean>
) {

    constructor(
        modifier: Modifier,
        owner: VideoPlayPauseControl,
        pausedState: MutableState<Boolean>,
        hiddenState: MutableState<Boolean>
    ) : this(0, owner, modifier, pausedState, hiddenState)

    constructor(
        owner: VideoPlayPauseControl,
        modifier: Modifier,
        pausedState: MutableState<Boolean>,
        hiddenState: MutableState<Boolean>
    ) : this(1, owner, modifier, pausedState, hiddenState)

    @Composable
    fun Content(scope: Any?) {
        when (mode) {
            0 -> MaterialTheme(
                content = ScreenContentLambda(2, modifier, owner, pausedState, hiddenState)
            )

            else -> {
                // The pause icon shows only while playback is neither paused nor hidden. Any other
                // combination, such as paused false and hidden true, shows the play icon.
                val icon = if (!pausedState.value && !hiddenState.value) {
                    iconPainter(owner.videoPlayPause.pauseIcon, R.drawable.pause_icon)
                } else {
                    iconPainter(owner.videoPlayPause.playIcon, R.drawable.play_icon)
                }

                Image(
                    painter = icon,
                    contentDescription = "Play/Pause button",
                    modifier = modifier.fillMaxSize(1f).padding(0.dp)
                )
            }
        }
    }
}
