/*
 * Builds the Compose screens for showing an offer and its related list actions. The two screen
 * entry points resolve a view model from the current ViewModelStoreOwner and DI scope. Each reads
 * the view model's state, wraps its handlers in remembered method references, and hands everything
 * to a content function. Each content function builds a Material3 Scaffold whose top bar, snackbar
 * host and list-details body share one SnackbarHostState. When an offer is present, a lifecycle
 * effect is registered. The smaller composables at the end remember click wrappers for a list row,
 * and build a snackbar handler that is launched whenever the shopping list changes.
 */
package app.category2

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.koin.core.parameter.parametersOf
import app.advertising.core.SdkDefaults
import app.animation.LambdaDispatcher
import app.category.ui.SnackbarHostLambda
import app.compose.ComposeLambdaSwitch
import app.di.ScopeProvider
import app.dnr.DnrProductIndexViewModel
import app.dnr.OfferDetailViewModel
import app.dnr.OfferViewState
import app.dnr.OfferViewState2
import app.dnr.offer
import app.effects.DnrTrackingEffect
import app.folder2.ScaffoldContentLambda
import app.folder5.ShoppingListBase
import app.launch.LambdaDispatcher2
import app.layout.VisibilityTracker
import app.lifecycle.LifecycleEffects
import app.listdetails.ListDetailsContent
import app.offers.SearchSessionHandler
import app.util2.ComposeColorUtils
import app.util2.StringResolver
import app.util2.VersionUtils
import app.viewmodel.ViewModelOwnerProvider
import f3.e_2
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.data.greenfield.Offer
import nl.alroren.domain.OfferId
import nl.alroren.domain.ShoppingListId
import offer.showOffer
import offer.OfferItemClick
import snapshot.ComposeUpdater
import androidx.compose.runtime.internal.ComposableLambda

val contentLambda1 = e_2(1987448995, ComposeLambdaSwitch(9), false)
val contentLambda2 = e_2(1538987966, ComposeLambdaSwitch(10), false)
val contentLambda3 = e_2(1707494399, ComposeLambdaSwitch(11), false)
val contentLambda4 = e_2(-1556932888, ComposeLambdaSwitch(12), false)

@Composable
fun offerDetailScreen(reference: String, viewModel: DnrProductIndexViewModel = run {
    // Resolve the view model from the current store owner and the current DI scope
    val key = remember(reference) { { parametersOf(reference) } }
    // Without a ViewModelStoreOwner in composition, the default argument throws, so this screen
    // must be hosted under one.
    val owner = ViewModelOwnerProvider.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val creationExtras = VersionUtils.viewModelCreationExtras(owner)
    ComposeColorUtils.resolveViewModel(DnrProductIndexViewModel::class, owner.viewModelStore, creationExtras, ScopeProvider.current, key)
}) {
    // Remembered with no keys, so the same flow reference is kept across recompositions.
    val stateFlow = remember { viewModel.stateFlow }
    val state = androidx.compose.runtime.d_2.b(stateFlow)
    val offerBundle = state.value.offerBundle
    // Both the bundle and its offer may be null; in that case no lifecycle effect is registered
    // and the content receives the null bundle.
    val offer = offerBundle?.offer
    if (offer != null) {
        val effectKey = Unit
        // The effect object is rebuilt only when the offer or the view model instance changes.
        val effect = remember(offer, viewModel) { LambdaDispatcher(20, offer, viewModel) }
        LifecycleEffects.lifecycleEffect(effectKey, null, effect)
    }
    val value = state.value
    // Each handler is remembered per view model, so the content receives the same lambda instances
    // across recompositions until the view model changes.
    val onClose = remember(viewModel) { viewModel::onClose }
    val onProductClick = remember(viewModel) { viewModel::onProductClicked }
    val onAddOfferToTheList = remember(viewModel) { viewModel::onAddOfferToTheList }
    val onVisibleIndicesChanged = remember(viewModel) { viewModel::onVisibleIndicesChanged }
    val onNavigateToList = remember(viewModel) { viewModel::onNavigateToList }
    val onAddBackToList = remember(viewModel) { viewModel::onAddBackToList }
    offerDetailContent(value, onClose, onProductClick, onAddOfferToTheList, onVisibleIndicesChanged, onNavigateToList, onAddBackToList)
}

@Composable
fun offerDetailContent(state: OfferViewState, onClose: () -> Unit, onProductClick: (String) -> Unit, onAddOfferToTheList: ((OfferId) -> Unit)?, onVisibleIndicesChanged: (Int, Int) -> Unit, onNavigateToList: ((ShoppingListId) -> Unit)?, onAddBackToList: ((String, String, ShoppingListId) -> Unit)?) {
    // The SDK instance is remembered here and handed to the list-details content alongside the
    // bundle and state.
    val categoryState = SdkDefaults.rememberSdkInstance()
    val offerBundle = state.offerBundle
    // Remembered without keys so snackbar queue state survives recomposition; the same instance
    // goes to both the host and the content, so messages raised by the content appear in this
    // host.
    val snackBarHostState = remember { SnackbarHostState() }
    val topBarContent = ScaffoldContentLambda(16, onClose)
    // The host lambda and the body are plain objects built on every composition; only the
    // SnackbarHostState above is kept across recompositions.
    val snackbarHostLambda = SnackbarHostLambda(snackBarHostState, 3, 0.toByte())
    val content = ListDetailsContent(offerBundle, state, categoryState, onProductClick, onAddOfferToTheList, snackBarHostState, onNavigateToList, onAddBackToList, onVisibleIndicesChanged)
    Scaffold(
        topBar = topBarContent,
        snackbarHost = snackbarHostLambda,
        content = content
    )
}

