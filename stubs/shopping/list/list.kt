// Stand-ins for the Compose DrawScope members that the merged lambda shopping.list.ShoppingItemAmountUpdate
// (kind 1, material3's stop indicator) calls under minified names: toPx(dp), center() (packed Offset),
// drawContext(); on the DrawContext getTimeout() is its packed size, getEncoderConfig() its canvas, primary its
// transform; MultiAdapter.scaleAround is DrawTransform.scale about a packed pivot; GeneralUtils.flushAndSetPosition
// restores the canvas and the size, as DrawScope.withTransform ends.
package shopping.list

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.unit.Dp

private fun unpackOffset(packed: Long) =
    Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))

private fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

fun DrawScope.toPx(dp: Dp): Float = dp.toPx()

fun DrawScope.size(): Long = pack(size.width, size.height)

fun DrawScope.center(): Long = pack(center.x, center.y)

fun DrawScope.drawContext(): DrawContext = drawContext

fun DrawContext.getTimeout(): Long = pack(size.width, size.height)

fun DrawContext.getEncoderConfig(): androidx.compose.ui.graphics.Canvas = canvas

val DrawContext.primary: DrawTransform get() = transform

fun DrawTransform.scaleAround(scaleX: Float, scaleY: Float, pivot: Long) = scale(scaleX, scaleY, unpackOffset(pivot))

fun app.closeable.GeneralUtils.flushAndSetPosition(context: DrawContext, previousSize: Long) {
    context.canvas.restore()
    val size = unpackOffset(previousSize)
    context.size = Size(size.x, size.y)
}
