package app.address.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * An image from [url] for the offer cards; [fitToBounds] keeps the whole image inside the
 * given size, otherwise it fills it.
 */
@Composable
fun RemoteImage(url: String?, modifier: Modifier = Modifier, fitToBounds: Boolean = false) =
    RemoteImage(url, modifier, if (fitToBounds) ContentScale.Fit else ContentScale.Crop)

/** An image from [url], scaled into the given size by [contentScale] (the list rows' thumbnails). */
@Composable
fun RemoteImage(url: String?, modifier: Modifier, contentScale: ContentScale) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
    )
}
