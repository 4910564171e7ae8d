/*
 * Connects two Koin-provided view models to Compose screens. CategoryRoute collects the category
 * results and passes them, along with bound view-model callbacks, to OfferList, which places them
 * in a Scaffold. SearchRoute reads the search view model's query and UI state, binds its
 * callbacks, hands everything to SearchScaffold, and then calls FolderScreenLambda with the same
 * view model. SearchScaffold holds the snackbar, focus and filter state and forwards all of it to
 * FavoritesScreenContent, whose result is invoked with the scaffold padding. State flows down as
 * plain values, and user events flow back up through the remembered method references.
 */
@file:JvmName("CategoryScreenKt")

package app.category.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import app.ads.compose.FolderScreenLambda
import app.ads.compose.ScreenLambda2
import app.analytics.events.AnalyticsScreen
import app.domain.AisleId
import app.domain.CategoryBrandLabel
import app.domain.EditionId
import app.domain.OfferId
import app.domain.VersionId
import app.launch.LambdaDispatcher2
import app.offers.CategoryOffersViewModel
import app.offers.FolderSearchViewModel
import app.offers.FolderUiState
import app.offers.ResultsSearchViewState
import app.offers.SearchCategoryViewState
import com.google.android.gms.location.FusedLocationProviderClient
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * categoryId reaches the view model only through the default Koin parameters, so a caller that
 * supplies its own viewModel bypasses it entirely.
 */
@Composable
@Suppress("FunctionNaming")
fun CategoryRoute(
    categoryId: String,
    viewModel: CategoryOffersViewModel = koinViewModel(parameters = { parametersOf(categoryId) })
) {
    // The empty SearchCategoryViewState is what the first frame renders, before results emits
    // anything.
    val viewState by viewModel.results.collectAsState(SearchCategoryViewState())

    // Cache lambdas to prevent recomposition
    val onBackClicked = remember(viewModel) {
        viewModel::onBackClicked
    }

    val onFolderClicked = remember(viewModel) {
        viewModel::onFolderClicked
    }

    val onAisleClicked = remember(viewModel) {
        viewModel::onAisleClicked
    }

    val onAllFoldersClicked = remember(viewModel) {
        viewModel::onAllFoldersClicked
    }

    // Each reference is keyed on viewModel, so it stays identical across recompositions and is
    // recreated only when a different view-model instance arrives.
    val onVisibleIndicesChanged = remember(viewModel) {
        viewModel::onVisibleIndicesChanged
    }

    // OfferList receives only state and plain callbacks, so it has no dependency on the view model
    // itself.
    OfferList(

        viewState = viewState,

        onBackClicked = onBackClicked,
        onFolderClicked = onFolderClicked,
        onAisleClicked = onAisleClicked,
        onAllFoldersClicked = onAllFoldersClicked,

        onVisibleIndicesChanged = onVisibleIndicesChanged,

        )

}

/**
 * Lays out the category screen: the back action and state drive the top bar, and the remaining
 * callbacks drive the content area.
 */
@Composable
@Suppress("FunctionNaming")
fun OfferList(
    viewState: SearchCategoryViewState,
    onBackClicked: () -> Unit,

    onFolderClicked: (VersionId) -> Unit,
    onAisleClicked: (AisleId) -> Unit,
    onAllFoldersClicked: () -> Unit,

    onVisibleIndicesChanged: (firstVisibleIndex: Int, visibleEnd: Int) -> Unit
) {

    // ScreenLambda2 takes its arguments positionally and in a different order from OfferList's own
    // parameters, so any reordering must follow that signature; the scaffold padding goes last so
    // the content clears the top bar.
    Scaffold(

        topBar = {
            LambdaDispatcher2(onBackClicked, viewState)
        },
        content = { padding ->
            ScreenLambda2(
                viewState,
                onFolderClicked,
                onAllFoldersClicked,
                onVisibleIndicesChanged,
                onAisleClicked,
                padding
            )
        }
    )
}

/**
 * screen defaults to AnalyticsScreen.Search and is passed into the view model through Koin
 * parameters, so it only takes effect when viewModel is left at its default.
 */
