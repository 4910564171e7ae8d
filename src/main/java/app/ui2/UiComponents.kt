package app.ui2

import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceNode
import androidx.glance.text.EmittableText
import androidx.glance.text.TextStyle
import ui.theme.OutlineContent

/**
 * A [shape] filled with [containerColor] that contains a [content].
 *
 * It provides [borderColor] as the content color to its children and raises
 * their absolute elevation by [borderWidth].
 *
 * @param modifier The modifier to be applied.
 * @param content A slot for the content displayed in this composable.
 */
@Composable
fun Outline(
    modifier: Modifier,
    shape: Shape = RectangleShape,
    containerColor: Color,
    borderColor: Color,
    borderWidth: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // Children see the parent's elevation plus borderWidth, e.g. 2.dp plus 1.dp gives 3.dp. The
    // same sum goes to OutlineContent, so it matches its children.
    val current = LocalAbsoluteElevation.current + borderWidth
    CompositionLocalProvider(
        LocalContentColor provides borderColor,
        LocalAbsoluteElevation provides current
    ) {
        OutlineContent(
            modifier = modifier,
            shape = shape,
            containerColor = containerColor,
            absoluteElevation = current,
            elevation = borderWidth,
            content = content
        )
    }
}

/**
 * The default maxlines of Int.MAX_VALUE puts no limit on the line count.
 */
@Composable
fun Label(
    text: String,
    modifier: GlanceModifier,
    style: TextStyle?,

    maxlines: Int = Int.MAX_VALUE,
) {
    // Each set writes to the EmittableText only when its value differs from the one last applied.
    GlanceNode(
        factory = ::EmittableText,
        update = {
            this.set(text) { this.text = it }
            this.set(modifier) { this.modifier = it }
            this.set(style) { this.style = it }
            this.set(maxlines) { this.maxLines = it }
        }
    )
}
