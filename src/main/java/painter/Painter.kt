/*
 * Base class for drawable content. draw() offers alpha, color filter and layout direction to the
 * subclass, limits the area to the requested size, and then calls onDraw. If a subclass declines
 * alpha or a color filter, Painter applies it itself through a shared Paint and an offscreen
 * layer. Subclasses supply intrinsicSize and onDraw and may override the three hooks.
 */
package painter

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {

    private var paint: Paint? = null
    /**
     * When true, onDraw runs inside a saveLayer that uses paint.
     */
    private var useLayer = false
    private var colorFilter: ColorFilter? = null
    private var alpha: Float = 1.0f
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    abstract val intrinsicSize: Size

    open fun applyAlpha(alpha: Float): Boolean = false

    open fun applyColorFilter(colorFilter: ColorFilter?): Boolean = false

    open fun applyLayoutDirection(layoutDirection: LayoutDirection) {}

    fun draw(drawScope: DrawScope, size: Size, alpha: Float, colorFilter: ColorFilter?) {
        // Only a change of alpha reaches the hook, so repeating the same value each frame does no
        // work.
        if (this.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                if (alpha == 1.0f) {
                    paint?.alpha = alpha
                    useLayer = false
                } else {
                    // The Paint is created on first need and reused afterwards.
                    val paint = this.paint ?: Paint().also { this.paint = it }
                    paint.alpha = alpha
                    useLayer = true
                }
            }
            // Stored even when the subclass accepted it, so the hook runs again only on the next
            // change.
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.colorFilter = null
                    useLayer = false
                } else {
                    val paint = this.paint ?: Paint().also { this.paint = it }
                    paint.colorFilter = colorFilter
                    useLayer = true
                }
            }
            // Stored whether or not the subclass handled it, which mirrors the alpha step.
            this.colorFilter = colorFilter
        }
        val layoutDirection = drawScope.layoutDirection
        // The subclass hears about a direction only when it differs from the last one, starting
        // from Ltr.
        if (this.layoutDirection != layoutDirection) {
            applyLayoutDirection(layoutDirection)
            this.layoutDirection = layoutDirection
        }
        // Shrink the drawing area to the requested size while drawing.
        val width = drawScope.size.width - size.width
        val height = drawScope.size.height - size.height
        // Insetting only the right and bottom edges keeps the origin and leaves exactly the
        // requested size. For example, a 200x100 scope drawn at 150x80 is inset by 50 and 20.
        drawScope.drawContext.transform.inset(0.0f, 0.0f, width, height)
        try {
            // Nothing is drawn at zero alpha or with an empty size, but the finally block still
            // undoes the inset.
            if (alpha > 0.0f && size.width > 0.0f && size.height > 0.0f) {
                if (useLayer) {
                    val layerRect = Rect(Offset.Zero, Size(size.width, size.height))
                    val canvas = drawScope.drawContext.canvas
                    val paint = this.paint ?: Paint().also { this.paint = it }
                    // Everything onDraw paints inside the layer rect is composited with the
                    // paint's alpha and filter when the layer is restored.
                    canvas.saveLayer(layerRect, paint)
                    try {
                        onDraw(drawScope)
                    } finally {
                        canvas.restore()
                    }
                } else {
                    onDraw(drawScope)
                }
            }
        } finally {
            // Reverses the inset in finally, so the scope's size is restored even if onDraw
            // throws.
            drawScope.drawContext.transform.inset(-0.0f, -0.0f, -width, -height)
        }
    }

    abstract fun onDraw(drawScope: DrawScope)
}
