// Stand-in for the minified package k1: Compose foundation (androidx.compose.foundation). o_2 holds
// background (f with the rectangle shape, g with a shape), border (h), verticalScroll (o) with
// rememberScrollState (l), and Image (c with a painter and a $default mask, d with an icon and a tint);
// a0_2.c is clickable with its $default mask (1 enabled, 2 onClickLabel, 4 role).
package k1

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

object o_2 {
    fun f(modifier: Modifier, color: Any?): Modifier = modifier.background(colorOf(color), RectangleShape)
    fun g(modifier: Modifier, color: Any?, shape: Shape): Modifier = modifier.background(colorOf(color), shape)
    fun h(modifier: Modifier, width: Float, color: Any?, shape: Shape): Modifier = modifier.border(width.dp, colorOf(color), shape)
    fun o(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
    fun l(composer: Composer): ScrollState = inComposer(composer) { rememberScrollState(0) }
    fun c(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) = inComposer(composer) {
        Image(
            painter, contentDescription,
            if (default and 4 == 0 && modifier != null) modifier else Modifier,
            if (default and 8 == 0 && alignment != null) alignment else Alignment.Center,
            if (default and 16 == 0 && contentScale != null) contentScale else ContentScale.Fit,
            if (default and 32 == 0) alpha else 1.0f,
            if (default and 64 == 0) colorFilter else null,
        )
    }
    fun d(icon: Any?, modifier: Modifier, colorFilter: ColorFilter?, composer: Composer, changed: Int) = inComposer(composer) {
        when (icon) {
            is ImageVector -> Image(icon, null, modifier, colorFilter = colorFilter)
            is ImageBitmap -> Image(icon, null, modifier, colorFilter = colorFilter)
            is Painter -> Image(icon, null, modifier, colorFilter = colorFilter)
        }
    }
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

/** Runs a composable block in the given composer and returns its result (a composable lambda is a (Composer, Int) function). */
@Suppress("UNCHECKED_CAST")
private fun <R> inComposer(composer: Composer, block: @Composable () -> R): R {
    var result: Any? = null
    val run: @Composable () -> Unit = { result = block() }
    (run as (Composer, Int) -> Unit)(composer, 0)
    return result as R
}
