// Stand-in for the minified package u3: Compose ui-graphics draw scope (androidx.compose.ui.graphics.drawscope).
package u3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** f_2 = DrawScope; offsets and sizes are packed as float bits (x or width high). */
class f_2(val scope: DrawScope) {
    /** c() = size. */
    fun c(): Long =
        (scope.size.width.toRawBits().toLong() shl 32) or (scope.size.height.toRawBits().toLong() and 0xffffffffL)

    companion object {
        /**
         * C = drawRect(color, topLeft, size, alpha) with the synthetic default mask: bit 0x8
         * leaves alpha at 1; style, colour filter and blend mode always keep their defaults.
         */
        @Suppress("UNUSED_PARAMETER")
        fun C(scope: f_2, color: Long, topLeft: Long, size: Long, alpha: Float, mask: Int) {
            scope.scope.drawRect(
                color = Color(color.toULong()),
                topLeft = Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt())),
                size = Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt())),
                alpha = if ((mask and 8) != 0) 1.0f else alpha
            )
        }
    }
}
