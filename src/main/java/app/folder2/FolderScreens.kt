/*
 * Builds the folder detail screen in Compose. FolderRoute gets a view model from Koin, collects
 * its state and passes that state, with method references to the view model, into
 * FolderDetailScreen, then runs FolderEffects on the same view model. FolderDetailScreen draws a
 * top bar with back, favorite and share actions around the scaffold body. PagerContent holds a
 * pager with one page per spread plus an end page, reports the shown spread, and places
 * PagerOverlay below the pager unless full screen is on. PagerOverlay lays out a retailer button,
 * a page label and two action buttons.
 */
package app.folder2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import components.FolderEffects
import app.util2.FolderPagerScreen
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.VersionId
import app.folder4.FolderDetailViewModel2
import app.folder4.FolderDetailsContext
import app.folder4.FolderDetailsViewData
import app.folder.FolderSpread as SpreadViewData
import java.net.URL
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import theme.AppTheme

/**
 * Holds no state of its own: everything shown comes from state, and every user action leaves
 * through one of the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FolderDetailScreen(
    initialPage: Int,
    state: FolderDetailsViewData,
    onBackClicked: () -> Unit,
    onSelectPageClicked: () -> Unit,
    onPageOpened: (SpreadViewData) -> Unit,
    onPageClosed: (SpreadViewData) -> Unit,
    onOfferClicked: (OfferId, Int) -> Unit,
    toggleFavorites: (RetailerId) -> Unit,
    onRetailerOpened: (RetailerId) -> Unit,
    onOpenNextFolder: () -> Unit,
    onOpenRandomFolder: () -> Unit,
    onLinkOpened: (URL, OfferId?) -> Unit,
    onShareClicked: () -> Unit,
    onFullScreenModeChanged: (Boolean) -> Unit,
) {
    // The effect restarts only when isFullScreen changes. The callback therefore fires once with
    // the value at first composition and again after each change, not on every recomposition.
    LaunchedEffect(state.isFullScreen) {
        onFullScreenModeChanged(state.isFullScreen)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = state.title) },
                navigationIcon = {
                    IconButton(onClick = onBackClicked) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = { toggleFavorites(state.retailerId) }) {
                        Icon(
                            if (state.isFavorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                            contentDescription = null,
                        )
                    }
                    IconButton(onClick = onShareClicked) {
                        Icon(Icons.Default.Share, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        FolderScaffoldContent(
            state,
            initialPage,
            onSelectPageClicked,
            onPageOpened,
            onPageClosed,
            onOfferClicked,
            onRetailerOpened,
            onOpenNextFolder,
            onOpenRandomFolder,
            onLinkOpened,
            onFullScreenModeChanged,
        ).invoke(padding, currentComposer, 0)
    }
}

/**
 * Page indices follow the positions in viewData.spreads, and the index equal to spreads.size is
 * the end page after the last spread.
 */
