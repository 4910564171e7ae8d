/*
 * Keeps a retailer list screen's state: the repository's retailers, the search text and a
 * favorites-only flag are each held in a state flow and combined with the favorites stream into
 * one view state by StoreGroupingFunction. A change in any of the four inputs rebuilds the whole
 * state. Clicks either navigate or follow and unfollow a retailer through the favorites
 * repository.
 */
package app.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.retailer.RetailerRepository2
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.alroren.navigation.routes.Navigator
import app.analytics.events.EventRouter
import app.analytics2.FavoritesSync
import retailer.model.RetailerData
import app.analytics.events.AnalyticsScreen
import app.folder5.RetailerId
import nl.alroren.navigation.routes.Destination

class RetailerListViewModel(
    private val retailersRepository: RetailerRepository2,
    private val favoritesRepository: FavoritesSync,
    private val appScope: CoroutineScope,
    private val navigator: Navigator,
    private val eventRouter: EventRouter
) : ViewModel() {

    /**
     * Starts empty, which every name contains, so the full list shows until filterRetailers is
     * called.
     */
    private val searchQuery = MutableStateFlow("")
    private val isFavoritesOnly = MutableStateFlow(false)
    /**
     * Empty until the collection started in init receives the repository's first list.
     */
    private val retailers = MutableStateFlow<List<RetailerData>>(emptyList())

    init {
        // The collection runs until viewModelScope is cancelled, when the view model is cleared.
        viewModelScope.launch {
            retailersRepository.getAll().collect {
                retailers.value = it
            }
        }
    }

    /**
     * Eagerly starts the combine at construction; until all four inputs have emitted, readers see
     * the empty map with favorites-only on.
     */
    val uiState: StateFlow<RetailersViewState> = combine(
        favoritesRepository.favoritesFlow(),
        retailers,
        searchQuery,
        isFavoritesOnly,
        StoreGroupingFunction(this)
    ).stateIn(viewModelScope, SharingStarted.Eagerly, RetailersViewState(storeList = TreeMap(), showFavoritesOnly = true))

    fun onBackClicked() = navigator.goBack()

    fun filterRetailers(query: String) {
        searchQuery.value = query
    }

    fun onRetailerClicked(retailerId: RetailerId) =
        navigator.navigateTo(Destination.RetailerDetails(retailerId, AnalyticsScreen.RetailerOverview))

    /** Follows or unfollows the retailer; the write outlives the screen. */
    fun toggleFavorites(retailer: RetailerData) {
        appScope.launch { enableNotifications(retailer) }
    }

    /** A followed retailer (selected) is unfollowed, any other one followed. */
    suspend fun enableNotifications(retailer: RetailerData) {
        if (retailer.selected) favoritesRepository.deleteFavoriteRetailer(retailer.id)
        else favoritesRepository.addFavoriteRetailer(retailer.id)
    }
}
