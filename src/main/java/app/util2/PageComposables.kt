/*
 * Lays out folder pages as zoomable spreads with tappable items on top. FolderSpreadPage turns a
 * FolderSpread into a FolderPageItem. renderSpread places its one or two pages in a Row under one
 * pinch and pan layer, so both pages share the same zoomInfo. Each page goes through
 * renderPageWithCallbacks to renderPage, which loads the page image and, only after a successful
 * load, filters the spread's items down to that page and shifts them into page-local coordinates.
 * renderSpreadItems then places those items using the page size that onGloballyPositioned
 * measured.
 */
package app.util2

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.IntSize
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import app.folder4.DoublePage
import app.folder4.FolderPageItem
import app.folder4.PageViewData
import app.folder4.SinglePage
import app.folder5.Rectangle
import app.ui.gesture.ZoomInfo
import app.folder.SpreadItem
import app.folder5.OfferId as LocalOffer
import app.ui.gesture.copy
import app.ui.gesture.offset
import app.folder.FolderSpread
import app.folder4.SpreadPageMapper
import kotlin.jvm.internal.Ref
import nl.galrelor.reclamefolderandroid.R

/**
 * Each item is composed in its own slot of a full-size Box, so later items in the list sit above
 * earlier ones. Item size is given as a fraction of the parent through fillMaxWidth and
 * fillMaxHeight. The offset needs dp, so the fractional left and top are multiplied by the
 * measured page pixels and converted with density. For example, left 0.25 on an 800 px page gives
 * 200 px before toDp. While the page size is still 0, every offset is 0.
 */
@Composable
fun renderSpreadItems(
    items: List<SpreadItem>,
    pageWidth: Float,
    pageHeight: Float,
    currentZoom: Float,
    isSelected: Boolean,
    isDragging: Boolean,
    onOfferClicked: (LocalOffer) -> Unit,
    onPageRefClicked: (PageViewData) -> Unit,
    onLinkOpened: (String, LinkTypeMedia) -> Unit,
) {
    val density = LocalDensity.current

    Box(modifier = Modifier.fillMaxSize()) {
        for (item in items) {
            val bounds = item.bounds
            // Bounds are fractions of the page; the offset is converted from pixels
            ShowLinkTypeDialog(
                Modifier
                    .fillMaxWidth(bounds.width)
                    .fillMaxHeight(bounds.height)
                    .offset(
                        with(density) { (bounds.left * pageWidth).toDp() },
                        with(density) { (bounds.top * pageHeight).toDp() },
                    ),
                item,
                pageWidth,
                currentZoom,
                isSelected,
                isDragging,
                onOfferClicked,
                onPageRefClicked,
                onLinkOpened,
            )
        }
    }
}

