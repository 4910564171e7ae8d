/*
 * Shows a folder's spreads in a horizontal pager, with forward and back buttons and an optional
 * zoom toggle, and passes clicks and state changes up through the caller's callbacks. Two pieces
 * of local state are kept here. bedId is shared by every page and reset when viewData.spreads
 * changes. hasOpenPages is set by each page's onZoomChanged and cleared on every page change, and
 * it blocks swiping while true. The zoom toggle only asks the caller to flip
 * viewData.isFullScreenMode; the new mode comes back in through viewData on the next composition.
 */
package app.util2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material.icons.filled.ZoomOut
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.pager.PagerState
import app.folder.FolderSpread
import app.folder5.OfferId
import java.net.URL
import app.folder2.FolderPagerPage
import app.folder4.FolderDetailsViewData
import app.theme.brandPrimary as BrandColor
import kotlinx.coroutines.launch
import nl.galrelor.reclamefolderandroid.R
import kotlin.reflect.jvm.internal.ReflectProperties

object FolderPagerScreen {

    @Composable
    fun FolderPagerContent(
        modifier: Modifier,
        pagerState: PagerState,
        viewData: FolderDetailsViewData,
        onOfferClicked: (OfferId, Int) -> Unit,
        onLinkOpened: (URL, OfferId?) -> Unit,
        onOpenNextFolder: () -> Unit,
        onPageClosed: (FolderSpread) -> Unit,
        onFullScreenModeChanged: (Boolean) -> Unit
    ) {
        val ctx = LocalContext.current
        // Keyed on viewData.spreads, so a new spread list resets the value to 0f. Pages read it
        // and write it back through onBedIdChanged.
        var bedId by remember(viewData.spreads) { mutableFloatStateOf(0f) }

        // Keyed on currentPage, so landing on another page clears the flag until that page reports
        // its own zoom state.
        var hasOpenPages by remember(pagerState.currentPage) { mutableStateOf(false) }

        // Scroll animations launched in this scope are cancelled when this content leaves the
        // composition.
        val coroutineScope = rememberCoroutineScope()

        Box(modifier) {
            // This also gates swiping. The pager holds the end page after the spreads, so both are
            // available once the folder's spreads are in.
            val showFullScreenButton = pagerState.pageCount != viewData.spreads.size

            // Example: with 4 spreads and a pageCount of 5, swiping is allowed unless the current
            // page reported a zoom through onZoomChanged. With a pageCount of 4, swiping is always
            // off.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.testTag("view_pager").fillMaxSize(),
                userScrollEnabled = showFullScreenButton && !hasOpenPages
            ) { page ->
                FolderPagerPage.folderPageItem(
                    page = page,
                    viewData = viewData,
                    bedId = bedId,
                    onBedIdChanged = { bedId = it },
                    onZoomChanged = { hasOpenPages = it },
                    onOfferClicked = onOfferClicked,
                    onLinkOpened = onLinkOpened,
                    onPageClosed = onPageClosed,
                    pagerState = pagerState,
                    coroutineScope = coroutineScope
                )
            }

            // This button, at the right edge, moves forward. On the end page it hands off to the
            // next folder instead of scrolling.
            FolderPagerPage.pagerButton(
                isLeft = false,
                passwordMeterStyle = 0f,
                onClick = {
                    // On the end page (after the last spread) the next folder is opened, otherwise the pager moves on
                    if (pagerState.currentPage >= viewData.spreads.size) {
                        onOpenNextFolder()
                    } else {
                        coroutineScope.launch {
                            // The target is read from currentPage when the coroutine runs. With 4
                            // spreads, a click on page 3 scrolls to page 4, the end page, and the
                            // next click there calls onOpenNextFolder.
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                }
            )

            // The back button is left out on the first page, so it can never aim at page -1.
            if (pagerState.currentPage != 0) {
                FolderPagerPage.pagerButton(
                    isLeft = true,
                    passwordMeterStyle = 0f,
                    onClick = {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage - 1)
                        }
                    }
                )
            }

            if (showFullScreenButton) {
                val fullScreenButtonTitle =
                    if (viewData.isFullScreenMode) {
                        // The label names the action the button performs: zoom out while in full
                        // screen mode, zoom in otherwise.
                        stringResource(R.string.zoom_out_button)
                    } else {
                        stringResource(R.string.zoom_in_button)
                    }

                // Material3 IconButtonColors takes container, content, disabled container and
                // disabled content colours in that order, so the button is brand coloured with a
                // white icon.
                IconButton(
                    onClick = { onFullScreenModeChanged(!viewData.isFullScreenMode) },
                    modifier = Modifier
                        .padding(horizontal = 4.dp, vertical = 12.dp)
                        .size(40.dp)
                        .align(Alignment.BottomEnd)
                        .semantics(mergeDescendants = true) {
                            // Merging descendants, together with the Icon's null description,
                            // means accessibility services announce only this title.
                            contentDescription = fullScreenButtonTitle
                        },
                    colors = IconButtonColors(BrandColor, Color.White, Color.White, BrandColor)
                ) {
                    Icon(
                        imageVector = if (viewData.isFullScreenMode) Icons.Filled.ZoomOut else Icons.Filled.ZoomIn,
                        contentDescription = null
                    )
                }
            }
        }

    }

    /**
     * Wraps the initial value and initializer in a ReflectProperties.LazySoftVal and returns it
     * unchanged to the caller.
     */
    fun <T> lazySoft(initialValue: T?, initializer: () -> T): ReflectProperties.LazySoftVal<T> {
        return ReflectProperties.LazySoftVal(initialValue, initializer)
    }
}
