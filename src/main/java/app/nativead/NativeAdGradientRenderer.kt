/*
 * Paints a linear-gradient ad element from the model as the background of a full-size Canvas. It
 * converts the model's start and stop points from dp to pixels and resolves each colour stop
 * before building the brush.
 */
package app.nativead

import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import app.util2.ComposeColorUtils
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

internal class NativeAdGradientRenderer(
    private val gradient: NativeAdModel.LinearGradient,
) : NativeAdRenderer() {
    @Composable
    override fun render(modifier: Modifier) {
        val density = LocalDensity.current
        // A missing start falls back to Offset.Zero, the top-left corner. A missing stop falls
        // back to Offset.Infinite, which Compose gradients treat as the bottom-right of the drawn
        // area, so an unset model spans corner to corner.
        val start = gradient.start?.run {
            with(density) {
                Offset(
                    with(density) {
                        x.dp.toPx()
                    },
                    with(density) {
                        y.dp.toPx()
                    },
                )
            }
        } ?: Offset.Zero
        val end = gradient.stop?.run {
            with(density) {
                Offset(
                    with(density) {
                        x.dp.toPx()
                    },
                    with(density) {
                        y.dp.toPx()
                    },
                )
            }
        } ?: Offset.Infinite
        // Each stop becomes a position-to-colour pair, the form the vararg overload of
        // linearGradient takes.
        val gradientColors = gradient.colorStops.map { stop ->
            stop.position to ComposeColorUtils.resolveColor(stop.color)
        }.toTypedArray()

        val brush = Brush.linearGradient(
            *gradientColors,
            start = start,
            end = end,
        )

        // The draw block is empty; all painting comes from the background brush, and fillMaxSize
        // makes it cover all the space the parent allows.
        Canvas(
            modifier
                .background(brush)
                .fillMaxSize(1f),
        ) {
        }
    }
}
