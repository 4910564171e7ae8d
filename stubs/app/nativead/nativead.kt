// Stands for library members that app.nativead's merged lambdas call under other names:
// ContentDrawScope.draw() = drawContent(), LayoutCoordinates.packedSize() = its size packed (width in the
// high 32 bits), Coil's ErrorResult.cause = throwable, Rect's fields a, b, c, d = left, top, right, bottom,
// and Compose foundation's p1.a_2.d(message) = throwIllegalStateException(message) (a failed checkNotNull).
package app.nativead

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates

fun ContentDrawScope.draw() = drawContent()

fun LayoutCoordinates.packedSize(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)

val coil3.request.ErrorResult.cause: Throwable get() = throwable

val Rect.a: Float get() = left
val Rect.b: Float get() = top
val Rect.c: Float get() = right
val Rect.d: Float get() = bottom

fun p1.a_2.d(message: String): Nothing = throw IllegalStateException(message)
