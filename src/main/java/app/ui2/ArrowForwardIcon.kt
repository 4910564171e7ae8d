/*
 * Defines a 24 by 24 forward-arrow vector icon that is built on the first read of arrowForward and
 * kept in a file-level field, so later reads return the same instance; ArrowForwardIcon reads
 * through to it.
 */
package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Built on first use, then cached
private var _arrowForward: ImageVector? = null

val arrowForward: ImageVector
    get() {
        if (_arrowForward != null) return _arrowForward!!

        // autoMirror flips the arrow to point left in right-to-left layouts.
        _arrowForward = ImageVector.Builder(name = "AutoMirrored.Filled.ArrowForward", defaultWidth = 24.dp, defaultHeight = 24.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
        ).apply {
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Square, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 1.0f,
                    pathFillType = PathFillType.NonZero
            ) {
                // The outline runs from (12,4) to (10.59,5.41) and (16.17,11), along the shaft to
                // x 4, down to y 13, and back to x 16.17. It continues to (10.59,18.59) and
                // (12,20), reaches the tip at (20,12), and closes at (12,4).
                moveTo(12.0f, 4.0f)
                lineToRelative(-1.41f, 1.41f)
                lineTo(16.17f, 11.0f)
                horizontalLineTo(4.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(12.17f)
                lineToRelative(-5.58f, 5.59f)
                lineTo(12.0f, 20.0f)
                lineToRelative(8.0f, -8.0f)
                close()
            }
        }.build()

        return _arrowForward!!
    }

/** The same arrow under the name the search overview's rows use. */
val ArrowForwardIcon: ImageVector get() = arrowForward
