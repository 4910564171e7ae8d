/*
 * Runs a paged offer search for a fixed query. Each increment of pageIndex makes runningFold fetch
 * the page after the last offer held and append it. Each new page, and each change in the shopping
 * lists, goes through FolderListMapper to build the view state. The location is read once at
 * construction, so the whole search keeps that postal code. Clicks, back navigation and visible
 * ranges are passed to navigator and impressionTracker.
 */
package app.folder4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks2.EventImpressionTracker
import app.items.ItemList
import app.layout.Callbacks
import app.listcontext.ShoppingListRepository
import app.lists.OfferRepository2
import app.location.LocationRepository
import app.messages.OfferViewDataConverter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.update
import app.folder5.OfferId
import app.analytics.events.AnalyticsScreen
import nl.alroren.navigation.routes.Destination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.stateIn
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.routes.Navigator

class OfferSearchViewModel(
    val query: String,
    val offerRepository: OfferRepository2,
    val navigator: Navigator,
    val impressionTracker: EventImpressionTracker,
    locationRepository: LocationRepository,
    val listRepository: ShoppingListRepository,
    val offerViewDataConverter: OfferViewDataConverter,
) : ViewModel(),
    Callbacks {
    /**
     * Only acts as a trigger: the fold ignores the value and only counts on each emission to fetch
     * one more page.
     */
    val pageIndex = MutableStateFlow(0)
    val location = locationRepository.location.value
    /**
     * runningFold first emits the empty ItemList. The StateFlow's initial 0 then fetches the first
     * page with no previous offer. Each later increment fetches after offers.lastOrNull() and
     * appends the result. combine waits until observeLists has emitted once.
     */
    val viewState =
        combine(
            pageIndex.runningFold(
                ItemList(),
            ) { offers, _ -> offers.appendPage(offerRepository.findOffers(query, location.postalCode, offers.lastOrNull())) },
            listRepository.observeLists(),
            FolderListMapper(this)::invoke,
        ).stateIn(
            scope = viewModelScope,
            started = j10.t1_2.b,
            initialValue = LoadState.Loading,
        )

    override fun start() {
        impressionTracker.startTracking()
    }

    override fun stop() {
        impressionTracker.stopTracking()
    }

    /** Opens the offer, with the search as where it was found. */
    fun onOfferClicked(offerId: OfferId) = navigator.navigateTo(Destination.OfferDetails(offerId, AnalyticsScreen.Search))

    fun onBackClick() = navigator.goBack()

    /** Reports the results shown between the two positions as impressions. */
    fun onVisibleIndicesChanged(firstVisibleIndex: Int, lastVisibleIndex: Int) =
        impressionTracker.onVisibleIndicesChanged(firstVisibleIndex, lastVisibleIndex)

    /** Asks for the next page of results. */
    fun onLoadMoreOffers() = pageIndex.update { it + 1 }
}

