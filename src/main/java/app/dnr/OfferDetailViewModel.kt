package app.dnr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.listcontext.ShoppingListRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nl.alroren.data.greenfield.repositories.OfferRepository
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.MessageKeys
import app.analytics.events.AnalyticsScreen
import app.folder5.DefaultFilter
import app.folder5.OfferId
import app.folder5.ShoppingListParser
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.routes.Navigator

/**
 * Timer calls are delegated to the injected DnrTimerManagerImpl, so timers run on its app scope
 * rather than on this view model's scope.
 */
internal class OfferDetailViewModel(
    internal val offerReference: String,
    internal val offerId: String?,
    internal val offerRepository: OfferRepository,
    internal val shoppingListsRepository: ShoppingListRepository,
    private val navigator: Navigator,
    internal val eventRouter: EventRouter,
    private val dnrTimerManagerImpl: DnrTimerManagerImpl,
) : ViewModel(), DnrTimerManager by dnrTimerManagerImpl {
    /**
     * Starts with null content and the second flag true until the loader replaces the state.
     */
    internal val mutableState = MutableStateFlow(OfferViewState2(null, true))
    val state = mutableState

    init {
        // The result listener is launched in viewModelScope, so it stops when the view model is
        // cleared.
        navigator
            .observeMessage(MessageKeys.AddToListResult.key)
            .onEach(::onAddToListResult)
            .launchIn(viewModelScope)
        // An offer that cannot be loaded ends the loading, so the page shows the loading error.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { OfferDetailsLoader(this@OfferDetailViewModel).load() }.onFailure { mutableState.value = OfferViewState2(null, false) }
        }
    }

    /** An add-to-list result names the list the offer went to: its snack bar shows, and the offer's listed mark is checked again. */
    private suspend fun onAddToListResult(text: String?) {
        if (text == null) return
        // As the loader checks it: the product on the route, else the offer in any list.
        val productId = offerId?.takeIf { it.isNotEmpty() }
        val listed = if (productId != null) shoppingListsRepository.dao.isOfferInList(offerReference, productId)
            else shoppingListsRepository.dao.isOfferInAnyList(offerReference)
        mutableState.update {
            it.copy(data = it.data?.copy(isOnList = listed), snackBarAction = ShoppingListParser.parse(text) ?: DefaultFilter)
        }
    }

    fun onClose() = navigator.goBack()

    fun onOpenOfferLink(link: String) = navigator.openInBrowser(link)

    /** Opens the add-to-list sheet for the offer (the page's product when [offerId] names none), as the bundle screen does for its products. */
    fun onAddToList(offerId: OfferId) {
        navigator.navigateTo(
            Destination.AddOfferToShoppingListDialog(
                OfferId(offerReference, offerId.externalId ?: this.offerId), null, null, AnalyticsScreen.DnrOfferDetails,
                Destination.AddOfferToShoppingListDialog.Origin.OFFER,
            ),
        )
    }

    fun onNavigateToList(listId: ShoppingListId) = navigator.navigateTo(Destination.ShoppingListDetails(listId))

    /** The offer's image opens in the overlay, by the offer's reference. */
    fun onShowOverLayClick(reference: String) = navigator.navigateTo(Destination.OfferDetailsOverlay(dnrOfferReference = reference))

    /** Puts the offer taken off a list back on that list ([externalId] its product). */
    fun onAddBackToList(reference: String, externalId: String, listId: ShoppingListId) {
        val offer = mutableState.value.data ?: return
        viewModelScope.launch {
            shoppingListsRepository.countItems(listId, offer.toListOffer(OfferId(reference, externalId), offer.retailerName))
            mutableState.update { it.copy(data = it.data?.copy(isOnList = shoppingListsRepository.dao.isOfferInList(reference, externalId))) }
        }
    }
}
