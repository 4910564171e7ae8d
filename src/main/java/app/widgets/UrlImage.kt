package app.widgets

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** Shows an image loaded from a URL; it is decoration, so it has no content description. */
@Composable
fun UrlImage(painter: Painter, modifier: Modifier) {
    Image(painter = painter, contentDescription = null, modifier = modifier)
}
