/*
 * Drives the shopping list details screen. It observes one list from the repository and keeps
 * local selection and recently removed ids. It combines these with the number of lists, the
 * loading flag and the ad config into one ShoppingListDetailsViewState. User callbacks either
 * change local state flows, which rebuild the view state, or write to the repository in appScope
 * so the write outlives the screen; the repository's flow then carries the change back.
 * Navigation, sharing and analytics go through the injected navigator, event router and offer
 * impression tracker.
 */
package app.shoppinglist

import ads.AdConfigRepository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.folder5.AdInfo

import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter

import app.callbacks2.OfferImpressionTracker

import app.folder5.Offer2 as Offer
import app.folder5.Text as Plain
import app.folder5.ShoppingListItem

import j10.t1_2
import analytics.AnalyticsTracker

import app.folder5.SyncState

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import nl.alroren.feature.shoppinglists.viewmodel.ShoppingListAction
import nl.alroren.feature.shoppinglists.viewmodel.ShoppingListItemAction

import app.listitems.ItemCallbacks

import app.listcontext.ShoppingListRepository

import location.LocationRepository

import logging.Logger as AnalyticsLogger

import nl.alroren.domain.ShoppingListId
import nl.alroren.domain.ShoppingListItemId
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator

import app.lists.OfferRepository2

import app.folder5.OfferId

import app.device.ResourceStrings

import nl.galrelor.reclamefolderandroid.R

import app.analytics.AdSize

import ads.TargetedAdConfig

