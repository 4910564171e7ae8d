/*
 * Shows a lead form as a modal bottom sheet that renders one page at a time. The page index and
 * the visibility flag come from the shared Dispatcher, so the sheet hides and the page changes
 * when those values change. The sheet's padding and background colour come from the Leadform
 * model. Closing the sheet calls the event listener's onClose. Each page is produced by the
 * content lambda and drawn through renderPage.
 */
package app.nativead

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.action.LeadformValidator
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import app.csm.Dispatcher
import app.util2.rememberComposeColor
import zd.LeadformEventListener

internal class LeadformContainer(
    val nativeAdModel: NativeAdModel.Leadform,
    val leadformState: Dispatcher,
    val leadformEventListener: LeadformEventListener,
    val fieldValidator: LeadformValidator,
    val content: (Int?) -> Pair<NativeAdRenderer, NativeAdModel>,
) : NativeAdRenderer() {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun render(modifier: Modifier) {
        // With skipPartiallyExpanded set, the sheet opens fully expanded and has no half-height
        // stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val currentPage = remember { leadformState.currentPage }
        // Reading the delegated state here makes this composable recompose whenever the Dispatcher
        // toggles visibility.
        val isVisible by remember { leadformState.visible }
        val pageValidations = remember { mutableStateMapOf<String, String>() }
        // While hidden, the sheet is not composed at all, so it leaves the screen entirely.
        if (!isVisible) return
        val backgroundColor = nativeAdModel.backgroundColor.rememberComposeColor()
        ModalBottomSheet(
            onDismissRequest = { leadformEventListener.onClose() },
            modifier =
                Modifier
                    .padding(
                        start = nativeAdModel.padding.left.dp,
                        top = nativeAdModel.padding.top.dp,
                        end = nativeAdModel.padding.right.dp,
                        bottom = nativeAdModel.padding.bottom.dp,
                    ).testTag("Leadform container"),
            sheetState = sheetState,
            containerColor = backgroundColor,
        ) {
            // Reading currentPage.value inside the sheet content means only that content
            // recomposes when the page index changes.
            renderPage(currentPage.value, Modifier)
        }
    }

    @Composable
    fun renderPage(
        index: Int,
        modifier: Modifier,
    ) {
        // The lambda returns a renderer and model pair for the index; only the renderer is used
        // here.
        content(index).first.render(modifier)
    }
}
