/*
 * Builds offer rows for one shopping list. Each debounced search or location change starts a pass
 * in contentFlow: it waits for the list, switches to its offers and converts them, and isLoading
 * in uiStateFlow is set around the pass. The init block keeps all lists syncing while the view
 * model lives, and start and stop drive the impression tracker. The list actions read the internal
 * fields.
 */
package app.shoppinglist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.callbacks2.EventImpressionTracker
import app.layout.Callbacks
import app.counter.LocationRepository
import app.itemlist.ItemList
import app.lists.OfferRepository2
import app.listcontext.ShoppingListRepository
import app.messages.OfferViewDataConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nl.alroren.domain.ShoppingListId

@Suppress("LongParameterList")
class ShoppingListViewModel2(
    internal val listRepository: ShoppingListRepository,
    internal val offerRepository: OfferRepository2,
    internal val listId: ShoppingListId,
    internal val appScope: CoroutineScope,
    internal val eventRouter: EventRouter,
    internal val impressionTracker: EventImpressionTracker,
    locationRepository: LocationRepository,
    private val offerViewDataConverter: OfferViewDataConverter,
) : ViewModel(), Callbacks {
    val uiStateFlow = MutableStateFlow(
        AddProductOrOfferToListState(
            lastViewedDate = "",
            isLoading = false,
            isSyncCompleted = true,
            itemList = ItemList(),
        ),
    )
    val uiState = uiStateFlow

    val countFlow = MutableStateFlow(0)
    val searchQueryFlow = MutableStateFlow("")
    val isLoadingFlow = MutableStateFlow(false)
    val isSyncingFlow = MutableStateFlow(false)

    /**
     * Only the text typed last within 500 ms starts a pass; the query and location values
     * themselves are dropped, since only their change matters.
     */
    val contentFlow =
        searchQueryFlow
            .debounce(500L)
            .combine(locationRepository.currentLocation) { _, _ -> Unit }
            .onEach { uiStateFlow.value = uiStateFlow.value.copy(isLoading = true) }
            .flatMapLatest {
                // flatMapLatest cancels the pass still running when a newer query or location
                // arrives.
                listRepository
                    .observeList(listId)
                    .filterNotNull()
                    .flatMapLatest {
                        offerRepository.observeItemsOnList(listId, filterByValidity = true)
                    }.flatMapLatest { offerRepository.observeActualOffers() }
                    .distinctUntilChangedBy { list ->
                        list.map { it.item.offerId.id to it.selected }
                    }
            }
            .onEach { uiStateFlow.value = uiStateFlow.value.copy(isLoading = false) }
            .map {
                // Rows with both an empty name and an empty offer id are dropped; each kept row is
                // converted with the whole unfiltered list as context.
                val filtered = it.filterNot { item -> item.item.itemName.isEmpty() && item.item.offerId.id.isEmpty() }
                filtered.map { item -> offerViewDataConverter.convert(item, it) }
            }

    init {
        // The sync flow is collected only to keep it running; its values are ignored.
        viewModelScope.launch {
            listRepository
                .synchronizer
                .syncAllLists()
                .collectLatest {
                }
        }
    }

    override fun start() {
        impressionTracker.start()
    }

    override fun stop() {
        impressionTracker.stop()
    }
}
