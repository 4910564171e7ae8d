package addproduct

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.folder5.BaseOffer
import app.folder5.VersionId
import kotlinx.coroutines.flow.first
import taxonomies.largestByWeight
import taxonomies.leveledCategoryPermaName
import app.folder5.NewShoppingItem
import app.folder5.OfferDetails
import app.layout.Callbacks
import app.listcontext.ShoppingListRepository
import app.lists.OfferRepository2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import nl.alroren.domain.OfferViewData
import nl.alroren.domain.ShoppingListId

/**
 * Adds products to the list [listId]: the typed text as a product of its own, or offers found for
 * it; a tapped offer that is on the list already comes off it.
 */
class AddProductViewModel(
    private val listId: ShoppingListId,
    private val listRepository: ShoppingListRepository,
    private val offerRepository: OfferRepository2,
    private val eventRouter: EventRouter,
) : ViewModel(), Callbacks {
    private val state = MutableStateFlow(AddProductState())
    val uiState: StateFlow<AddProductState> = state
    private var searchJob: Job? = null

    /** A new query drops the offers found so far and searches again; a blank one searches nothing. */
    fun onSearchQueryChange(query: String) {
        state.value = state.value.copy(searchQuery = query, isExpanded = query.isNotBlank(), offers = emptyList(), canLoadMore = false)
        searchJob?.cancel()
        if (query.isNotBlank()) searchJob = viewModelScope.launch { loadOffers(query, null) }
    }

    /** The next page of offers, after the last one shown. */
    fun loadMoreOffers() {
        val current = state.value
        if (current.isLoading || !current.canLoadMore) return
        searchJob = viewModelScope.launch { loadOffers(current.searchQuery, current.offers.lastOrNull()?.offer) }
    }

    /** Loads more once the last offer shown comes into view. */
    fun onVisibleIndicesChanged(first: Int, last: Int) {
        if (first <= last && last >= state.value.offers.lastIndex) loadMoreOffers()
    }

    /** Puts the text on the list as a product of its own, and tracks it with the list's name. */
    fun onTextClicked(text: String) {
        viewModelScope.launch {
            listRepository.addItem(listId, NewShoppingItem(text))
            eventRouter.trackItemAddedToList(text, listRepository.observeList(listId).first().name)
        }
    }

    /**
     * Puts the offer on the list and tracks it (its position on the list, its taxonomy and the list's name), or
     * takes it off when it is there.
     */
    fun onOfferClicked(offer: OfferViewData) {
        viewModelScope.launch {
            val details = offer.offer
            if (offer.isOnList) {
                listRepository.markProductAsRemoved(listId, details.id)
            } else {
                val base = details as? BaseOffer
                // The ids of the offer's heaviest taxonomy branch joined with "|": 12 and 34 give "12|34"; null when
                // the offer can't be fetched or has no taxonomies.
                val taxonomies = offerRepository.fetchOffer(details.id)?.leveledGoogleTaxonomies?.largestByWeight()
                    ?.joinToString("|") { it.leveledCategoryPermaName }
                val position = listRepository.addItem(
                    listId,
                    NewShoppingItem(
                        details.description.orEmpty(), 1, details.id.value, details.imageUrl?.toString(), details.originalPrice,
                        details.price, details.brand, base?.retailerPermaName, base?.categoryPermaName,
                        details.startDate, details.endDate, folderVersionId = base?.folderVersionId?.value,
                        externalId = details.id.externalId,
                    ),
                )
                eventRouter.trackOfferAddedToList(
                    details.description.orEmpty(), details.id, position, base?.folderVersionId ?: VersionId(""),
                    base?.retailerPermaName.orEmpty(), base?.categoryPermaName.orEmpty(), taxonomies,
                    listRepository.observeList(listId).first().name, null, AnalyticsScreen.ShoppingList, null,
                )
            }
            state.value = state.value.copy(offers = state.value.offers.map { if (it == offer) it.copy(isOnList = !offer.isOnList) else it })
        }
    }

    override fun start() {}

    override fun stop() {
        searchJob?.cancel()
    }

    private suspend fun loadOffers(query: String, after: OfferDetails?) {
        state.value = state.value.copy(isLoading = true)
        val page = offerRepository.findOffers(query, null, after)
        val found = page.data.filterIsInstance<OfferDetails>().map { offer ->
            OfferViewData(offer, validity(offer), true, listRepository.isOfferOnList(listId, offer.id))
        }
        val offers = state.value.offers + found
        state.value = state.value.copy(offers = offers, isLoading = false, canLoadMore = found.isNotEmpty() && offers.size < page.totalCount)
    }

    /** The offer's last day, as "t/m 10-3"; empty when it has none. */
    private fun validity(offer: OfferDetails): String =
        offer.endDate?.toLocalDateTime(TimeZone.currentSystemDefault())?.date?.let { "t/m ${it.dayOfMonth}-${it.monthNumber}" }.orEmpty()
}
