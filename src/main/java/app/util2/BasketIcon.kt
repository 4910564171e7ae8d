/*
 * Builds a vector icon once and caches it, and provides index checks that throw with formatted
 * messages. getBasketIcon returns the cached ImageVector when one is set; otherwise it opens two
 * groups, adds one filled path made of several closed subpaths, closes both groups, builds, and
 * stores the result. checkElementIndex and checkPositionIndexes throw IndexOutOfBoundsException
 * for bad indexes, except that a negative size with a non-negative index throws
 * IllegalArgumentException instead. checkPositionIndexes delegates per-index messages to
 * badPositionIndex.
 */
package app.util2

import androidx.compose.ui.graphics.Color
import app.color.OffsetCompanion
import androidx.compose.ui.graphics.SolidColor
import app.util3.ArgumentHelpers
import androidx.compose.ui.graphics.vector.ImageVector
import vector.ImageVectorBuilder
import vector.VectorDefaults
import com.google.common.base.Strings

object BasketIcon {

    /**
     * Cache for getBasketIcon; null until the first build. As a public var, any caller can replace
     * it, and getBasketIcon returns whatever non-null value it holds.
     */
    @JvmField
    var basketIcon: ImageVector? = null

    @JvmStatic
    fun getBasketIcon(): ImageVector {
        // Copied to a local so the null check and the return use the same read.
        val cachedIcon = basketIcon
        if (cachedIcon != null) {
            return cachedIcon
        }

        val builder = ImageVectorBuilder(
            "Basket",
            16,
            15,
            16.0f,
            15.0f,
            0L,
            0,
            false,
            224
        )

        val defaults = VectorDefaults.emptyPath
        // Two groups are opened here and paired with the two clearGroup calls before build, so
        // their counts must stay equal.
        builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, defaults)
        builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, defaults)

        val color = Color.fromArgb(4294967295L)
        val solidColor = SolidColor(color)

        // The first subpath starts at (0, 5.99198) and traces a rounded bar spanning x 0 to 16,
        // between y 4.6284 and 7.0197.
        val pathBuilder = ArgumentHelpers.createVector2(OffsetCompanion, 0.0f, 5.99198f)
        pathBuilder.curveTo(0.0f, 6.6301f, 0.3962f, 7.0197f, 1.0453f, 7.0197f)
        pathBuilder.horizontalLineTo(14.9479f)
        pathBuilder.curveTo(15.5969f, 7.0197f, 16.0f, 6.6301f, 16.0f, 5.992f)
        pathBuilder.verticalLineTo(5.66284f)
        pathBuilder.curveTo(16.0f, 5.0314f, 15.5969f, 4.6284f, 14.9479f, 4.6284f)
        pathBuilder.horizontalLineTo(1.04526f)
        pathBuilder.curveTo(0.3962f, 4.6284f, 0.0f, 5.0314f, 0.0f, 5.6628f)
        pathBuilder.verticalLineTo(5.99198f)

        pathBuilder.close()

        // Body subpath from y 7.94 down to 14.3951, wide at the top (x 1.134 to 14.873) and
        // narrowing to x 4.345–11.655 at the bottom.
        pathBuilder.moveTo(4.34501f, 14.3951f)
        pathBuilder.horizontalLineTo(11.655f)
        pathBuilder.curveTo(13.2331f, 14.3951f, 13.725f, 13.4883f, 13.9231f, 12.5144f)
        pathBuilder.lineTo(14.8728f, 7.93997f)
        pathBuilder.horizontalLineTo(1.13407f)
        pathBuilder.lineTo(2.07686f, 12.5144f)
        pathBuilder.curveTo(2.275f, 13.4883f, 2.7669f, 14.3951f, 4.345f, 14.3951f)
        pathBuilder.close()

        // Four narrow slanted slots follow, each its own closed subpath, laid out roughly
        // symmetrically around x 8.
        pathBuilder.moveTo(4.78907f, 13.2398f)
        pathBuilder.curveTo(4.5295f, 13.2801f, 4.3382f, 13.1457f, 4.2972f, 12.9174f)
        pathBuilder.lineTo(3.70965f, 9.53865f)
        pathBuilder.curveTo(3.6687f, 9.3103f, 3.819f, 9.1289f, 4.0786f, 9.0818f)
        pathBuilder.curveTo(4.3382f, 9.0483f, 4.5363f, 9.1759f, 4.5773f, 9.4043f)
        pathBuilder.lineTo(5.15799f, 12.783f)
        pathBuilder.curveTo(5.1921f, 13.0114f, 5.0555f, 13.1928f, 4.7891f, 13.2398f)
        pathBuilder.close()

        pathBuilder.moveTo(6.95474f, 13.2331f)
        pathBuilder.curveTo(6.6951f, 13.2465f, 6.5038f, 13.092f, 6.4902f, 12.8569f)
        pathBuilder.lineTo(6.26473f, 9.51849f)
        pathBuilder.curveTo(6.2511f, 9.2834f, 6.4219f, 9.1155f, 6.6746f, 9.0953f)
        pathBuilder.curveTo(6.9411f, 9.0752f, 7.1187f, 9.2363f, 7.1392f, 9.4714f)
        pathBuilder.lineTo(7.36461f, 12.8099f)
        pathBuilder.curveTo(7.3783f, 13.045f, 7.2075f, 13.2197f, 6.9547f, 13.2331f)
        pathBuilder.close()

        pathBuilder.moveTo(9.05891f, 13.2331f)
        pathBuilder.curveTo(8.7993f, 13.2197f, 8.6285f, 13.045f, 8.6422f, 12.8099f)
        pathBuilder.lineTo(8.86765f, 9.47144f)
        pathBuilder.curveTo(8.8881f, 9.2363f, 9.0658f, 9.0752f, 9.3322f, 9.0953f)
        pathBuilder.curveTo(9.585f, 9.1155f, 9.7558f, 9.2834f, 9.7421f, 9.5185f)
        pathBuilder.lineTo(9.51664f, 12.8569f)
        pathBuilder.curveTo(9.503f, 13.092f, 9.3117f, 13.2465f, 9.0589f, 13.2331f)
        pathBuilder.close()

        pathBuilder.moveTo(11.2109f, 13.2398f)
        pathBuilder.curveTo(10.9445f, 13.1928f, 10.8078f, 13.0114f, 10.842f, 12.783f)
        pathBuilder.lineTo(11.4227f, 9.40431f)
        pathBuilder.curveTo(11.4637f, 9.1759f, 11.6618f, 9.0483f, 11.9214f, 9.0818f)
        pathBuilder.curveTo(12.181f, 9.1289f, 12.3314f, 9.3237f, 12.2904f, 9.5521f)
        pathBuilder.lineTo(11.7028f, 12.9174f)
        pathBuilder.curveTo(11.6618f, 13.1457f, 11.4637f, 13.2801f, 11.2109f, 13.2398f)
        pathBuilder.close()

        // Two handles rise from the bar at y 4.917 toward y near 0, one on the left and one
        // mirrored on the right.
        pathBuilder.moveTo(2.19983f, 4.91723f)
        pathBuilder.horizontalLineTo(3.56618f)
        pathBuilder.lineTo(5.97097f, 0.813057f)
        pathBuilder.curveTo(6.1554f, 0.4906f, 6.0051f, 0.2085f, 5.7523f, 0.0742f)
        pathBuilder.curveTo(5.5064f, -0.0535f, 5.1785f, -0.0333f, 4.994f, 0.269f)
        pathBuilder.lineTo(2.19983f, 4.91723f)
        pathBuilder.close()

        pathBuilder.moveTo(12.4338f, 4.91723f)
        pathBuilder.horizontalLineTo(13.8002f)
        pathBuilder.lineTo(11.006f, 0.268965f)
        pathBuilder.curveTo(10.8283f, -0.0266f, 10.5004f, -0.0467f, 10.2476f, 0.0742f)
        pathBuilder.curveTo(10.0017f, 0.2085f, 9.8446f, 0.4906f, 10.029f, 0.8131f)
        pathBuilder.lineTo(12.4338f, 4.91723f)
        pathBuilder.close()

        var pathOptions = 0

        // Every subpath goes into this single addPath call, so all of them share one fill and one
        // alpha.
        vector.addPath(
            builder,
            pathBuilder.nodes,
            pathOptions,
            solidColor,
            1.0f,
            0,
            1.0f
        )

        builder.clearGroup()
        builder.clearGroup()

        val resultIcon = builder.build()
        // Stored only after build succeeds, so a failure leaves the cache null and the next call
        // builds again.
        basketIcon = resultIcon
        return resultIcon
    }

    @JvmStatic
    fun checkElementIndex(index: Int, size: Int) {
        // The valid range is 0 until size. For index 3 and size 3 the message reads "index (3)
        // must be less than size (3)".
        if (index < 0 || index >= size) {
            val message = if (index < 0) {
                Strings.lenientFormat("%s (%s) must not be negative", "index", index)
            } else if (size < 0) {
                // The 15 matches the length of "negative size: ", and the digit count of size (for
                // -12, "-12" has 3 characters) gives a capacity of 18.
                val capacity = size.toString().length + 15
                val errorMessage = ArgumentHelpers.appendStringAndInt(size, "negative size: ", StringBuilder(capacity))
                throw IllegalArgumentException(errorMessage)
            } else {
                Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            }
            throw IndexOutOfBoundsException(message)
        }
    }

    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        // Accepts 0 <= start <= end <= size, so start equal to end (an empty range) passes. For
        // start 2, end 1 and size 5, the final branch reports the inverted order.
        if (start < 0 || end < start || end > size) {
            // Start is checked before end, so when both are out of range only the start is
            // reported.
            val message = if (start < 0 || start > size) {
                badPositionIndex(start, size, "start index")
            } else if (end < 0 || end > size) {
                badPositionIndex(end, size, "end index")
            } else {
                Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
            }
            throw IndexOutOfBoundsException(message)
        }
    }

    @JvmStatic
    fun badPositionIndex(index: Int, size: Int, desc: String): String {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", desc, index)
        }
        if (size < 0) {
            val capacity = size.toString().length + 15
            val errorMessage = ArgumentHelpers.appendStringAndInt(size, "negative size: ", StringBuilder(capacity))
            throw IllegalArgumentException(errorMessage)
        }
        return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}