@Composable
fun renderPage(
    page: PageViewData,
    initialAspectRatio: Float,
    currentZoom: Float,
    isSelected: Boolean,
    isDragging: Boolean,
    onOfferClicked: (LocalOffer) -> Unit,
    onPageRefClicked: (PageViewData) -> Unit,
    onAspectRationMeasured: (Float) -> Unit,
    onLinkOpened: (String, LinkTypeMedia) -> Unit,
) {
    val pageIndex = page.pageIndex
    val spread = page.spread

    val isPreview = LocalInspectionMode.current

    // These values are remembered for each page and stay 0 and false until the first layout and
    // the first successful image load.
    var pageWidth by remember { mutableFloatStateOf(0f) }
    var pageHeight by remember { mutableFloatStateOf(0f) }
    var isLoaded by remember { mutableStateOf(false) }

    // The measured pixel size of the page box, which renderSpreadItems uses to turn fractional
    // item bounds into offsets.
    val measuredModifier = Modifier.onGloballyPositioned {
        pageWidth = it.size.width.toFloat()
        pageHeight = it.size.height.toFloat()
    }

    // A ratio of 0 or less means none has been measured yet, so the box only fills. Once a ratio
    // is known, the box keeps it within the available space.
    Box(
        modifier = (if (initialAspectRatio > 0f) {
            // Keep the aspect ratio of the page
            measuredModifier.aspectRatio(initialAspectRatio)
        } else {
            measuredModifier
        }).fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Preview and inspection mode use a bundled drawable, so no network request is made there.
        val data = if (isPreview) {
            R.drawable.page_sample
        } else {
            // The image URL is the string form of the spread's entry at pageIndex, so pageIndex
            // has to be a valid index into spread.pages.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(spread.pages[pageIndex].toString())
                .crossfade(200)
                .build()
            imageRequest
        }

        // The intrinsic ratio is reported upward only when both image dimensions are positive. For
        // example, a 1200 by 1600 image gives 0.75. The same check is what unlocks the overlay, so
        // a load with a zero dimension leaves the page without items.
        AsyncImage(
            model = data,
            contentDescription = null,
            onSuccess = {
                // Aspect ratio of the loaded image, not of its container
                val w = it.result.image.width
                val h = it.result.image.height
                if (w > 0 && h > 0) {
                    isLoaded = true
                    onAspectRationMeasured(w.toFloat() / h.toFloat())
                }
            },
            contentScale = ContentScale.FillHeight,
            modifier = Modifier.fillMaxSize(),
        )

        // ── Overlay: items of the spread that lie on this page ──────────────
        if (isLoaded) {
            // In spread coordinates this page covers x from pageIndex to pageIndex + 1 and y from
            // 0 to 1. An item is kept if it overlaps that square at all, so an item that straddles
            // two pages is drawn on both.
            val pageStartX = pageIndex.toFloat()
            val pageEndX = (pageIndex + 1).toFloat()

            // Item bounds are relative to the whole spread, one unit of x per page
            val offersOnPage = spread.items.filter { item ->
                item.bounds.left < pageEndX
                    && item.bounds.left + item.bounds.width > pageStartX
                    && item.bounds.top < 1f
                    && item.bounds.top + item.bounds.height > 0f
            }

            // Subtracting pageIndex makes x page-local, and y is left as it is. For example, left
            // 1.8 with width 0.4 passes the filter on page 1 and becomes 0.8 there. It also passes
            // on page 2, where it becomes −0.2 and is partly off the page.
            val offersOnPageShifted = offersOnPage.map { item ->
                SpreadItem(
                    bounds = Rectangle(item.bounds.left - pageIndex, item.bounds.top - 0f, item.bounds.width, item.bounds.height),
                    zIndex = item.zIndex,
                    annotation = item.annotation,
                )
            }

            renderSpreadItems(
                offersOnPageShifted,
                pageWidth,
                pageHeight,
                currentZoom,
                isSelected,
                isDragging,
                onOfferClicked,
                onPageRefClicked,
                onLinkOpened,
            )
        }
    }
}

/**
 * Zoom and pan live in one remembered ZoomInfo for the whole spread. Gestures write to it, the
 * graphics layer reads it, and the pages receive its zoom and drag flag.
 */
@Composable
fun renderSpread(
    spread: FolderPageItem,
    initialAspectRatio: Float,
    isSelected: Boolean,
    onOfferClicked: (PageViewData, LocalOffer) -> Unit,
    onPageRefClicked: (PageViewData) -> Unit,
    onPageAspectRatioLoaded: (Float) -> Unit,
    onCurrentZoomChanged: (Float) -> Unit,
    onSpreadChanged: (FolderPageItem) -> Unit,
    onOpenLink: (String, LinkTypeMedia) -> Unit,
) {
    // ── Zoom / pan state ─────────────────────────────────────────────────────
    val zoomInfo = remember { mutableStateOf(ZoomInfo(1f, Offset.Zero, IntSize.Zero, false)) }
    // Reading these values during composition makes every page recompose with the new zoom and
    // drag flag whenever the gesture state changes.
    val currentZoom = zoomInfo.value.zoom
    val isDragging = zoomInfo.value.isDragging
    // Only the selected spread reports itself. The effect is keyed on spread, so onSpreadChanged
    // runs again when the spread value changes or when this spread becomes selected again.
    if (isSelected) {
        DisposableEffect(spread) {
            onSpreadChanged(spread)
            onDispose { }
        }
    }

    // ── Touch gesture layer ──────────────────────────────────────────────────
    val touchState = Modifier.fillMaxSize().then(
        Modifier
            .onGloballyPositioned {
                // The laid-out size is copied into the zoom state, and the zoom and offset already
                // stored there are kept.
                zoomInfo.value = zoomInfo.value.copy(size = it.size)
            }
            .pointerInput(Unit) {
                // The handler is keyed on Unit, so it is never restarted. It reads zoomInfo.value
                // on each event, so it always builds on the latest state. Zoom is the running
                // product of the gesture factors, for example 1.0, then ×1.5, then ×0.8, giving
                // 1.2. Pan offsets are summed in the same way.
                detectTransformGestures { _, pan, gestureZoom, _ ->
                    val info = zoomInfo.value
                    val zoom = info.zoom * gestureZoom
                    zoomInfo.value = info.copy(zoom = zoom, offset = info.offset + pan)
                    onCurrentZoomChanged(zoom)
                }
            }
            .graphicsLayer {
                // The scale and translation are applied in the draw phase to the whole Row, so
                // both pages of a double spread move together.
                val info = zoomInfo.value
                scaleX = info.zoom
                scaleY = info.zoom
                translationX = info.offset.x
                translationY = info.offset.y
            },
    )

    Row(
        modifier = touchState,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A SinglePage renders one page. A DoublePage renders first and second in that order, so
        // they appear left to right, centred in the Row.
        when (spread) {
            is SinglePage -> {
                renderPageWithCallbacks(
                    initialAspectRatio = initialAspectRatio,
                    currentZoom = currentZoom,
                    isSelected = isSelected,
                    isDragging = isDragging,
                    onOfferClicked = onOfferClicked,
                    onPageRefClicked = onPageRefClicked,
                    onPageAspectRatioLoaded = onPageAspectRatioLoaded,
                    onOpenLink = onOpenLink,
                    page = spread.page,
                )
            }

            is DoublePage -> {
                renderPageWithCallbacks(
                    initialAspectRatio = initialAspectRatio,
                    currentZoom = currentZoom,
                    isSelected = isSelected,
                    isDragging = isDragging,
                    onOfferClicked = onOfferClicked,
                    onPageRefClicked = onPageRefClicked,
                    onPageAspectRatioLoaded = onPageAspectRatioLoaded,
                    onOpenLink = onOpenLink,
                    page = spread.first,
                )
                renderPageWithCallbacks(
                    initialAspectRatio = initialAspectRatio,
                    currentZoom = currentZoom,
                    isSelected = isSelected,
                    isDragging = isDragging,
                    onOfferClicked = onOfferClicked,
                    onPageRefClicked = onPageRefClicked,
                    onPageAspectRatioLoaded = onPageAspectRatioLoaded,
                    onOpenLink = onOpenLink,
                    page = spread.second,
                )
            }

        }
    }
}

