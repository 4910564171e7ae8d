package thumbnails

import androidx.compose.ui.unit.Dp

/**
 * The address of [url]'s image for a thumbnail of [size]. The content servers here serve each image in one size,
 * so it is the image's own address.
 */
fun thumbnailUrl(url: String, @Suppress("UNUSED_PARAMETER") size: Dp): String = url
