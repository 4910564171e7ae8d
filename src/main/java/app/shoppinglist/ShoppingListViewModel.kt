package app.shoppinglist

import ads.AdConfigRepository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.datastore.v_2

import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter

import app.callbacks2.OfferImpressionTracker

import items.Offer
import items.Plain
import app.folder5.ShoppingListItem

import j10.t1_2
import j10.y_2

import jobs.ShoppingListJob

import kotlin.collections.w0_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

import limits.QuantityLimitJob

import listitems.ItemCallbacks

import app.listcontext.ShoppingListRepository

import location.LocationRepository

import logging.AnalyticsLogger

import nl.alroren.domain.ShoppingListId
import nl.alroren.domain.ShoppingListItemId
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator

import app.lists.OfferRepository2

import quantity.QuantityUpdate

import app.device.ResourceStrings

import tasks.ShoppingListTask

import tracking.AdSize

import transforms.FlowTransform

import app.layout.Callbacks

/**
 * Merges selection, list data, loading, quantity and pending offer into viewStateFlow for a single
 * list.
 */
class ShoppingListViewModel(
    val listId: ShoppingListId,
    val repository: ShoppingListRepository,
    val offerRepository: OfferRepository2,
    val translator: ResourceStrings,
    val navigator: Navigator,
    val appScope: CoroutineScope,
    val eventRouter: EventRouter,
    val adConfigRepository: AdConfigRepository,
    val offerImpressionTracker: OfferImpressionTracker,
    val locationRepository: LocationRepository,
) : ViewModel(), ItemCallbacks, Callbacks {
    val createdAt: Instant = Clock.System.now()
    val pendingOffer = MutableStateFlow<Any?>(null)

    /**
     * The tracker is tagged at construction, before any start() call.
     */
    init {
        offerImpressionTracker.origin = AnalyticsScreen.ShoppingList
        offerImpressionTracker.adSize = AdSize.SMALL
    }

    /**
     * A plain var mirrored into selectedItemIdsState. Every change must update both, as
     * onSelectedChanged does.
     */
    var selectedItemIds: Set<Long> = emptySet()
    val selectedItemIdsState = MutableStateFlow(selectedItemIds)
    val actionsState = MutableStateFlow(w0_2.d())
    private val quantityState = MutableStateFlow(1)

    /**
     * Initialisers and init blocks run in source order. Moving them changes which properties are
     * assigned when each job is launched.
     */
    init {
        viewModelScope.launch(block = QuantityLimitJob(24, quantityState, this, null, false))
    }

    val shoppingListFlow = y_2(
        y_2(repository.observeList(listId), ShoppingListMapping(this, null, 2)),
        ShoppingListTask(this, null, 23),
        5
    )

    val uiStateFlow = v_2(shoppingListFlow, 3)

    val isLoadingState = MutableStateFlow(true)

    init {
        viewModelScope.launch(block = ShoppingListJob(this, null, 26))
        viewModelScope.launch(block = ShoppingListEventsJob(this, null))
    }

    val viewStateFlow: StateFlow<ShoppingListDetailsViewState> = combine(
        y_2(
            combine(selectedItemIdsState, shoppingListFlow, actionsState, SelectionCombiner(this, null)),
            FlowTransform(2, 5, null)
        ),
        uiStateFlow,
        isLoadingState,
        quantityState,
        pendingOffer,
        ViewStateCombiner(this, null)
    ).stateIn(viewModelScope, t1_2.b, ShoppingListDetailsViewState())

    override fun start() {
        offerImpressionTracker.start()
    }

    override fun stop() {
        offerImpressionTracker.stop()
    }

    override fun onItemsRemoved(ids: Set<ShoppingListItemId>) {
        // Unwraps to raw Long values; duplicate ids collapse in the set.
        val idList = ids.map { item -> item.value }.toSet()
        // appScope work is not cancelled when the ViewModel is cleared. The viewModelScope task is
        // cancelled then.
        appScope.launch(block = ShoppingListJob(27, this, idList, null))
        viewModelScope.launch(block = ShoppingListTask(24, this, idList, null))
    }

    override fun onQuantityChanged(id: ShoppingListItemId, quantity: Int) {
        // Quantities of 0 or below are ignored, not treated as removal.
        if (quantity < 1) return

        appScope.launch(block = QuantityUpdate(this, id, quantity, null, 4))
    }

    override fun onItemClicked(item: ShoppingListItem) {
        when (item) {
            is Plain -> {
                navigator.navigateTo(Destination.ShoppingListProductOverview(item.name))
            }
            is Offer -> {
                val offerId = item.offerId
                val validThru = item.validThru
                // Expired offers are not opened
                if (validThru != null && validThru <= Clock.System.now()) {
                    return
                }

                val value = offerId.value
                if (value != null) {
                    val externalId = offerId.externalId
                    // The digital native screen needs a non-null value and a non-blank externalId.
                    // Otherwise, for example with externalId "  ", generic OfferDetails opens.
                    if (externalId != null && !externalId.isBlank()) {
                        navigator.navigateTo(
                            Destination.DigitalNativeOfferDetails(value, externalId, AnalyticsScreen.ShoppingList)
                        )
                        return
                    }
                }
                navigator.navigateTo(Destination.OfferDetails(item.offerId, AnalyticsScreen.ShoppingList))
            }
        }
    }

    override fun onSelectedChanged(id: ShoppingListItemId, checked: Boolean) {
        AnalyticsLogger.d("onSelectedChanged: ${id.value}, $checked")
        // Set arithmetic makes re-checking a checked id, or unchecking an unchecked one, a no-op.
        selectedItemIds = if (checked) {
            selectedItemIds + id.value
        } else {
            selectedItemIds - id.value
        }
        selectedItemIdsState.value = selectedItemIds
    }
}