import app.layout.Callbacks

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
    internal val log = AnalyticsLogger
    /**
     * Typed Any?, this holds the ad config for the MID1 slot. It is set once from listAdConfig,
     * cleared by onAdNotFilled, and cast back to TargetedAdConfig? when the view state is
     * combined.
     */
    val pendingOffer = MutableStateFlow<Any?>(null)

    init {
        // Tags the tracker with this screen and the small ad size before start() can be called.
        offerImpressionTracker.origin = AnalyticsScreen.ShoppingList
        offerImpressionTracker.adSize = AdSize.SMALL
    }

    /**
     * A plain copy of the selected ids. Every writer also pushes it into selectedItemIdsState,
     * because only that flow rebuilds the view state; viewState reads the plain field directly.
     */
    var selectedItemIds: Set<Long> = emptySet()
    val selectedItemIdsState = MutableStateFlow(selectedItemIds)
    /**
     * Ids hidden right after removal. The set only grows, and rows uses it to leave those items
     * out until the database drops them.
     */
    val actionsState = MutableStateFlow(emptySet<Long>())
    /**
     * Despite its name, this holds the number of lists. It starts at 1, so DELETE_LIST stays
     * hidden until a real count above 1 arrives.
     */
    private val quantityState = MutableStateFlow(1)

    init {
        // Collects for the ViewModel's lifetime and overwrites the count on each emission.
        viewModelScope.launch { repository.observeLists().collect { quantityState.value = it.size } }
    }

    val shoppingListFlow = repository.observeList(listId)

    val uiStateFlow = shoppingListFlow.map { it.name }

    val isLoadingState = MutableStateFlow(true)

    init {
        // Loading ends with the list's first emission; if the flow never emits, isLoading stays
        // true.
        viewModelScope.launch { shoppingListFlow.first(); isLoadingState.value = false }
        // listAdConfig yields null on any failure, so a failed lookup simply leaves no ad.
        viewModelScope.launch { pendingOffer.value = listAdConfig() }
        viewModelScope.launch { ShoppingListLoader(this@ShoppingListViewModel).load() }
    }

    /**
     * The three row inputs are combined first, which keeps the outer combine at five typed flows.
     * Any change to selection, list, removed ids, name, loading flag, list count or ad config
     * rebuilds the whole state.
     */
    val viewStateFlow: StateFlow<ShoppingListDetailsViewState> = combine(
        combine(selectedItemIdsState, shoppingListFlow, actionsState) { selected, list, removed -> rows(list, selected, removed) },
        uiStateFlow,
        isLoadingState,
        quantityState,
        pendingOffer,
    ) { rows, name, isLoading, listCount, config -> viewState(rows, name, isLoading, listCount, config as TargetedAdConfig?) }
    .stateIn(viewModelScope, t1_2.b, ShoppingListDetailsViewState())

    override fun start() {
        offerImpressionTracker.start()
    }

    override fun stop() {
        offerImpressionTracker.stop()
    }

    /**
     * The ids are unwrapped to raw Longs. The DELETED status is written in appScope so it survives
     * leaving the screen, while the rows are hidden locally at once without waiting for the
     * database to re-emit.
     */
    override fun onItemsRemoved(ids: Set<ShoppingListItemId>) {
        val idList = ids.map { item -> item.value }.toSet()
        appScope.launch { repository.itemsDao.setStatus(idList, SyncState.DELETED) }
        viewModelScope.launch { hideRemoved(idList) }
    }

    override fun onQuantityChanged(id: ShoppingListItemId, quantity: Int) {
        // Quantities below 1 are ignored; for example, 0 or -1 writes nothing.
        if (quantity < 1) return

        appScope.launch { repository.updateAmount(id.value, quantity) }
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

                // An offer with value 42 and externalId "abc" opens the digital native details. A
                // null value, or an externalId that is null or blank, falls through to the regular
                // offer details.
                val value = offerId.value
                if (value != null) {
                    val externalId = offerId.externalId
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

    /**
     * The selection is a set, so checking an id twice or unchecking one that is not selected
     * leaves it unchanged.
     */
    override fun onSelectedChanged(id: ShoppingListItemId, checked: Boolean) {
        AnalyticsLogger.d("onSelectedChanged: ${id.value}, $checked")
        selectedItemIds = if (checked) {
            selectedItemIds + id.value
        } else {
            selectedItemIds - id.value
        }
        selectedItemIdsState.value = selectedItemIds
    }

    /** The rows of the list with their selection; rows removed just now are left out before the database says so. */
    private fun rows(list: app.folder5.ShoppingList, selected: Set<Long>, removed: Set<Long>): List<ShoppingListRow> =
        list.items.filter { it.id.value !in removed }.map { item ->
            val isSelected = item.id.value in selected
            // Offers carry their validThru as a date in the system time zone, or an empty string
            // when validThru is null.
            if (item is Offer) {
                OfferViewData(item, isSelected, item.validThru?.toLocalDateTime(TimeZone.currentSystemDefault())?.date?.toString().orEmpty())
            } else {
                ProductViewData(item as Plain, isSelected, 0)
            }
        }

    /**
     * Sorts the rows into products, offers, expired offers and done (a crossed row is done whatever
     * its kind), and offers the item actions the selection allows and the list actions the list allows.
     */
    private fun viewState(rows: List<ShoppingListRow>, name: String, isLoading: Boolean, listCount: Int, config: TargetedAdConfig?): ShoppingListDetailsViewState {
        val now = Clock.System.now()
        // Done rows are taken out first, so a crossed offer lands in done and never in offers or
        // expired.
        val done = rows.filter { it.item.checked }
        val open = rows - done.toSet()
        val offers = open.filterIsInstance<OfferViewData>()
        // An offer counts as expired only when validThru is strictly before now; a null validThru
        // never expires.
        val expired = offers.filter { (it.item as Offer).validThru?.let { end -> end < now } ?: false }
        val itemActions = buildSet {
            if (selectedItemIds.isNotEmpty()) add(ShoppingListItemAction.REMOVE_ITEMS)
            // CROSS and UNCROSS depend on where the selected rows sit, so both are offered when
            // the selection spans open and done rows.
            if (open.any { it.isSelected }) add(ShoppingListItemAction.CROSS_ITEMS)
            if (done.any { it.isSelected }) add(ShoppingListItemAction.UNCROSS_ITEMS)
        }
        val listActions = buildSet {
            add(ShoppingListAction.RENAME_LIST)
            // A list can be deleted only while another one is left.
            if (listCount > 1) add(ShoppingListAction.DELETE_LIST)
            // Clear and share are offered only when rows remain, and the rows are counted after
            // recently removed ids have been filtered out.
            if (rows.isNotEmpty()) {
                add(ShoppingListAction.CLEAR_LIST)
                add(ShoppingListAction.SHARE_LIST)
            }
        }
        // Products are the open rows that are not offers; offers are the open offers minus the
        // expired ones.
        return ShoppingListDetailsViewState(
            name, isLoading, itemActions, listActions,
            open.filterIsInstance<ProductViewData>(), offers - expired.toSet(), expired, done, config,
        )
    }

    /**
     * Removed ids are also dropped from the selection, so they cannot be acted on again before the
     * list re-emits.
     */
    private fun hideRemoved(ids: Set<Long>) {
        actionsState.value = actionsState.value + ids
        selectedItemIds = selectedItemIds - ids
        selectedItemIdsState.value = selectedItemIds
    }

    private suspend fun listAdConfig(): TargetedAdConfig? =
        runCatching { adConfigRepository.adConfig.first()?.findConfigForSlot(AdInfo.MID1) }.getOrNull()

    fun onListAction(action: ShoppingListAction) {
        // Uses the current snapshot; sharing builds its text from exactly what is on screen.
        val state = viewStateFlow.value
        when (action) {
            ShoppingListAction.RENAME_LIST -> navigator.navigateTo(Destination.ShoppingListRenameDialog(listId))
            ShoppingListAction.SHARE_LIST -> {
                navigator.share(shareText(state))
                (eventRouter as? AnalyticsTracker)?.trackContentShare("list", state.listName, AnalyticsScreen.ShoppingList)
            }
            ShoppingListAction.CLEAR_LIST -> appScope.launch { ShoppingListBulkAction(this@ShoppingListViewModel, 0).run() }
            ShoppingListAction.DELETE_LIST -> appScope.launch {
                // Navigates back only after the bulk action has finished, and both steps run in
                // appScope.
                ShoppingListBulkAction(this@ShoppingListViewModel, 1).run()
                navigator.goBack()
            }
        }
    }

    /** The list as text: its name, the products, the offers, then the expired and done sections under their titles. */
    private fun shareText(state: ShoppingListDetailsViewState): String = buildString {
        // Every line ends in '\n'. A list "Week" with product Milk and done item Bread gives
        // "Week\nMilk\n\n" + the done title + "\nBread\n".
        append(state.listName).append('\n')
        (state.products + state.offers).forEach { append(it.item.name).append('\n') }
        if (state.expiredOffers.isNotEmpty()) {
            append('\n').append(translator.getString2(R.string.list_details_expired)).append('\n')
            state.expiredOffers.forEach { append(it.item.name).append('\n') }
        }
        if (state.done.isNotEmpty()) {
            append('\n').append(translator.getString2(R.string.list_details_done)).append('\n')
            state.done.forEach { append(it.item.name).append('\n') }
        }
    }

    fun onAddProduct() = navigator.navigateTo(Destination.AddProductOrOfferToShoppingListDialog(listId))

    fun takeAction(action: ShoppingListItemAction) {
        AnalyticsLogger.d("takeAction: $action")
        // The selection is read once here, so the repository write uses the ids as they were
        // before the selection is cleared below.
        val ids = selectedItemIds
        when (action) {
            ShoppingListItemAction.REMOVE_ITEMS -> onItemsRemoved(ids.map { ShoppingListItemId(it) }.toSet())
            ShoppingListItemAction.CROSS_ITEMS, ShoppingListItemAction.UNCROSS_ITEMS -> {
                // Crossing passes true and uncrossing passes false. The database write runs in
                // appScope while the selection is cleared at once.
                appScope.launch { repository.setItemsChecked(ids, action == ShoppingListItemAction.CROSS_ITEMS) }
                selectedItemIds = emptySet()
                selectedItemIdsState.value = selectedItemIds
            }
        }
    }

    fun onBackClicked() = navigator.goBack()

    fun onOfferVisibilityChanged(id: OfferId, visible: Boolean) = offerImpressionTracker.onOfferVisibilityChanged(id, visible)

    fun onAdClicked(adId: String) =
        (eventRouter as? AnalyticsTracker)?.trackAdClicked(AdInfo.MID1, adId, AnalyticsScreen.ShoppingList)

    fun onAdImpression(adId: String) =
        (eventRouter as? AnalyticsTracker)?.trackAdImpression(AdInfo.MID1, adId, AnalyticsScreen.ShoppingList)

    /** An ad that did not fill leaves no empty slot. */
    fun onAdNotFilled() {
        (eventRouter as? AnalyticsTracker)?.trackAdNotFilled(AdInfo.MID1, AnalyticsScreen.ShoppingList)
        // Setting null re-emits the combined state with no ad config, which removes the ad slot.
        pendingOffer.value = null
    }
}
