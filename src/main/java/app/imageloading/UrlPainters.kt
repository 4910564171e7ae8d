package app.imageloading

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil3.compose.rememberAsyncImagePainter

/** The painter of the image at [url]; [alpha] is the slideshow's transparency, applied where it is drawn. */
@Composable
fun rememberUrlPainter(url: String, @Suppress("UNUSED_PARAMETER") alpha: Float): Painter = rememberAsyncImagePainter(url)
