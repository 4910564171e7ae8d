package app.compose

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.folder.ImageSlideshow
import app.folder2.FolderCollectorLaunch
import app.folder2.pagerImageItem

/** The image slideshows that a folder spread lays over its pages. */
object SlideshowViews {
    /**
     * The slideshow's images in a looping pager (page n shows image n - 1, see pagerImageItem), on
     * its background colour when it has one. While its spread is the one on screen ([showDetails])
     * it moves on by itself (FolderCollectorLaunch), from the last image to the first.
     */
    @Composable
    fun Slideshow(slideshow: ImageSlideshow, showDetails: Boolean, size: Float) {
        val imageCount = slideshow.images.size
        if (imageCount == 0) return
        // One page at each end stands for the other end's image, so the pager can wrap around.
        val pagerState = rememberPagerState(initialPage = 1) { imageCount + 2 }
        LaunchedEffect(pagerState, showDetails) { FolderCollectorLaunch(slideshow, showDetails, pagerState, imageCount)(this) }
        val background = slideshow.sourceName?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.testTag("spread_slideshow"),
            userScrollEnabled = false,
            pageContent = pagerImageItem(slideshow, imageCount, background, if (size > 0f) 1f else 0f),
        )
    }
}
