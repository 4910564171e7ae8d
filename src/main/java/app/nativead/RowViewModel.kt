/*
 * Renders a horizontal native-ad row. It uses the same decoration chain as BoxViewModel and maps
 * the model's vertical alignment to a Compose Alignment. Spacer children always get weight 1 to
 * take up leftover width. Every other child is aligned individually and is weighted only when its
 * own model sets a weight.
 */
package app.nativead

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import be.pellatix.advertising.banner.nativerenderer.VerticalAlignment
import designsystem.parseColor

data class RowViewModel(
    val nativeAdModel: NativeAdModel.Row,
    val content: () -> List<Pair<NativeAdRenderer, NativeAdModel>>
) :
    NativeAdRenderer() {
    @Composable
    override fun render(modifier: Modifier) {
        val cornerRadiusDp = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().toDp() }
        // This has no else branch, so it compiles only while these three cases cover every
        // VerticalAlignment value. A new value needs a branch here.
        val alignment = when (nativeAdModel.alignment) {
            VerticalAlignment.top -> Alignment.Top
            VerticalAlignment.center -> Alignment.CenterVertically
            VerticalAlignment.bottom -> Alignment.Bottom
        }
        // Decoration order matches BoxViewModel: border, clip, background, padding, then size
        // limits.
        Row(
            modifier = modifier
                .border(
                    nativeAdModel.borderWidth.dp,
                    parseColor(nativeAdModel.borderColor),
                    RoundedCornerShape(cornerRadiusDp)
                )
                .clip(RoundedCornerShape(cornerRadiusDp))
                .background(
                    parseColor(nativeAdModel.backgroundColor),
                    RectangleShape
                )
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp
                )
                .modelWidthDefault(
                    nativeAdModel.size?.width?.toFloat()?.dp,
                    nativeAdModel.width?.dp,
                    nativeAdModel.maxSize?.width
                ).modelHeight(
                    nativeAdModel.size?.height?.toFloat()?.dp,
                    nativeAdModel.height?.dp,
                    nativeAdModel.maxSize?.height
                )
        ) {
            // The row itself stays top-aligned; each child is aligned individually
            content().forEach { renderTarget ->
                if (renderTarget.first is SpacerViewModel)
                    // A spacer's model weight is ignored and it is always weighted 1f. Next to a
                    // child of weight 2, for example, the spacer gets one third of the leftover
                    // width and the child two thirds. Any other child is aligned by alignment and
                    // weighted only when its model's weight is non-null. A null weight leaves it
                    // at its measured width.
                    renderTarget.first.render(Modifier.weight(1f))
                else
                    renderTarget.first.render(
                        Modifier.align(alignment).then(
                            renderTarget.second.weight?.let { weight ->
                                Modifier.weight(
                                    weight.toFloat()
                                )
                            } ?: Modifier
                        )
                    )
            }
        }
    }
}
