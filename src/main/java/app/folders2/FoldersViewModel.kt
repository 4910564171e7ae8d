/*
 * Searches folders, shows one card per retailer, and lets the user add or remove a card's retailer
 * as a favourite. onSearch stores the query and runs searchFolders in a job that a newer search
 * cancels. onSaveRetailerToFavorites updates the favourites, then reruns the search with the
 * stored query so the cards show the change. state and uiState refer to the same flow.
 */
package app.folders2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.analytics2.FavoritesSync
import app.folder.FolderRepository
import app.folder6.FolderDataSource
import app.folder6.FolderViewData
import app.retailer.RetailerRepository2
import app.ui2.mapResult
import analytics.AnalyticsTracker
import app.analytics.events.AnalyticsScreen
import app.folder5.RetailerId
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import location.LocationRepository

class FoldersViewModel(
    private val folderRepository: FolderRepository,
    private val favoritesRepository: FavoritesSync,
    private val folderViewDataConverter: FolderDataSource,
    private val retailersRepository: RetailerRepository2,
    private val eventRouter: EventRouter,
    private val locationRepository: LocationRepository,
) : ViewModel() {

    internal val uiState = MutableStateFlow(FoldersState(emptyList()))

    val searchQuery = MutableStateFlow("")

    val state = uiState

    init {
        viewModelScope.launch {
            userUpdates().collectLatest {
            }
        }
    }

    private suspend fun userUpdates(): Flow<String> = combine(
        uiState,
        searchQuery,
    ) { _, query ->
        query
    }

    suspend fun searchFolders(query: String): List<FolderViewData> {
        return if (query.isEmpty()) {
            emptyList()
        } else {
            // Takes the first successful result of the repository flow, converted to view data; if
            // no emission succeeds, the result is empty. It then keeps only the first folder per
            // retailer, so folders from A, A and B give two cards: A's first folder and B's.
            folderRepository.searchFolders(
                query = query,
            ).mapResult {
                it.map { folder -> folderViewDataConverter.convert(folder) }
            }.firstOrNull { it.isSuccess }
                ?.getOrNull()
                ?.distinctBy { folder -> folder.folder.retailerId }
                ?: emptyList()
        }
    }

    private var searchJob: Job? = null

    /** Shows the cards of the folders found for [query]; a newer query cancels the search still running. */
    fun onSearch(query: String) {
        searchQuery.value = query
        searchJob?.cancel()
        searchJob = viewModelScope.launch { uiState.value = FoldersState(searchFolders(query)) }
    }

    /**
     * Adds the retailer with [retailerId] to the favourites, or removes it when a found card shows it
     * as one already; the found cards then show the change. Only an addition is logged, with the
     * retailer's perma names when its details can be had.
     */
    fun onSaveRetailerToFavorites(retailerId: String) {
        val retailer = RetailerId(retailerId)
        // A retailer with no shown card counts as not a favourite, so the call adds it.
        val isFavorite = uiState.value.folders.any { it.folder.retailerId?.value == retailerId && it.isFavoriteRetailer }
        viewModelScope.launch {
            if (isFavorite) {
                favoritesRepository.deleteFavoriteRetailer(retailer)
            } else {
                favoritesRepository.addFavoriteRetailer(retailer)
                // Logging runs only when the retailer details come back non-null; missing names
                // are sent as empty strings.
                retailersRepository.fetchRetailer(retailer, "")?.let { details ->
                    (eventRouter as? AnalyticsTracker)?.trackRetailerAddedToFavorites(
                        details.permaName ?: "", details.category?.permaName ?: "", AnalyticsScreen.HomeFavorites,
                    )
                }
            }
            // Cancelling first keeps an earlier, slower search from overwriting the refreshed
            // cards.
            searchJob?.cancel()
            searchJob = viewModelScope.launch { uiState.value = FoldersState(searchFolders(searchQuery.value)) }
        }
    }
}
