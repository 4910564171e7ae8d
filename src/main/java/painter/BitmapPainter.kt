/*
 * Draws the top-left srcSize region of a bitmap, stretched over the whole current draw area. It
 * takes the alpha and color filter that Painter passes through applyAlpha and applyColorFilter.
 * Both overrides return true, so Painter never needs its own paint layer for this class. Equality,
 * hashing and toString cover the image, the source region and the filter quality, but not alpha or
 * color filter.
 */
package painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class BitmapPainter(
    private val image: ImageBitmap,
    private val srcSize: IntSize
) : Painter() {

    // The source region always starts at the image origin.
    private val srcOffset: IntOffset = IntOffset.Zero

    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var filterQuality: FilterQuality = FilterQuality.Low

    init {
        // Throws IllegalArgumentException at construction for a negative size or a region larger
        // than the image.
        require(
            srcOffset.x >= 0 &&
                srcOffset.y >= 0 &&
                srcSize.width >= 0 &&
                srcSize.height >= 0 &&
                srcSize.width <= image.width &&
                srcSize.height <= image.height
        )
    }

    private val size: IntSize = srcSize

    /**
     * The reported size is the source region; for example, srcSize 100x50 gives 100.0x50.0.
     */
    override val intrinsicSize: Size
        get() = size.toSize()

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun onDraw(drawScope: DrawScope) {
        // The destination is the scope size rounded to whole pixels, so the source is scaled to
        // fit it. For example, a 99.6x50.4 scope draws into 100x50.
        val dstSize = IntSize(
            width = Math.round(drawScope.size.width),
            height = Math.round(drawScope.size.height)
        )
        val currentAlpha = alpha
        val currentColorFilter = colorFilter
        val currentFilterQuality = filterQuality
        drawScope.drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = dstSize,
            alpha = currentAlpha,
            colorFilter = currentColorFilter,
            filterQuality = currentFilterQuality
        )
    }

    /**
     * Painters that differ only in alpha or color filter compare equal.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else {
            if (other !is BitmapPainter) return false

            image == other.image &&
                srcOffset == other.srcOffset &&
                srcSize == other.srcSize &&
                filterQuality == other.filterQuality
        }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = result * 31 + srcOffset.hashCode()
        result = result * 31 + srcSize.hashCode()
        result = result * 31
        return filterQuality.hashCode() + result
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image" +
            ", srcOffset=$srcOffset" +
            ", srcSize=$srcSize" +
            ", filterQuality=$filterQuality" +
            ")"
    }
}
