/*
 * Builds an offers feed screen in Compose. FeedProviderScreen gets a view model from Koin with the
 * feed provider as a parameter, collects its UI state, and passes the state pieces plus view-model
 * method references to OffersContent, which receives only plain values and lambdas. OffersContent
 * owns the list scroll state and a snackbar host, forwards lifecycle events through onEvent, and
 * lays out a Scaffold holding OffersTopBar and OffersFeed. ItemLabel draws one full-width label
 * row after a small gap.
 */
package app.category2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.dnr.DnrOverviewViewModel
import app.dnr.MetaInfo
import app.theme.AppTextStyles.label as LabelStyle
import app.theme.AppTheme
import kotlinx.coroutines.launch
import nl.alroren.data.greenfield.Offer
import nl.alroren.domain.ShoppingListId
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default argument lets callers pass their own view model; otherwise feedProvider reaches it
 * only through the Koin parameters.
 */
@Composable
fun FeedProviderScreen(
    feedProvider: String,
    viewModel: DnrOverviewViewModel = koinViewModel(parameters = { parametersOf(feedProvider) }),
) {
    // collectAsState recomposes this screen on each new uiState, so the four values below are read
    // again every time.
    val uiState by viewModel.uiState.collectAsState()
    val metaInfo: MetaInfo = uiState.metaInfo
    val state: Map<String, Any> = uiState.offersReferenceMap
    val offersMap: Map<String, Any> = uiState.offersMap
    val visibleAisles: List<String> = uiState.visibleAisles

    OffersContent(
        metaInfo = metaInfo,
        state = state,
        offersMap = offersMap,
        visibleAisles = visibleAisles,
        offerLoader = viewModel::loadOffer,
        onOfferClick = viewModel::onOfferClick,
        onAddOfferToTheList = viewModel::onAddOfferToTheList,
        onOfferVisibilityChanged = viewModel::onOfferVisibilityChanged,
        onClose = viewModel::onBackClick,
        onDnrSeen = viewModel::onDnrSeen,
        onDnrStart = viewModel::onDnrStart,
        onDnrEnd = viewModel::onDnrEnd,
        onWeekFilterClicked = viewModel::onWeekFilterClicked,
        onAisleFilterClick = viewModel::onAisleFilterClicked,
        onEvent = viewModel::onEvent,
        shouldScrollBackOnResume = viewModel::shouldScrollBackOnResume,
        getAisleName = viewModel::getAisleName,
        onNavigateToList = viewModel::onNavigateToList,
        onAddBackToList = viewModel::onAddBackToList,
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OffersContent(
    metaInfo: MetaInfo,
    state: Map<String, Any>,
    offersMap: Map<String, Any>,
    visibleAisles: List<String>,
    offerLoader: (String) -> Unit,
    onOfferClick: (Offer) -> Unit,
    onAddOfferToTheList: (Offer) -> Unit,
    onOfferVisibilityChanged: (Offer, Boolean) -> Unit,
    onClose: () -> Unit,
    onDnrSeen: () -> Unit,
    onDnrStart: (String, String) -> Unit,
    onDnrEnd: (String, String, String, String, String) -> Unit,
    onWeekFilterClicked: () -> Unit,
    onAisleFilterClick: () -> Unit,
    onEvent: (Lifecycle.Event) -> Unit,
    shouldScrollBackOnResume: (() -> Boolean)?,
    getAisleName: ((String) -> String)?,
    onNavigateToList: ((ShoppingListId) -> Unit)?,
    onAddBackToList: ((String, String, ShoppingListId) -> Unit)?,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Remembered so every recomposition hands the same strategy to the list state; 5 is the nested
    // prefetch item count.
    val prefetchStrategy = remember { LazyListPrefetchStrategy(5) }
    val listState = rememberLazyListState(prefetchStrategy = prefetchStrategy)

    // The observer is rebuilt only when onEvent changes, and it reads shouldScrollBackOnResume
    // when each event arrives; a null callback counts as no scroll.
    val observer = remember(onEvent) {
        LifecycleEventObserver { _, event ->
            onEvent(event)
            // Returning to the screen may ask for the feed to start from the top again
            if (event == Lifecycle.Event.ON_RESUME && shouldScrollBackOnResume?.invoke() == true) {
                // scrollToItem suspends, so it runs in the composition's scope, which is cancelled
                // when this content leaves the composition.
                scope.launch { listState.scrollToItem(0) }
            }
        }
    }
    // When the owner or observer changes, onDispose removes the old observer before the new one is
    // added. A newly added observer is also sent the events up to the owner's current state, so
    // onEvent can see ON_RESUME right away.
    DisposableEffect(lifecycleOwner, observer) {
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Created once and passed both to the Scaffold's host and to the feed, so messages raised by
    // the feed show in this Scaffold.
    val snackbarHostState = remember { SnackbarHostState() }

    // innerPadding goes to the feed so its content starts below the top bar.
    Scaffold(
        topBar = { OffersTopBar(metaInfo, onWeekFilterClicked, onClose) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        OffersFeed(
            innerPadding,
            listState,
            metaInfo,
            visibleAisles,
            state,
            offersMap,
            onAisleFilterClick,
            getAisleName,
            offerLoader,
            onOfferClick,
            onAddOfferToTheList,
            onOfferVisibilityChanged,
            onDnrSeen,
            onDnrStart,
            onDnrEnd,
            snackbarHostState,
            onNavigateToList,
            onAddBackToList,
        )
    }
}

@Composable
fun ItemLabel(
    item: String,
) {
    // The Spacer and Text are emitted into the caller's layout and only stack if that parent
    // arranges children vertically.
    Spacer(Modifier.height(8.dp))
    Text(
        text = item,
        modifier = Modifier
            .background(AppTheme.colors.background.label, RectangleShape)
            .fillMaxWidth()
            .padding(16.dp),
        color = AppTheme.colors.text.label,
        style = LabelStyle,
    )
}
