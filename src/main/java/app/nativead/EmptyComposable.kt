package app.nativead

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Lege Composable (NOT a data class!)
internal class EmptyComposable : NativeAdRenderer() {
    /**
     * Emits no layout node, so it takes no space and draws nothing.
     */
    @Composable
    override fun render(modifier: Modifier) {
        // Doe niets
    }
}
