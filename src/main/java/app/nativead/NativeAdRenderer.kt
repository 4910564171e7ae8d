/*
 * Defines the base for ad element renderers, each drawing one model element through a composable
 * render call that receives the caller's modifier. Static helpers turn an element's optional size
 * and aspect ratio into sizing modifiers. An explicit size wins over a default, and the aspect
 * ratio adds an upper bound and a fill step ahead of any fixed size.
 */
package app.nativead

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min

abstract class NativeAdRenderer {
    @Composable
    abstract fun render(
        modifier: Modifier,
    )

    companion object {
        // Builds the height chain: the aspect-ratio bound first, then a fixed height when one is
        // known. For example, height null, default 40dp and ratio 1.5 give heightIn(max = 1.5dp)
        // and fillMaxHeight, followed by height(40dp). With no height and no default the bound is
        // just the ratio, since min against infinity returns it.
        @JvmStatic
        fun modelHeight(
            modifier: Modifier,
            height: Dp?,
            defaultHeight: Dp?,
            resourceAspectRatio: Double?,
        ): Modifier {
            val fallbackHeight = height ?: defaultHeight
            return modifier
                .then(
                    if (resourceAspectRatio != null) {
                        val maxHeight = if (fallbackHeight != null) {
                            fallbackHeight.value
                        } else {
                            Float.POSITIVE_INFINITY
                        }

                        // The ratio is compared directly with the dp value and then used as the dp
                        // bound itself, and the bound comes before the fixed height in the chain.
                        Modifier.heightIn(max = min(maxHeight, resourceAspectRatio.toFloat()).dp)
                            .fillMaxHeight(1f)
                    } else Modifier
                )
                .then(
                    if (fallbackHeight != null) {
                        Modifier.height(fallbackHeight)
                    } else Modifier
                )
        }

        // Builds the same chain for width, except that with no width and no default the caller's
        // fallbackModifier is appended in place of a fixed width. A null ratio with no width
        // leaves only that fallback.
        @JvmStatic
        fun modelWidth(
            modifier: Modifier,
            width: Dp?,
            defaultWidth: Dp?,
            resourceAspectRatio: Double?,
            fallbackModifier: Modifier,
        ): Modifier {
            val fallbackWidth = width ?: defaultWidth
            return modifier
                .then(
                    if (resourceAspectRatio != null) {
                        val maxWidth = if (fallbackWidth != null) {
                            fallbackWidth.value
                        } else {
                            Float.POSITIVE_INFINITY
                        }

                        Modifier.widthIn(max = min(maxWidth, resourceAspectRatio.toFloat()).dp)
                            .fillMaxWidth(1f)
                    } else Modifier
                )
                .then(
                    if (fallbackWidth != null) {
                        Modifier.width(fallbackWidth)
                    } else fallbackModifier
                )
        }

        // Supplies fillMaxWidth as the fallback, so an element without a width or default
        // stretches across its parent.
        @JvmStatic
        fun modelWidthDefault(
            modifier: Modifier,
            width: Dp?,
            defaultWidth: Dp?,
            resourceAspectRatio: Double?,
        ): Modifier = modelWidth(
            modifier = modifier,
            width = width,
            defaultWidth = defaultWidth,
            resourceAspectRatio = resourceAspectRatio,
            fallbackModifier = Modifier.fillMaxWidth(1f),
        )
    }
}
