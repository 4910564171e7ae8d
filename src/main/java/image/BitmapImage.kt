/*
 * Wraps a Bitmap as image content, drawing it at the canvas origin and reporting its pixel size
 * and memory footprint, and it always reports itself as shareable.
 */
package image

import android.graphics.Bitmap
import android.graphics.Canvas

data class BitmapImage(val bitmap: Bitmap) : ImageContent {
    override val width get() = bitmap.width
    override val height get() = bitmap.height
    override val byteSize: Long
        get() = if (bitmap.isRecycled) {
            error("Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}")
        } else {
            try {
                bitmap.allocationByteCount.toLong()
            } catch (e: Exception) {
                val bytesPerPixel = when (bitmap.config) {
                    Bitmap.Config.ALPHA_8 -> 1
                    Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                    Bitmap.Config.RGBA_F16 -> 8
                    else -> 4
                }
                (bitmap.width * bitmap.height * bytesPerPixel).toLong()
            }
        }

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    override val isShareable get() = true

    // Includes the constant shareable flag
    override fun hashCode(): Int = bitmap.hashCode() * 31 + true.hashCode()

    override fun toString(): String = "BitmapImage(bitmap=$bitmap, shareable=true)"
}