@Composable
fun PagerContent(
    initialPage: Int,
    viewData: FolderDetailsViewData,
    onBookClicked: () -> Unit,
    onPageOpened: (SpreadViewData) -> Unit,
    onPageClosed: (SpreadViewData) -> Unit,
    onOfferClicked: (OfferId, Int) -> Unit,
    onRetailerOpened: (RetailerId) -> Unit,
    onOpenNextFolder: () -> Unit,
    onOpenRandomFolder: () -> Unit,
    onLinkOpened: (URL, OfferId?) -> Unit,
    onFullScreenModeChanged: (Boolean) -> Unit,
) {
    // The lambda is re-created whenever viewData changes, so the pager's page count always reads
    // the spreads of the current view data; the end page follows the last spread.
    val pageCount: () -> Int = remember(viewData) { { viewData.spreads.size + 1 } }
    // The pager keeps initialPage only when it is first created, so later changes to initialPage
    // do not move it. For example, 3 spreads give 4 pages, indices 0 to 3.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = pageCount)
    // The collecting effect below never restarts. These holders let it read the newest view data
    // and callback; restarting the collection instead would report the current page again.
    val currentViewData = rememberUpdatedState(viewData)
    val currentOnPageOpened = rememberUpdatedState(onPageOpened)

    // Reports the spread that the pager currently shows
    LaunchedEffect(pagerState) {
        // snapshotFlow emits when currentPage changes. On the end page getOrNull returns null, so
        // nothing is reported there. For example, with 3 spreads, page 3 gives no callback.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            currentViewData.value.spreads.getOrNull(page)?.let(currentOnPageOpened.value)
        }
    }

    Column(modifier = Modifier) {
        // Weight 1f gives the pager the column height that remains after the overlay is measured.
        FolderPagerScreen.FolderPagerContent(
            Modifier.weight(1f),
            pagerState,
            viewData,
            onOfferClicked,
            onLinkOpened,
            onOpenNextFolder,
            onPageClosed,
            onFullScreenModeChanged,
        )

        // In full screen the overlay leaves the composition entirely, so the pager gets the whole
        // column.
        if (!viewData.isFullScreen) {
            PagerOverlay(
                viewData = viewData,
                pagerState = pagerState,
                onBookClicked = onBookClicked,
                onRetailerOpened = onRetailerOpened,
                onOpenRandomFolder = onOpenRandomFolder,
            )
        }
    }
}

/**
 * When no view model is given, Koin builds one with folderId and context as its parameters.
 */
@Composable
fun FolderRoute(
    initialPage: Int,
    folderId: VersionId,
    context: FolderDetailsContext,
    viewModel: FolderDetailViewModel2 = koinViewModel { parametersOf(folderId, context) },
) {
    // The state holder is looked up again only when initialPage or folderId changes.
    // collectAsState recomposes the screen with each new value.
    val state = remember(initialPage, folderId) { viewModel.state }.collectAsState().value
    FolderDetailScreen(
        initialPage,
        state,
        viewModel::onBackClicked,
        viewModel::onSelectPageClicked,
        viewModel::onPageOpened,
        viewModel::onPageClosed,
        viewModel::onOfferClicked,
        viewModel::toggleFavorites,
        viewModel::onRetailerOpened,
        viewModel::onOpenNextFolder,
        viewModel::onOpenRandomFolder,
        viewModel::onLinkOpened,
        viewModel::onShareClicked,
        viewModel::onFullScreenModeChanged,
    )
    // Runs in the same composition as the screen and shares its view model.
    FolderEffects(viewModel)
}

@Composable
fun PagerOverlay(
    viewData: FolderDetailsViewData,
    pagerState: PagerState,
    onBookClicked: () -> Unit,
    onRetailerOpened: (RetailerId) -> Unit,
    onOpenRandomFolder: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.current.colors.surface),
    ) {
        ConstraintLayout(Modifier.fillMaxWidth()) {
            // One reference for each of the four children constrained below.
            val (retailerButton, pageLabel, bookButton, randomButton) = createRefs()

            IconButton(
                onClick = { onRetailerOpened(viewData.retailerId) },
                modifier = Modifier.constrainAs(retailerButton) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
            ) {
                Icon(Icons.Default.ShoppingCart, contentDescription = null)
            }

            Text(
                // The end page after the last spread counts as no spread of its own.
                text = "${minOf(pagerState.currentPage + 1, viewData.spreads.size)} / ${viewData.spreads.size}",
                modifier = Modifier.constrainAs(pageLabel) {
                    centerTo(parent)
                },
            )

            IconButton(
                onClick = onBookClicked,
                modifier = Modifier.constrainAs(bookButton) {
                    // The book button is linked to the random button rather than to the parent, so
                    // the two sit side by side at the end edge.
                    end.linkTo(randomButton.start)
                    centerVerticallyTo(parent)
                },
            ) {
                Icon(Icons.Default.List, contentDescription = null)
            }

            IconButton(
                onClick = onOpenRandomFolder,
                modifier = Modifier.constrainAs(randomButton) {
                    // Only this button is anchored to the parent end, and the book button's
                    // position follows from it.
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                },
            ) {
                Icon(Icons.Default.Refresh, contentDescription = null)
            }
        }
    }
}
