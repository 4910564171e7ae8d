package loader

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImage

/** An image from [url]; [onError] runs when it cannot be loaded. */
@Composable
fun NetworkImage(url: String?, modifier: Modifier = Modifier, onError: () -> Unit = {}) {
    AsyncImage(model = url, contentDescription = null, modifier = modifier, onError = { onError() })
}
