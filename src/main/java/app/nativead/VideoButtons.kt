package app.nativead

import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** The video's mute button: a tap toggles the sound. */
@Composable
fun MuteButton(muted: Boolean, modifier: Modifier, testTag: String, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier.testTag(testTag)) {
        Text(if (muted) "\uD83D\uDD07" else "\uD83D\uDD0A")
    }
}

/** The video's play/pause button: a tap toggles pause. */
@Composable
fun PlayPauseButton(paused: Boolean, modifier: Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier.testTag("Play/Pause button")) {
        Text(if (paused) "\u25B6" else "\u275A\u275A")
    }
}
