package app.folder2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.folder.ImageSlideshow
import app.imageloading.rememberUrlPainter
import app.imageview.SlideshowImage

/**
 * Page content for a looping image pager: page `n` shows image `n - 1`, wrapping around [pageCount].
 * An optional background colour is drawn behind the image.
 */
fun pagerImageItem(
    urls: ImageSlideshow,
    pageCount: Int,
    imageSize: Color?,
    alpha: Float,
): @Composable PagerScope.(Int) -> Unit = { pageIndex ->
    val url = urls.images[(pageIndex + pageCount - 1) % pageCount]
    val args = imageSize?.let { Modifier.background(it, RectangleShape) } ?: Modifier
    Box(args, contentAlignment = Alignment.Center, propagateMinConstraints = false) {
        // The image fills the box. With pageCount 5, page 0 shows image (0 + 5 - 1) % 5 = 4 and
        // page 1 shows image 0. pageCount must be above zero, or the modulo throws.
        SlideshowImage(
            rememberUrlPainter(url.toString(), alpha),
            Modifier.fillMaxSize()
        )
    }
}
