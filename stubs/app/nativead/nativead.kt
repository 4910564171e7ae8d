// Stands for library members that app.nativead's merged lambdas call under other names:
// GraphicsLayerScope setters (setTransformOrigin, setScaleX/Y, setTranslationX/Y = its properties),
// ContentDrawScope.draw() = drawContent(), LayoutCoordinates.packedSize() = its size packed (width in the
// high 32 bits), Coil's ErrorResult.cause = throwable, Rect's fields a, b, c, d = left, top, right, bottom,
// and Compose foundation's p1.a_2.d(message) = throwIllegalStateException(message) (a failed checkNotNull).
package app.nativead

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates

fun GraphicsLayerScope.setTransformOrigin(origin: TransformOrigin) { transformOrigin = origin }
fun GraphicsLayerScope.setScaleX(value: Float) { scaleX = value }
fun GraphicsLayerScope.setScaleY(value: Float) { scaleY = value }
fun GraphicsLayerScope.setTranslationX(value: Float) { translationX = value }
fun GraphicsLayerScope.setTranslationY(value: Float) { translationY = value }

fun ContentDrawScope.draw() = drawContent()

fun LayoutCoordinates.packedSize(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)

val coil3.request.ErrorResult.cause: Throwable get() = throwable

val Rect.a: Float get() = left
val Rect.b: Float get() = top
val Rect.c: Float get() = right
val Rect.d: Float get() = bottom

fun p1.a_2.d(message: String): Nothing = throw IllegalStateException(message)
