// Stands for the banner ad SDK core's carousel progress indicator (the core is not in the tree): one bar
// per page, the current page's in the active colour and height.
package indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util2.resolveColor
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel

@Composable
fun ProgressIndicator(
    pagerState: PagerState,
    modifier: Modifier,
    indicator: NativeAdModel.Carousel.CarouselIndicator.Progress,
) {
    val active = resolveColor(indicator.activeColor)
    val inactive = resolveColor(indicator.inactiveColor)
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(indicator.spacing.dp), verticalAlignment = Alignment.CenterVertically) {
        repeat(pagerState.pageCount) { page ->
            val current = page == pagerState.currentPage
            androidx.compose.foundation.layout.Box(
                Modifier
                    .weight(1f)
                    .height((if (current) indicator.activeHeight else indicator.inactiveHeight).dp)
                    .background(if (current) active else inactive),
            )
        }
    }
}
