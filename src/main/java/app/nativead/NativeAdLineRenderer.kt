/*
 * Draws a divider for a line ad element: a full-width strip 1dp tall, inset by the model's padding
 * on each side and filled with the model's resolved line colour.
 */
package app.nativead

import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import app.util2.ComposeColorUtils
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp

internal class NativeAdLineRenderer(
    private val line: NativeAdModel.Line,
) : NativeAdRenderer() {
    @Composable
    override fun render(modifier: Modifier) {
        val color = ComposeColorUtils.resolveColor(line.lineColor)

        // Padding is applied before the size modifiers, so the 1dp strip sits inside the insets.
        Canvas(
            modifier
                .padding(
                    start = line.padding.left.toFloat().dp,
                    top = line.padding.top.toFloat().dp,
                    end = line.padding.right.toFloat().dp,
                    bottom = line.padding.bottom.toFloat().dp,
                )
                .fillMaxWidth(1f)
                .height(1.dp),
        ) {
            // The stroke runs from the top-left to the bottom-right corner and is as thick as the
            // strip, so it reads as a solid 1dp rule.
            drawLine(
                color = color,
                start = Offset(0f, 0f),
                end = Offset(size.width, size.height),
                strokeWidth = size.height,
            )
        }
    }
}