@Composable
internal fun dnrOfferScreen(reference: String, offerId: String?, viewModel: OfferDetailViewModel = run {
    // Resolve the view model from the current store owner and the current DI scope
    val key = remember(reference, offerId) { { parametersOf(reference, offerId) } }
    val owner = ViewModelOwnerProvider.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val creationExtras = VersionUtils.viewModelCreationExtras(owner)
    ComposeColorUtils.resolveViewModel(OfferDetailViewModel::class, owner.viewModelStore, creationExtras, ScopeProvider.current, key)
}) {
    val stateFlow = remember { viewModel.state }
    // The value is read on each recomposition, so the content always gets the latest state object.
    val value = androidx.compose.runtime.d_2.b(stateFlow).value
    val onClose = remember(viewModel) { viewModel::onClose }
    val onOpenOfferLink = remember(viewModel) { viewModel::onOpenOfferLink }
    val onAddToList = remember(viewModel) { viewModel::onAddToList }
    val onShowOverLayClick = remember(viewModel) { viewModel::onShowOverLayClick }
    val onDnrStart = remember(viewModel) { viewModel::onDnrStart }
    val onDnrEnd = remember(viewModel) { viewModel::onDnrEnd }
    val onNavigateToList = remember(viewModel) { viewModel::onNavigateToList }
    val onAddBackToList = remember(viewModel) { viewModel::onAddBackToList }
    dnrOfferContent(reference, value, onClose, onOpenOfferLink, onAddToList, onShowOverLayClick, onDnrStart, onDnrEnd, onNavigateToList, onAddBackToList)
}

@Composable
fun dnrOfferContent(offerReference: String, state: OfferViewState2, onClose: () -> Unit, onOpenOfferLink: (String) -> Unit, onAddToList: ((OfferId) -> Unit)?, onShowOverLayClick: (String) -> Unit, onDnrStart: (String, String) -> Unit, onDnrEnd: (String, String, String, String, String) -> Unit, onNavigateToList: ((ShoppingListId) -> Unit)?, onAddBackToList: ((String, String, ShoppingListId) -> Unit)?) {
    // A null offer skips the tracking effect, but the top bar and content are still built and
    // receive the null offer.
    val offer = state.offer
    if (offer != null) {
        val effectKey = Unit
        // The tracking effect is rebuilt when either callback or the offer changes; the screen
        // above remembers the callbacks per view model, so normally only an offer change triggers
        // a rebuild.
        val effect = remember(onDnrStart, offer, onDnrEnd) { DnrTrackingEffect(onDnrStart, offer, onDnrEnd, 23) }
        LifecycleEffects.lifecycleEffect(effectKey, null, effect)
    }
    // One host state is shared by the snackbar host and the body, as in the other content
    // function.
    val snackBarHostState = remember { SnackbarHostState() }
    val topBarContent = LambdaDispatcher2(27, offer, onClose)
    val snackbarHostLambda = SnackbarHostLambda(snackBarHostState, 5, 0.toByte())
    val content = ListDetailsContent(offer, state, snackBarHostState, onNavigateToList, onAddBackToList, onShowOverLayClick, onOpenOfferLink, onAddToList, offerReference)
    Scaffold(
        topBar = topBarContent,
        snackbarHost = snackbarHostLambda,
        content = content
    )
}

@Composable
fun offerListItem(item: Offer, offerVisibilityTracker: VisibilityTracker, onOfferClick: (Offer) -> Unit, onOfferAction: ((Offer) -> Unit)?, highlighted: Boolean) {
    // The click wrapper is rebuilt only when the callback or the item changes, keeping the row's
    // click lambda stable.
    val onClick = remember(onOfferClick, item) { OfferItemClick(onOfferClick, item, 1) }
    // The action callback is nullable and is passed through unchanged inside the wrapper.
    val onAction = remember(onOfferAction, item) { LambdaDispatcher(21, onOfferAction, item) }
    showOffer(item, offerVisibilityTracker, onClick, onAction, highlighted)
}

@Composable
fun offerSnackBar(shoppingList: ShoppingListBase?, snackBarHostState: SnackbarHostState, onViewList: ((ShoppingListId) -> Unit)?, onRestore: ((String, String, ShoppingListId) -> Unit)?) {
    // All four strings are resolved on each composition and used as remember keys below, so a
    // change in resolved text rebuilds the handler.
    val addedToListText = StringResolver.resolve(R.string.added_to_list)
    val viewText = StringResolver.resolve(R.string.view)
    val removedFromListText = StringResolver.resolve(R.string.removed_from_list)
    val restoreText = StringResolver.resolve(R.string.restore)
    val handler = remember(shoppingList, addedToListText, viewText, onViewList, removedFromListText, restoreText, onRestore) {
        SearchSessionHandler(shoppingList, snackBarHostState, addedToListText, viewText, onViewList, removedFromListText, restoreText, onRestore, null)
    }
    // The effect is keyed on the shopping list, so the handler runs again each time a different
    // list value arrives.
    ComposeUpdater.launchEffect(shoppingList, handler)
}
