package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImage

/** The image at [url], loaded by Coil; nothing is drawn while [url] is null. */
@Composable
fun NetworkImage(url: String?, modifier: Modifier = Modifier, contentDescription: String?) {
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier)
}
