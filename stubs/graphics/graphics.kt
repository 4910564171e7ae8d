// Stand-in for the invented package `graphics`: Compose ui-graphics DrawScope.
package graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/** size() = DrawScope.size, packed as compiled code reads it: width in the high 32 bits. */
fun DrawScope.size(): Long =
    (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)

/** toPixels(dp) = Dp.toPx(). */
fun DrawScope.toPixels(dp: Float): Float = Dp(dp).toPx()

private fun unpackOffset(packed: Long) =
    Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))

/**
 * drawLine$default: colour (a Color's packed value) and packed offsets; a set bit 16 of [mask]
 * leaves the cap at its default, and the later defaults (path effect, alpha, filter, blend mode)
 * always apply.
 */
fun DrawScope.Companion.drawLine(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, mask: Int) {
    val strokeCap = if (mask and 16 != 0) StrokeCap.Butt else when (cap) {
        1 -> StrokeCap.Round
        2 -> StrokeCap.Square
        else -> StrokeCap.Butt
    }
    scope.drawLine(Color(color.toULong()), unpackOffset(start), unpackOffset(end), strokeWidth, strokeCap)
}

