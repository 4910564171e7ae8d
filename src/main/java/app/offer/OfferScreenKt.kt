/*
 * Shows the detail view of one offer. OfferScreen uses the view model it is given or resolves an
 * OfferDetailViewModel, collects its published state, and hands that state plus the view model's
 * handlers to OfferContent. Once loading has finished with no offer, a generic error view replaces
 * the content. OfferContent holds no state of its own except a remembered snackbar host, which it
 * shares with AddToListScaffold so snackbars appear inside the Scaffold that also carries the back
 * and share top bar.
 */
package app.offer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.address.form.OfferScreens
import app.category.ui.SnackbarHost
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.res.stringResource
import nl.alroren.navigation.scaffold.ActionItem
import nl.alroren.navigation.scaffold.TopAppBar
import nl.galrelor.reclamefolderandroid.R
import app.folder5.CategoryBrandLabel
import app.folder5.OfferId
import app.folder5.RetailerId
import nl.alroren.domain.ShoppingListId
import app.folder5.SubscriptionType
import app.jobs.Scaffold
import androidx.compose.material3.SnackbarHostState
import app.messages.OfferDetailViewModel
import app.messages.OfferDetailViewState
import app.messages.RequestBase
import app.scope.currentScope
import app.util2.NavViewStateEffects
import app.util2.VersionUtils
import app.util2.resolveViewModel
import org.koin.core.parameter.parametersOf

val options = listOf(CategoryBrandLabel("1", "boter", SubscriptionType.CATEGORY, false), CategoryBrandLabel("2", "kaas", SubscriptionType.CATEGORY, true), CategoryBrandLabel("3", "eieren", SubscriptionType.BRAND, false))

@Composable
internal fun OfferScreen(offerId: OfferId, context: RequestBase, viewModel: OfferDetailViewModel? = null) {
    // A supplied view model is used as is; only when none is given does the block below resolve
    // one.
    val vm = viewModel ?: run {
        // Composing outside any ViewModelStoreOwner fails at once with this message instead of
        // continuing without a store.
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        // Creation extras from the store owner, together with the current scope, are handed to
        // resolveViewModel to build the view model.
        val factory2 = VersionUtils
            .viewModelCreationExtras(viewModelStoreOwner)
        val scope = currentScope()
        resolveViewModel(
            OfferDetailViewModel::class,
            viewModelStoreOwner.viewModelStore,
            factory2,
            scope,
        ) {
            // Koin parameters are positional, so offerId then context must match the order in
            // which the view model definition reads them.
            parametersOf(offerId, context)
        }
    }
    // The flow is read once and remembered, so recomposition keeps collecting the same flow
    // instead of starting a new collection each time.
    val viewState by remember { vm.publicUiState }.collectAsState()

    // The error view needs both conditions: isLoading true with a null offer still renders
    // OfferContent, while isLoading false with a null offer shows the error view.
    if (!viewState.isLoading && viewState.offer == null) {
        OfferScreens.GenericErrorPreview()
    } else {
        OfferContent(
            offerViewState = viewState,
            onBack = vm::onBackClicked,
            onAddToFavorites = vm::addToFavorites,
            onAddToListClicked = vm::onAddToListClicked,
            onNavigateToRelatedOffer = vm::onNavigateToRelatedOffer,
            onNavigateToFolder = vm::navigateToFolder,
            onOpenOfferLink = app.compose.rememberOpenLinkAssent(vm::onOpenOfferLink),
            onNavigateToRetailer = vm::onNavigateToRetailer,
            onShareClicked = vm::onShareClicked,
            onVisibleIndicesChanged = vm::onVisibleIndicesChanged,
            onShowOverlayClick = vm::onShowOverLayClick,
            onNavigateToList = vm::onNavigateToList,
            onAddToList = vm::onAddToList,
            onCheckOfferOnLists = vm::checkOfferOnLists

        )
    }
    // This runs after either branch, so the view model's navigation effects are still observed
    // while the error view is shown.
    NavViewStateEffects.observeViewState(vm)
}




/**
 * Takes only a state and callbacks, so every user action goes back out through a lambda, and the
 * screen can be driven by any OfferDetailViewState.
 */
@Composable
internal fun OfferContent(
    offerViewState: OfferDetailViewState,
    onBack: () -> Unit,
    onAddToFavorites: () -> Unit,
    onAddToListClicked: (OfferId) -> Unit,
    onNavigateToRelatedOffer: (OfferId) -> Unit,
    onNavigateToFolder: () -> Unit,
    onOpenOfferLink: (String) -> Unit,
    onNavigateToRetailer: (RetailerId) -> Unit,
    onShareClicked: () -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onShowOverlayClick: () -> Unit,
    onNavigateToList: (ShoppingListId) -> Unit,
    onAddToList: (ShoppingListId) -> Unit,
    onCheckOfferOnLists: () -> Unit,

    ) {

    /**
     * A [SnackbarHostState] used to show snackbars inside the scaffold
     */
    val snackbarHostState = remember { SnackbarHostState() }
    // The top bar wires only back and share; every other handler, plus the same snackbar host
    // state, goes down to AddToListScaffold.
    Scaffold(
        topBar = { TopAppBar(onBack, listOf(ActionItem.Icon(Icons.Default.Share, stringResource(R.string.share), onShareClicked))) },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        content = { paddingValues ->

            AddToListScaffold(
                offerViewState = offerViewState,
                onCheckOfferOnLists = onCheckOfferOnLists,
                onNavigateToList = onNavigateToList,
                onAddToList = onAddToList,
                onNavigateToRelatedOffer = onNavigateToRelatedOffer,
                onVisibleIndicesChanged = onVisibleIndicesChanged,
                onShowOverlayClick = onShowOverlayClick,
                onOpenOfferLink = onOpenOfferLink,
                onNavigateToFolder = onNavigateToFolder,
                onAddToFavorites = onAddToFavorites,
                onAddToListClicked = onAddToListClicked,
                onNavigateToRetailer = onNavigateToRetailer,
                snackbarHostState = snackbarHostState,

           )
        }
    )
}
