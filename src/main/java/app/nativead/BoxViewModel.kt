/*
 * Renders a box-shaped native-ad node by decorating the caller's modifier with the Box model's
 * border, clip, background, padding and size settings, then drawing every child renderer inside
 * ContentBox. Children come from content() each time this composes. Their paired models are
 * ignored here.
 */
package app.nativead

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import components.ContentBox
import designsystem.parseColor

data class BoxViewModel(val nativeAdModel: NativeAdModel.Box, val content: () -> List<Pair<NativeAdRenderer, NativeAdModel>>) :
    NativeAdRenderer() {
    @Composable
    override fun render(modifier: Modifier) {
        // The radius is truncated to whole pixels and then converted with the current density, so
        // 9.7 on a density-2 screen becomes 9 px, or 4.5.dp.
        val cornerRadiusDp = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().toDp() }
        // Order matters: the border is drawn before the clip so it keeps its rounded outline, and
        // the RectangleShape background still shows rounded corners because it comes after the
        // clip. Padding follows the background, so the background also fills the padded area.
        ContentBox(
            modifier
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
            // Each child gets a fresh Modifier, not the outer one, so the box's decoration and
            // sizing never carry over to its children.
            content().forEach { (renderer, _) -> renderer.render(Modifier) }
        }
    }
}
