/*
 * Wraps another renderer so that it becomes clickable, and draws nothing unless both a DSA config
 * and non-blank text are present. The wrapped renderer comes from the content factory on each
 * composition and gets the caller's modifier with the click handler appended.
 */
package app.nativead

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import be.pellatix.advertising.banner.nativerenderer.model.DSAConfig
import app.folders2.ClickHandler
import ads.nativerender2.NativeAdLoader

class DsaLabel(
    val clickHandler: () -> Unit,
    val text: String?,
    val config: DSAConfig?,
    val content: () -> NativeAdRenderer
) : NativeAdRenderer() {

    @Composable
    override fun render(modifier: Modifier) {
        if (config == null || text.isNullOrBlank()) return

        val scope = rememberCoroutineScope()
        val renderer = content.invoke()
        val onClick = remember(scope, this) { clickHandler }
        renderer.render(
            modifier.then(
                Modifier.clickable(
                    onClick = onClick
                )
            )
        )
    }
}
