/*
 * Maps a font weight and a style integer to a Typeface style constant, and supplies a cached 24 dp
 * check-mark vector. combineFlags decides bold and italic independently and then combines them.
 * Check builds its path on first read and stores it in checkIcon, then returns that stored vector
 * on later reads unless checkIcon is reassigned.
 */
package app.util2

import a5.a
import a5.d
import android.graphics.Typeface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight

object Icons {

    /**
     * Bold when weight.a(FontWeight.d) is zero or more; italic only when style is exactly 1, so any
     * other style value counts as upright.
     */
    fun combineFlags(weight: FontWeight, style: Int): Int {
        val isBold = weight.a(FontWeight.d) >= 0
        val isItalic = style == 1
        // For example, style 1 with a weight whose a(FontWeight.d) is 0 yields BOLD_ITALIC, and
        // style 2 with a negative result yields NORMAL.
        return when {
            isBold && isItalic -> Typeface.BOLD_ITALIC
            isBold -> Typeface.BOLD
            isItalic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }

    var checkIcon: ImageVector? = null

    val Check: ImageVector
        get() = checkIcon ?: ImageVector.Builder(
            name = "Filled.Check",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero
            ) {
                // The path starts at the inner corner (9,16.17), and the relative steps
                // (-1.42,+1.41) and (-1.41,-1.41) give the short and long strokes their thickness
                // before close() joins back.
                moveTo(9f, 16.17f)
                lineTo(4.83f, 12f)
                lineToRelative(-1.42f, 1.41f)
                lineTo(9f, 19f)
                lineTo(21f, 7f)
                lineToRelative(-1.41f, -1.41f)
                close()
            }
        }.build().also { checkIcon = it }
}
