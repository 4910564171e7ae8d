/*
 * Lays out a native-ad column: its children stack vertically inside a bordered, rounded, clipped
 * and padded container whose width and height come from the model's `size`, `width`, `height` and
 * `maxSize` values. Each child is rendered with a weight: spacers always take weight 1, and other
 * children take their model's weight when it is set.
 */
package app.nativead

import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import color.resolveColor

internal data class ColumnViewModel(
    val nativeAdModel: NativeAdModel.Column,
    val content: () -> List<Pair<NativeAdRenderer, NativeAdModel>>,
) : NativeAdRenderer() {

    @Composable
    override fun render(modifier: Modifier) {
        // Same conversion as the carousel: the pixel radius is truncated to an integer, then
        // turned into dp using the current density.
        val cornerRadius = (LocalDensity.current).run { nativeAdModel.cornerRadius.toInt().toDp() }
        // Modifier order matters here. The border sits outside the clip, the background fills only
        // the rounded shape, and because the size modifiers follow the padding, a given width or
        // height applies to the area inside the padding.
        Column(
            modifier = modifier
                .border(nativeAdModel.borderWidth.dp, resolveColor(nativeAdModel.borderColor), RoundedCornerShape(cornerRadius))
                .clip(RoundedCornerShape(cornerRadius))
                .background(resolveColor(nativeAdModel.backgroundColor))
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp,
                )
                .modifyWidth(
                    nativeAdModel.size?.width?.dp,
                    nativeAdModel.width?.dp,
                    nativeAdModel.maxSize?.width
                )
                .modifyHeight(
                    nativeAdModel.size?.height?.dp,
                    nativeAdModel.height?.dp,
                    nativeAdModel.maxSize?.height
                )
            ) {
            // The children list is rebuilt from `content()` on each recomposition, and each entry
            // pairs a renderer with its model.
            content().forEach { (child, childModel) ->
                when(child) {
                    is SpacerViewModel -> child.render(Modifier.weight(1f))
                    else -> {
                        // When the weight is null, the child keeps its natural height. With
                        // weights of 1 and 2, two children split the column's remaining height
                        // 1:2, alongside any spacers, which count as 1 each.
                        val weight = childModel.weight
                        val modifier = if (weight != null) Modifier.weight(weight.toFloat()) else Modifier
                        child.render(modifier)
                    }
                }
            }
        }
    }

}
