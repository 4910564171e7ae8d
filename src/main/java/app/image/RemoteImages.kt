package app.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import java.net.URL

/** The image request for [url], kept while the address stays the same. */
@Composable
fun rememberImageRequest(url: URL?): ImageRequest {
    val context = LocalContext.current
    return remember(url) { ImageRequest.Builder(context).data(url?.toString()).crossfade(true).build() }
}

/** The image of [model], cropped to fill [modifier]'s bounds. */
@Composable
fun RemoteImage(model: ImageRequest, modifier: Modifier = Modifier) {
    AsyncImage(model = model, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}

/** The models of the images that a folder spread lays over its pages. */
object ImageModels {
    /** The request for the image at [url], drawn [size] pixels wide. */
    @Composable
    fun imageModel(url: String, size: Float): ImageRequest {
        val context = LocalContext.current
        return remember(url, size) {
            ImageRequest.Builder(context).data(url).size(size.toInt().coerceAtLeast(1)).build()
        }
    }
}
