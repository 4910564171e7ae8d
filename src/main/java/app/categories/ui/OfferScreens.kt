/*
 * Compose screens for a retailer's offers, its store list and a retailer search list. Each screen
 * entry point gets its view model from Koin and collects the view model's state flow. It wraps the
 * view model's methods in remembered callbacks and passes state and callbacks to a stateless
 * composable that builds a Scaffold with a top bar and a body. AisleList reports which item
 * indices are visible through a tracker that is fed by the container's layout position. The
 * JvmName annotation gives these top-level functions the Java class name OfferScreens.
 */
@file:JvmName("OfferScreens")

package app.categories.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import app.ads5.AdSlot
import app.ads.rememberAdSlots
import app.analytics.events.AnalyticsScreen
import app.ads5.AisleListItem
import app.category.CategoryViewModel
import app.category.RetailerContentViewState
import app.category.RetailerListViewModel
import app.category.RetailerLocationOverviewViewModel
import app.category.RetailerLocationOverviewViewState
import app.category.RetailersViewState
import app.util2.CategoryButtonRow
import app.folder5.AisleId
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.VersionId
import app.layout.visibleIndicesTracker
import app.address.form.ListItemRow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import retailer.model.RetailerData
import retailer.model.StoreData

/**
 * Lays out the aisle items inside CategoryButtonRow and forwards offer, ad and visibility events
 * to the caller.
 */
@Composable
fun AisleList(aisles: List<AisleListItem>, currentAisleIndex: Int?, onOfferClick: (OfferId) -> Unit, onLoadData: (AisleId) -> Unit, onAdLoaded: (String) -> Unit, onAdClicked: (String) -> Unit, onAdImpression: (String) -> Unit, onAdNotFilled: () -> Unit, onVisibilityChanged: (Int, Int) -> Unit, onOfferVisibilityChanged: (OfferId, Boolean) -> Unit) {
    // Holds one flag per aisle, in list order, telling whether that entry is an AdSlot, so ad slot
    // positions match aisle positions.
    val adFlags = aisles.map { it is AdSlot }
    val adSlots = rememberAdSlots(adFlags)
    // The tracker is remembered without keys, so one instance lasts across recompositions and
    // stays a stable key for the content below.
    val tracker = remember { visibleIndicesTracker(onVisibilityChanged) }
    // The method reference is remembered so that onGloballyPositioned receives the same lambda on
    // each recomposition.
    val onPositioned = remember(tracker) { tracker::onContainerPositioned }
    // Each time the container is placed, its layout coordinates go to the tracker, which reports
    // visible index ranges through onVisibilityChanged.
    val modifier = Modifier.testTag("category_offers_view").fillMaxSize().onGloballyPositioned(onPositioned)
    // The item content is rebuilt only when one of these inputs changes. The callbacks are keys,
    // so callers must pass remembered lambdas, or the content is rebuilt on every recomposition.
    val content = remember(aisles, currentAisleIndex, tracker, onOfferClick, onLoadData, onAdLoaded, adSlots, onAdClicked, onAdImpression, onAdNotFilled, onOfferVisibilityChanged) { aisleItems(aisles, currentAisleIndex, tracker, onOfferClick, onLoadData, onAdLoaded, adSlots, onAdClicked, onAdImpression, onAdNotFilled, onOfferVisibilityChanged) }
    CategoryButtonRow(modifier = modifier, content = content)
}

/**
 * Every callback defaults to a no-op, so callers pass only the events they handle.
 */
@Composable
fun RetailerOffers(
    retailerData: RetailerContentViewState,
    onClose: () -> Unit = {},
    onOpenFolder: (VersionId) -> Unit = {},
    onOpenStores: () -> Unit = {},
    onOpenOffer: (OfferId) -> Unit = {},
    onLoadData: (AisleId) -> Unit = {},
    onVisibleIndicesChanged: (Int, Int) -> Unit = { _, _ -> },
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit = { _, _ -> },
) {
    Scaffold(
        topBar = { RetailerTopBar(onClose, retailerData) },
        content = { padding ->
            RetailerContentBody(padding, retailerData, onOpenStores, onVisibleIndicesChanged, onOpenFolder, onOpenOffer, onLoadData, onOfferVisibilityChanged)
        }
    )
}

@Composable
fun RetailerByPermaNameScreen(permaName: String, viewModel: CategoryViewModel = koinViewModel(parameters = { parametersOf(AnalyticsScreen.Unknown) })) {
    // Remembering the flow means retailerDataForPermaName is called once, not on each
    // recomposition, which would start a new collection each time.
    val state = remember { viewModel.retailerDataForPermaName(permaName) }.collectAsState()
    val retailerData = state.value
    val onClose = remember(viewModel) { viewModel::onClose }
    val onOpenFolder = remember(viewModel) { viewModel::onOpenFolder }
    // The lambda reads state.value when it is clicked, so it opens stores for the retailer id
    // current at click time, not the one present when the lambda was made.
    val onOpenStores = remember(viewModel, state) { { viewModel.onOpenStores(state.value.retailerId) } }
    val onOpenOffer = remember(viewModel) { viewModel::onOpenOffer }
    val onLoadData = remember(viewModel) { viewModel::onLoadData }
    val onVisibleIndicesChanged = remember(viewModel) { viewModel::onVisibleIndicesChanged }
    val onOfferVisibilityChanged = remember(viewModel) { viewModel::onOfferVisibilityChanged }
    RetailerOffers(retailerData, onClose, onOpenFolder, onOpenStores, onOpenOffer, onLoadData, onVisibleIndicesChanged, onOfferVisibilityChanged)
}

