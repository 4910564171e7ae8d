/*
 * Returns the composable content for one pager index. Indices below the spread count render that
 * spread, and the index equal to the count renders the end page. The spread page receives several
 * inputs: the shared aspect ratio, whether it is the current page, and callbacks that scroll the
 * pager, store a measured ratio and write the shown amount into visibleState.
 */
package app.folder2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import app.compose.FolderEndPage
import app.folder.spreadIndexOfPage
import app.folder4.FolderDetailsViewData
import androidx.compose.foundation.pager.PagerState
import app.util2.FolderSpreadPage
import app.folder4.FolderPageItem
import app.folder4.PageViewData
import app.folder5.OfferId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of a single page of the folder pager. The page after the last spread shows the end page.
 */
internal fun folderPagerPage(
    pageList: FolderDetailsViewData,
    aspectRatio: MutableFloatState,
    pageContent: (PageViewData, OfferId) -> Unit,
    scope: CoroutineScope,
    pagerState: PagerState,
    visibleState: MutableState<Float>,
    onPageSelected: (FolderPageItem) -> Unit,
    pageItemContent: (String, OfferId?) -> Unit
): @Composable PagerScope.(Int) -> Unit = { page ->
    val isSelected = remember {
        // Deriving the flag recomposes this page only when it gains or loses current-page status,
        // not on every page change.
        derivedStateOf { page == pagerState.currentPage }
    }

    if (page == pageList.spreads.size) {
        FolderEndPage(pageList, null)
    } else {
        val spread = pageList.spreads[page]
        FolderSpreadPage(
            spread,
            aspectRatio.floatValue,
            isSelected.value,
            pageContent,
            { target: Int ->
                scope.launch {
                    // The callback receives a page number, which is mapped to the index of the
                    // spread holding that page, because pager indices count spreads.
                    pagerState.animateScrollToPage(pageList.spreads.spreadIndexOfPage(target))
                }
            },
            { ratio: Float -> onAspectRationMeasured(aspectRatio, ratio) },
            { shown: Float ->
                visibleState.value = shown
            },
            onPageSelected,
            pageItemContent
        )
    }
}
