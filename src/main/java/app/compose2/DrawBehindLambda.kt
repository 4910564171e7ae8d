/*
 * Draws a separator line across the bottom of the drawing area for each entry of values except the
 * last.
 */
package app.compose2

import androidx.compose.ui.graphics.drawscope.DrawScope
import graphics.drawLine
import graphics.size
import graphics.toPixels

class DrawBehindLambda(val time: Long, val index: Int, val values: Map<*, *>) : Function1<DrawScope, Unit> {

    // Draws a separator line along the bottom edge, except under the last entry
    override fun invoke(scope: DrawScope) {
        if (index == values.size - 1) return
        val height = Float.fromBits((scope.size() and 0xffffffffL).toInt())
        // Offsets pack x into the upper 32 bits and y into the lower 32. The line therefore runs
        // from (0, height) to (width, height), with a stroke of 1 passed through toPixels.
        val start = (0.0f.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        val width = Float.fromBits((scope.size() shr 32).toInt())
        val bottom = Float.fromBits((scope.size() and 0xffffffffL).toInt())
        val end = (width.toRawBits().toLong() shl 32) or (0xffffffffL and bottom.toRawBits().toLong())
        val strokeWidth = scope.toPixels(1f)
        DrawScope.drawLine(scope, time, start, end, strokeWidth, 0, 496)
    }

}