@Composable
@Suppress("FunctionNaming")
fun SearchRoute(
    enabled: Boolean = false,
    screen: AnalyticsScreen = AnalyticsScreen.Search,
    viewModel: FolderSearchViewModel = koinViewModel(parameters = { parametersOf(screen) }),
    filter: SearchFilter? = null,
    onClose: () -> Unit = {},
    onExpandedChangeRequested: (Boolean) -> Unit = {},
    onMessage: (SearchFilter?) -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    onMenuOpen: (() -> Unit)? = null,
    onFeedbackClicked: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit,
) {
    // queryState is read through Compose's State delegate, so a change to the query recomposes
    // this route without any flow collection.
    val queryState by viewModel.queryState
    // collectAsState with no initial value applies only to a StateFlow, so uiState already holds a
    // current value for the first frame.
    val searchViewState by remember { viewModel.uiState }.collectAsState()

    // Every view-model method below is wrapped the same way, so SearchScaffold receives stable
    // callbacks keyed on the view-model instance.
    val onOpenFolder = remember(viewModel) { viewModel::onOpenFolder }
    val onOpenOffer = remember(viewModel) { viewModel::onOpenOffer }
    val onSearchQueryChange = remember(viewModel) { viewModel::onSearchQueryChange }
    val onCloseSearch = remember(viewModel) { viewModel::onCloseSearch }
    val onToggleFavorite = remember(viewModel) { viewModel::onToggleFavorite }
    val reload = remember(viewModel) { viewModel::reload }
    val onValidateLocation = remember(viewModel) { viewModel::onValidateLocation }
    val onSavedLocation = remember(viewModel) { viewModel::onSavedLocation }
    val onGetCoordinatesClicked = remember(viewModel) { viewModel::onGetCoordinatesClicked }
    // This callback takes an EditionId, a String and a completion lambda, which the view model
    // receives unchanged.
    val navigateToFolderWhenReady = remember(viewModel) { viewModel::navigateToFolderWhenReady }
    val resetPostalCode = remember(viewModel) { viewModel::resetPostalCode }
    val onAddOfferToTheList = remember(viewModel) { viewModel::onAddOfferToTheList }
    val onAddTextToTheList = remember(viewModel) { viewModel::onAddTextToTheList }
    val navigateToTagDetails = remember(viewModel) { viewModel::navigateToTagDetails }
    val onFolderVisibilityChanged = remember(viewModel) { viewModel::onFolderVisibilityChanged }
    val onOfferVisibilityChanged = remember(viewModel) { viewModel::onOfferVisibilityChanged }
    val onQuerySaved = remember(viewModel) { viewModel::onQuerySaved }
    val loadMoreOffers = remember(viewModel) { viewModel::loadMoreOffers }

    // onExpandedChangeRequested is forwarded under the name onNavigate, so the two names refer to
    // the same callback.
    SearchScaffold(
        query = queryState,
        searchViewState = searchViewState,
        enabled = enabled,
        filter = filter,
        onOpenFolder = onOpenFolder,
        onOpenOffer = onOpenOffer,
        onSearchQueryChange = onSearchQueryChange,
        onCloseSearch = onCloseSearch,
        onToggleFavorite = onToggleFavorite,
        onClose = onClose,
        onNavigate = onExpandedChangeRequested,
        onMessage = onMessage,
        reload = reload,
        onValidateLocation = onValidateLocation,
        onSavedLocation = onSavedLocation,
        onGetCoordinatesClicked = onGetCoordinatesClicked,
        navigateToFolderWhenReady = navigateToFolderWhenReady,
        resetPostalCode = resetPostalCode,
        onAddOfferToTheList = onAddOfferToTheList,
        onAddTextToTheList = onAddTextToTheList,
        navigateToTagDetails = navigateToTagDetails,
        onFolderVisibilityChanged = onFolderVisibilityChanged,
        onOfferVisibilityChanged = onOfferVisibilityChanged,
        onQuerySaved = onQuerySaved,
        loadMoreOffers = loadMoreOffers,
        floatingActionButton = floatingActionButton,
        onMenuOpen = onMenuOpen,
        onFeedbackClicked = onFeedbackClicked,
        actions = actions,
        content = content,
    )


    // FolderScreenLambda is composed after the scaffold and receives the same view-model instance
    // the scaffold's callbacks are bound to.
    FolderScreenLambda(viewModel)

}

