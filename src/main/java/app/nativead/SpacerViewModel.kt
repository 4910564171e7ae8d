/*
 * Draws an empty Spacer whose size comes entirely from the parent's modifier, such as
 * RowViewModel's weight.
 */
package app.nativead

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SpacerViewModel : NativeAdRenderer() {
    @Composable
    override fun render(modifier: Modifier) {
        Spacer(modifier)
    }
}
