package app.folder2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.compose.PagerButton
import app.folder.FolderSpread
import app.folder4.FolderDetailsViewData
import app.folder5.OfferId
import java.net.URL
import kotlinx.coroutines.CoroutineScope

/**
 * The pieces of the folder pager under the names FolderPagerScreen calls them by: one pager page
 * (folderPagerPage: a spread with its items, or the end page) and the page-turn buttons.
 */
object FolderPagerPage {

    /**
     * Pager page [page]: the spread at that index with its offers, links and page references, or
     * the end page after the last spread. [bedId] is the pages' aspect ratio (0 until the first
     * page has loaded); a zoomed page stops the pager's swiping through [onZoomChanged]. An offer
     * opens at its spread's index.
     */
    @Composable
    fun folderPageItem(
        page: Int,
        viewData: FolderDetailsViewData,
        bedId: Float,
        onBedIdChanged: (Float) -> Unit,
        onZoomChanged: (Boolean) -> Unit,
        onOfferClicked: (OfferId, Int) -> Unit,
        onLinkOpened: (URL, OfferId?) -> Unit,
        onPageClosed: (FolderSpread) -> Unit,
        pagerState: PagerState,
        coroutineScope: CoroutineScope,
    ) {
        viewData.spreads.getOrNull(page)?.let { spread ->
            DisposableEffect(spread) {
                onDispose { onPageClosed(spread) }
            }
        }
        val aspectRatio = remember(bedId, onBedIdChanged) { ForwardingFloatState({ bedId }, onBedIdChanged) }
        val zoom = remember(onZoomChanged) { ZoomReport(onZoomChanged) }
        val content = folderPagerPage(
            viewData,
            aspectRatio,
            { pageView, offerId -> onOfferClicked(offerId, viewData.spreads.indexOf(pageView.spread)) },
            coroutineScope,
            pagerState,
            zoom,
            {},
            { url, offerId -> onLinkOpened(URL(url), offerId) },
        )
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        androidx.compose.foundation.pager.PagerScopeImpl.content(page)
    }

    /** A page-turn button at the left or right edge; [passwordMeterStyle] is its transparency. */
    @Composable
    fun pagerButton(isLeft: Boolean, passwordMeterStyle: Float, onClick: () -> Unit) {
        Box(Modifier.fillMaxSize().alpha(1f - passwordMeterStyle)) {
            PagerButton(isNext = !isLeft, onClick = onClick)
        }
    }

    /** The aspect ratio as the page reads and sets it, kept by the pager screen. */
    private class ForwardingFloatState(val read: () -> Float, val write: (Float) -> Unit) : MutableFloatState {
        override var floatValue: Float
            get() = read()
            set(value) = write(value)
        override fun component1(): Float = floatValue
        override fun component2(): (Float) -> Unit = write
    }

    /** The page's zoom: above 1 the page is zoomed in, which the pager screen is told. */
    private class ZoomReport(val onZoomChanged: (Boolean) -> Unit) : MutableState<Float> {
        override var value: Float = 1f
            set(zoom) {
                field = zoom
                onZoomChanged(zoom > 1f)
            }
        override fun component1(): Float = value
        override fun component2(): (Float) -> Unit = { value = it }
    }
}
