/*
 * Shows one bundle's products for offerReference, with a mark on each product already on a
 * shopping list. The bundle loads once on the IO dispatcher. Every load and every add-to-list
 * result passes it through checkProductsInShoppingList, which asks the list DAO about each
 * product. The page collects state, and the remaining methods navigate, forward visible rows and
 * lifecycle calls to the impression tracker, or put a removed product back on its list.
 */
package app.dnr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.callbacks2.DnrProductIndexImpressionTracker
import app.folder5.AddToListIdle
import app.folder5.OfferId
import app.layout.Callbacks as ImpressionLifecycle
import app.listcontext.ShoppingListRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.alroren.data.greenfield.OfferBundle
import nl.alroren.data.greenfield.RetailerPageRepository
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.MessageKeys
import nl.alroren.navigation.routes.Navigator
import app.folder5.ShoppingListParser
import nl.alroren.domain.ShoppingListId

class DnrProductIndexViewModel(
    private val offerReference: String,
    private val repository: RetailerPageRepository,
    private val shoppingListsRepository: ShoppingListRepository,
    private val navigator: Navigator,
    private val eventRouter: EventRouter,
    private val dnrProductIndexImpressionTracker: DnrProductIndexImpressionTracker,
    private val dnrTimerManagerImpl: DnrTimerManagerImpl,
) : ViewModel(), ImpressionLifecycle, DnrTimerManager by dnrTimerManagerImpl {

    /**
     * Starts with no bundle and loading true; a failed load ends with no bundle and loading false.
     */
    private val _state = MutableStateFlow(
        OfferViewState(null, true)
    )
    val state: StateFlow<OfferViewState> = _state

    init {
        // The snack bar starts idle, and add-to-list results replace it below.
        _state.update { it.copy(snackBarAction = AddToListIdle) }
        navigator.observeMessage(MessageKeys.AddToListResult.key)
            .onEach {
                // Results that arrive before the bundle has loaded are ignored.
                val bundle = _state.value.offerBundle ?: return@onEach
                val updatedOfferBundle = checkProductsInShoppingList(bundle)
                // The result names the list the product went to or came off: the page's snack bar tells it.
                _state.update { state -> state.copy(offerBundle = updatedOfferBundle, snackBarAction = it?.let(ShoppingListParser::parse) ?: state.snackBarAction) }
            }
            .launchIn(viewModelScope)
        // The DAO checks in checkProductsInShoppingList also run on this IO coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getOffersForRetailer(offerReference).onSuccess { result ->
                val updatedOfferBundle = checkProductsInShoppingList(result)
                _state.update { it.copy(offerBundle = updatedOfferBundle, isLoading = false) }
            }.onFailure {
                _state.update { it.copy(offerBundle = null, isLoading = false) }
            }
        }
    }

    /**
     * Rebuilds the bundle with isOnList set for each product, one DAO query each, in product
     * order; the other bundle fields are copied as they are.
     */
    private suspend fun checkProductsInShoppingList(offerBundle: OfferBundle): OfferBundle {
        return offerBundle.copy(products = offerBundle.products.map { offer ->
            val ref = offer.ref
            // Offers without a reference are matched on the retailer reference alone
            val isProductInShoppingList = if (ref != null) {
                // Both checks key on the bundle's offerReference, and the product's ref narrows
                // the check when it is present.
                shoppingListsRepository.dao.isOfferInList(offerReference, ref)
            } else {
                shoppingListsRepository.dao.isOfferInAnyList(offerReference)
            }
            offer.copy(isOnList = isProductInShoppingList)
        })
    }

    override fun start() {
        dnrProductIndexImpressionTracker.start()
    }

    override fun stop() {
        dnrProductIndexImpressionTracker.stop()
    }

    fun onClose() = navigator.goBack()

    /** Opens one product of the bundle ([productId], or the bundle's own offer when null). */
    fun onProductClicked(productId: String?) {
        navigator.navigateTo(Destination.DigitalNativeOfferDetails(offerReference, productId, AnalyticsScreen.DnrOfferBundleDetails))
    }

    /** Opens the add-to-list sheet for a product of the bundle; offers without an external id open none. */
    fun onAddOfferToTheList(offerId: OfferId) {
        val externalId = offerId.externalId ?: return
        // The sheet gets the bundle's offerReference, not any reference carried in offerId,
        // together with the product's external id.
        navigator.navigateTo(
            Destination.AddOfferToShoppingListDialog(
                OfferId(offerReference, externalId), null, null, AnalyticsScreen.DnrOfferBundleDetails,
                Destination.AddOfferToShoppingListDialog.Origin.BUNDLE,
            ),
        )
    }

    /** The product list shows the rows [first]..[last]. */
    fun onVisibleIndicesChanged(first: Int, last: Int) = dnrProductIndexImpressionTracker.update(first, last)

    /** The state as the bundle page (offerDetailScreen) collects it. */
    val stateFlow: StateFlow<OfferViewState> get() = state

    fun onNavigateToList(listId: ShoppingListId) = navigator.navigateTo(Destination.ShoppingListDetails(listId))

    /** Puts a product taken off a list ([reference] its bundle, [externalId] the product) back on that list. */
    fun onAddBackToList(reference: String, externalId: String, listId: ShoppingListId) {
        // Returns silently when the bundle has not loaded or when no product's ref equals
        // externalId.
        val bundle = _state.value.offerBundle ?: return
        val product = bundle.products.firstOrNull { it.ref == externalId } ?: return
        viewModelScope.launch {
            // The list entry takes the bundle offer's retailer name.
            shoppingListsRepository.countItems(listId, product.toListOffer(OfferId(reference, externalId), bundle.offer.retailerName))
            // Marks are rebuilt from the bundle read before the launch, so any state change made
            // in the meantime is replaced by that snapshot.
            _state.update { it.copy(offerBundle = checkProductsInShoppingList(bundle)) }
        }
    }
}
