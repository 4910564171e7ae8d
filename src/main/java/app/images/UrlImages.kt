package app.images

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest

/**
 * Painter that loads the image at [url], requested at [size] square.
 */
@Composable
fun rememberUrlImage(url: String, size: Dp): Painter {
    val px = with(LocalDensity.current) { size.roundToPx() }
    return rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current).data(url).size(px).build()
    )
}

/** The text form of [image] for an image loader; null while no image is known. */
@Composable
fun rememberImageUrl(image: java.net.URL?): String? = androidx.compose.runtime.remember(image) { image?.toString() }
