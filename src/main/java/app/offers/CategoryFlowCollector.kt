/*
 * Pipes the view model's search query into its search method and lets callers fire its refresh
 * trigger; collectSearchQuery suspends for as long as its coroutine lives.
 */
package app.offers

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class CategoryFlowCollector(private val viewModel: SearchViewModel) {

    @OptIn(FlowPreview::class)
    suspend fun collectSearchQuery() {
        // A query settles for DEBOUNCE_DURATION, then is trimmed; blank ones are dropped, and
        // duplicates are compared before trimming, so "tv" followed by "tv " searches twice.
        viewModel.searchQuery
            .debounce(SearchViewModel.DEBOUNCE_DURATION)
            .distinctUntilChanged()
            .map { query -> query.trim() }
            .filter { query -> query.isNotEmpty() }
            .collect { query -> viewModel.search(query) }
    }

    suspend fun requestRefresh() {
        viewModel.refreshTrigger.emit(Unit)
    }
}
