// Stand-in for the minified package k1: Compose foundation (androidx.compose.foundation). o_2.g is
// background with a shape; a0_2.c is clickable with its $default mask (1 enabled, 2 onClickLabel, 4 role).
package k1

import androidx.compose.foundation.border

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

object o_2 {
    fun g(modifier: Modifier, color: Any?, shape: Shape): Modifier = modifier.background(colorOf(color), shape)
    /** h = border(width dp, colour, shape); d = Image(imageVector, null, modifier, colorFilter) in the caller's composer. */
    fun h(modifier: Modifier, width: Float, color: Any?, shape: Shape): Modifier =
        modifier.border(androidx.compose.ui.unit.Dp(width), colorOf(color), shape)
    fun d(icon: androidx.compose.ui.graphics.vector.ImageVector, modifier: Modifier, colorFilter: androidx.compose.ui.graphics.ColorFilter?,
          composer: androidx.compose.runtime.Composer, changed: Int) =
        app.util2.inComposer(composer) { androidx.compose.foundation.Image(icon, null, modifier, colorFilter = colorFilter) }
}

object a0_2 {
    fun c(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, default: Int): Modifier =
        modifier.clickable(
            enabled = if (default and 1 == 0) enabled else true,
            onClickLabel = if (default and 2 == 0) onClickLabel else null,
            role = if (default and 4 == 0) role else null,
            onClick = onClick,
        )
}

private fun colorOf(color: Any?): Color = when (color) {
    is Color -> color
    is Long -> Color(color.toULong())
    else -> Color.Unspecified
}

