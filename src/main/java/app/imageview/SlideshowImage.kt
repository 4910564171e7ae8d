package app.imageview

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** One image of a slideshow on a folder page, filling [modifier]'s bounds. */
@Composable
fun SlideshowImage(painter: Painter, modifier: Modifier) {
    Image(painter = painter, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}
