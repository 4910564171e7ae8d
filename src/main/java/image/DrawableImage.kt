/*
 * Wraps a Drawable as image content that is never shareable, taking its size from DrawableSizes
 * and estimating memory at 4 bytes per pixel.
 */
package image

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import app.runtime.DrawableSizes

data class DrawableImage(val drawable: Drawable) : ImageContent {
    override val width: Int get() = DrawableSizes.width(drawable)
    override val height: Int get() = DrawableSizes.height(drawable)

    /**
     * Multiplying by 4L keeps the product in Long; a negative result, e.g. width -1 and height 10
     * giving -40, is reported as 0.
     */
    override val byteSize: Long
        get() = (DrawableSizes.width(drawable) * 4L * DrawableSizes.height(drawable)).let { size ->
            if (size < 0L) 0L else size
        }

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    override val isShareable get() = false

    // Includes the constant shareable flag
    override fun hashCode(): Int = drawable.hashCode() * 31 + false.hashCode()

    override fun toString(): String = "DrawableImage(drawable=$drawable, shareable=false)"
}
