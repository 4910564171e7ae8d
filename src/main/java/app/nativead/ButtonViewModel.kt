/*
 * Renders a Material button labelled with text. A tap sends indexInCarousel and text to
 * clickHandler through a coroutine from the composition's scope. The corner radius is worked out
 * the same way as in BoxViewModel.
 */
package app.nativead

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import kotlinx.coroutines.launch

internal data class ButtonViewModel(
    val nativeAdModel: NativeAdModel.AbstractButton,
    val text: String,
    val clickHandler: (Int?, String) -> Unit,
    val indexInCarousel: Int? = null,
    val testTag: String = ""

) : NativeAdRenderer() {
    @Composable
    override fun render(modifier: Modifier) {
        val cornerRadiusDp = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().toDp() }
        // This scope is cancelled when the button leaves composition, and clicks run through it
        // rather than directly inside onClick.
        val coroutineScope = rememberCoroutineScope()
        MaterialTheme {
            // The test tag is chained after the caller's modifier, so even the empty default tag
            // is applied.
            Button(
                onClick = { coroutineScope.launch { clickHandler.invoke(indexInCarousel, text) } },
                modifier = modifier.then(Modifier.testTag(testTag)),
                shape = RoundedCornerShape(cornerRadiusDp),
            ) {
                Text(text)
            }
        }
    }
}