/**
 * The page is captured in the offer callback, so renderPage's one-argument callback can still
 * report which page the offer came from.
 */
@Composable
private fun renderPageWithCallbacks(
    initialAspectRatio: Float,
    currentZoom: Float,
    isSelected: Boolean,
    isDragging: Boolean,
    onOfferClicked: (PageViewData, LocalOffer) -> Unit,
    onPageRefClicked: (PageViewData) -> Unit,
    onPageAspectRatioLoaded: (Float) -> Unit,
    onOpenLink: (String, LinkTypeMedia) -> Unit,
    page: PageViewData,
) {
    renderPage(
        page = page,
        initialAspectRatio = initialAspectRatio,
        currentZoom = currentZoom,
        isSelected = isSelected,
        isDragging = isDragging,
        onOfferClicked = { offer -> onOfferClicked(page, offer) },
        onPageRefClicked = onPageRefClicked,
        onAspectRationMeasured = onPageAspectRatioLoaded,
        onLinkOpened = onOpenLink,
    )
}

/**
 * One page of the folder pager: the pages of [spread] (one alone, two side by side) with their
 * spread items, through [renderSpread]. A page reference turns the pager to [onPageRefClicked]'s
 * page; the spread's pages are numbered from 1.
 */
@Composable
fun FolderSpreadPage(
    spread: FolderSpread,
    initialAspectRatio: Float,
    isSelected: Boolean,
    onOfferClicked: (PageViewData, LocalOffer) -> Unit,
    onPageRefClicked: (Int) -> Unit,
    onPageAspectRatioLoaded: (Float) -> Unit,
    onCurrentZoomChanged: (Float) -> Unit,
    onSpreadChanged: (FolderPageItem) -> Unit,
    onOpenLink: (String, LinkTypeMedia) -> Unit,
) {
    // At most the first two page indices are used. A spread with no pages renders nothing.
    val pageIndices = spread.pages.indices.take(2)
    if (pageIndices.isEmpty()) return
    // The mapping is remembered and keyed on spread, so it is built again only when a different
    // spread arrives.
    val pageItem = remember(spread) { SpreadPageMapper(spread, Ref.IntRef().apply { element = 1 }).invoke(pageIndices) }
    // Two pages side by side share the spread's shape once a page has loaded, so each keeps to its half.
    val twoPages = pageIndices.size == 2 && initialAspectRatio > 0f
    // For two pages the box takes twice the page ratio. For example, 0.75 per page gives a 1.5
    // box, which wrapContentSize centres inside the full area. A single page, or any page whose
    // ratio is unknown, gets no size constraint.
    Box(if (twoPages) Modifier.fillMaxSize().wrapContentSize().aspectRatio(2 * initialAspectRatio) else Modifier) { renderSpread(
        pageItem,
        initialAspectRatio,
        isSelected,
        onOfferClicked,
        { page -> onPageRefClicked(page.pageIndex) },
        onPageAspectRatioLoaded,
        onCurrentZoomChanged,
        onSpreadChanged,
        onOpenLink,
    ) }
}
