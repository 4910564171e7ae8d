/*
 * Supplies a check-mark vector icon and a composable that starts observing a MotionState. The icon
 * getter builds the image once and caches it in a file-level variable. ObserveCheckState reads the
 * current value of x1_2.p and passes it to the state's observeCheckState inside a coroutine.
 */
package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import app.motion.MotionState
import app.ui5.x1_2

/**
 * Stays null until the first read of getCheckIcon, which then fills it.
 */
private var checkIcon: ImageVector? = null

@Composable
fun ObserveCheckState(state: MotionState) {
    val host = x1_2.p.current
    // The effect is keyed on state, so passing a different MotionState cancels the running
    // observation and starts a new one.
    LaunchedEffect(state) {
        state.observeCheckState(host)
    }
}

val getCheckIcon: ImageVector
    get() {
        val cached = checkIcon
        // Every read after the first returns the same cached instance without rebuilding it.
        if (cached != null) return cached
        // Builds a black-filled path on a 24 by 24 viewport and stores the result in checkIcon
        // before returning it.
        return ImageVector.Builder(
            name = "Outlined.Check",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).addPath(
            pathData = listOf(
                PathNode.MoveTo(9f, 16.17f),
                PathNode.LineTo(4.83f, 12f),
                PathNode.RelativeLineTo(-1.42f, 1.41f),
                PathNode.LineTo(9f, 19f),
                PathNode.LineTo(21f, 7f),
                PathNode.RelativeLineTo(-1.41f, -1.41f),
                PathNode.LineTo(9f, 16.17f),
                PathNode.Close,
            ),
            fill = SolidColor(Color.Black),
        ).build().also { checkIcon = it }
    }
