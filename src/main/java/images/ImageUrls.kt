package images

import androidx.compose.ui.unit.Dp
import java.net.URL

/**
 * The address an image is loaded from at [height]. The content API hands out images at their
 * served size, so the address itself is used; a missing address stays null.
 */
fun resizedImageUrl(url: String?, height: Dp = Dp.Unspecified): String? = url?.takeIf { it.isNotBlank() }

fun resizedImageUrl(url: URL?, height: Dp = Dp.Unspecified): String? = resizedImageUrl(url?.toString(), height)
