package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.layout.Callbacks

/**
 * Ties [callbacks] to the screen's lifecycle: start() while the screen is resumed, stop() when it
 * pauses or leaves the composition.
 */
@Composable
fun NavigationEffect(callbacks: Callbacks) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, callbacks) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> callbacks.start()
                Lifecycle.Event.ON_PAUSE -> callbacks.stop()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            callbacks.stop()
        }
    }
}