/**
 * Works like RetailerByPermaNameScreen, except that the retailer content comes from
 * retailerDataForOffer for the given offer id.
 */
@Composable
fun OfferScreen(offerId: OfferId, viewModel: CategoryViewModel = koinViewModel(parameters = { parametersOf(AnalyticsScreen.Unknown) })) {
    val state = remember { viewModel.retailerDataForOffer(offerId) }.collectAsState()
    val retailerData = state.value
    val onClose = remember(viewModel) { viewModel::onClose }
    val onOpenFolder = remember(viewModel) { viewModel::onOpenFolder }
    val onOpenStores = remember(viewModel, state) { { viewModel.onOpenStores(state.value.retailerId) } }
    val onOpenOffer = remember(viewModel) { viewModel::onOpenOffer }
    val onLoadData = remember(viewModel) { viewModel::onLoadData }
    val onVisibleIndicesChanged = remember(viewModel) { viewModel::onVisibleIndicesChanged }
    val onOfferVisibilityChanged = remember(viewModel) { viewModel::onOfferVisibilityChanged }
    RetailerOffers(retailerData, onClose, onOpenFolder, onOpenStores, onOpenOffer, onLoadData, onVisibleIndicesChanged, onOfferVisibilityChanged)
}

/**
 * The source screen is passed to Koin as the parameter for the view model.
 */
@Composable
fun SourcedRetailerScreen(retailerId: RetailerId, source: AnalyticsScreen, viewModel: CategoryViewModel = koinViewModel(parameters = { parametersOf(source) })) {
    // The delegated property makes each read of retailerData return the latest collected value.
    val retailerData by remember { viewModel.retailerDataForRetailer(retailerId) }.collectAsState()
    val onClose = remember(viewModel) { viewModel::onClose }
    val onOpenFolder = remember(viewModel) { viewModel::onOpenFolder }
    // This screen already has the retailer id as an argument, so the lambda captures it and is
    // rebuilt when retailerId changes.
    val onOpenStores = remember(viewModel, retailerId) { { viewModel.onOpenStores(retailerId) } }
    val onOpenOffer = remember(viewModel) { viewModel::onOpenOffer }
    val onLoadData = remember(viewModel) { viewModel::onLoadData }
    val onVisibleIndicesChanged = remember(viewModel) { viewModel::onVisibleIndicesChanged }
    val onOfferVisibilityChanged = remember(viewModel) { viewModel::onOfferVisibilityChanged }
    RetailerOffers(retailerData, onClose, onOpenFolder, onOpenStores, onOpenOffer, onLoadData, onVisibleIndicesChanged, onOfferVisibilityChanged)
}

@Composable
fun StoreScreen(state: RetailerLocationOverviewViewState, onClose: () -> Unit, onOpenStore: (StoreData) -> Unit) {
    Scaffold(
        topBar = { StoreOverviewTopBar(onClose) },
        content = { padding -> StoreList(padding, state, onOpenStore) }
    )
}

/**
 * The retailer id is the Koin parameter, so the view model's state covers that retailer's stores.
 */
@Composable
fun RetailerStoreScreen(retailerId: RetailerId, viewModel: RetailerLocationOverviewViewModel = koinViewModel(parameters = { parametersOf(retailerId) })) {
    val state by remember { viewModel.state }.collectAsState()
    val onClose = remember(viewModel) { viewModel::onClose }
    val onOpenStore = remember(viewModel) { viewModel::onOpenStore }
    StoreScreen(state, onClose, onOpenStore)
}

@Composable
fun RetailerSearchScreen(viewModel: RetailerListViewModel = koinViewModel()) {
    // uiState is read as a view model property, so collecting it directly creates no new flow on
    // recomposition.
    val state by viewModel.uiState.collectAsState()
    val onBack = remember(viewModel) { viewModel::onBackClicked }
    val onQueryChanged = remember(viewModel) { viewModel::filterRetailers }
    val onRetailerClicked = remember(viewModel) { viewModel::onRetailerClicked }
    val onToggleFavorite = remember(viewModel) { viewModel::toggleFavorites }
    RetailerListContent(state, onBack, onQueryChanged, onRetailerClicked, onToggleFavorite)
}

@Composable
fun RetailerListContent(state: RetailersViewState, onBack: () -> Unit, onQueryChanged: (String) -> Unit, onRetailerClicked: (RetailerId) -> Unit, onToggleFavorite: (RetailerData) -> Unit) {
    // Holds the search text locally, starting empty, and passes it to RetailerList along with
    // onQueryChanged.
    val query = remember { mutableStateOf("") }
    Scaffold(
        topBar = { RetailersTopBar(onBack) },
        content = { padding -> RetailerList(padding, state, onQueryChanged, query, onRetailerClicked, onToggleFavorite) }
    )
}

@Composable
fun StoreItem(store: StoreData, onClick: (StoreData) -> Unit) {
    // Builds a two-line label, for example name "Shop", address "Main 1" and city "Town" give
    // "Shop\nMain 1, Town".
    val text = store.name + "\n" + store.address + ", " + store.city
    // Remembered with store and onClick as keys, so the row gets a new click lambda only when one
    // of them changes.
    val onItemClick = remember(store, onClick) { { onClick(store) } }
    ListItemRow(text, onClick = onItemClick)
}