/**
 * Takes plain state and callbacks only, holds the local UI state itself, and forwards nearly
 * everything to FavoritesScreenContent.
 */
@Composable
fun SearchScaffold(
    query: String,
    searchViewState: FolderUiState,
    enabled: Boolean,
    filter: SearchFilter?,
    onOpenFolder: (VersionId) -> Unit,
    onOpenOffer: (OfferId) -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onCloseSearch: () -> Unit,
    onToggleFavorite: (CategoryBrandLabel) -> Unit,
    onClose: () -> Unit,
    onNavigate: (Boolean) -> Unit,
    onMessage: (SearchFilter?) -> Unit,
    reload: () -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSavedLocation: suspend (String) -> Unit,
    onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit,
    navigateToFolderWhenReady: (EditionId, String, () -> Unit) -> Unit,
    resetPostalCode: () -> Unit,
    onAddOfferToTheList: (OfferId) -> Unit,
    onAddTextToTheList: (String) -> Unit,
    navigateToTagDetails: (CategoryBrandLabel) -> Unit,
    onFolderVisibilityChanged: (Int, Int) -> Unit,
    onOfferVisibilityChanged: (Int, Int) -> Unit,
    onQuerySaved: (String?) -> Unit,
    loadMoreOffers: () -> Unit,
    floatingActionButton: @Composable () -> Unit,
    onMenuOpen: (() -> Unit)? = null,
    onFeedbackClicked: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit,
) {

    // This flag and the host state below are both passed to the content, which receives them
    // together with onMessage.
    val snackbarVisibleState = remember { mutableStateOf(false) }
    // The focus manager is captured here so the tap handler below can clear focus.
    val focusManager = LocalFocusManager.current
    val snackbarHostState = remember { SnackbarHostState() }
    // The initial NoFilter is replaced during every composition by the assignment below. For
    // example, with filter null and a state that is not ResultsSearchViewState, the value becomes
    // null rather than NoFilter.
    val filterState = remember { mutableStateOf<SearchFilter?>(NoFilter) }

    // Without an explicit filter, fall back to the one carried by the results state
    filterState.value = filter ?: (searchViewState as? ResultsSearchViewState)?.filter

    // The top bar, snackbar host, floating action button and content share this single Scaffold,
    // so their insets come from one place.
    Scaffold(
        modifier = Modifier.pointerInput(Unit) {
            // Because the pointerInput key is Unit, the gesture detector is never restarted; each
            // tap it detects clears the current focus.
            detectTapGestures(onTap = { focusManager.clearFocus() })
        },
        topBar = {
            ComposeRenderLambda(
                searchViewState = searchViewState,
                enabled = enabled,
                onClick = onClose,
                onMenuOpen = onMenuOpen,
                onFeedbackClicked = onFeedbackClicked,
                actions = actions,
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        floatingActionButton = floatingActionButton,
        content = { padding ->
            FavoritesScreenContent(
                filterState,
                searchViewState,
                onNavigate,
                query,
                onOpenFolder,
                onToggleFavorite,
                onOpenOffer,
                onAddOfferToTheList,
                onAddTextToTheList,
                navigateToTagDetails,
                onFolderVisibilityChanged,
                onOfferVisibilityChanged,
                onQuerySaved,
                loadMoreOffers,
                onValidateLocation,
                onSavedLocation,
                onGetCoordinatesClicked,
                navigateToFolderWhenReady,
                resetPostalCode,
                reload,
                content,
                enabled,
                onSearchQueryChange,
                onCloseSearch,
                snackbarVisibleState,
                onMessage,
                snackbarHostState,
            )(padding)
        }
    )

}
