/*
 * Loads all retailers once, in the view model's scope, and publishes them grouped by lowercased
 * initial in sorted letter order. loadState is the same flow as loadingState, so observers of
 * either see the move from Loading to Loaded.
 */
package app.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.retailer.RetailerRepository2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.routes.Navigator

class RetailersViewModel(
    val retailersRepository: RetailerRepository2,
    val navigator: Navigator
) : ViewModel() {

    val loadingState = MutableStateFlow<LoadState>(LoadState.Loading)
    val loadState = loadingState

    init {
        viewModelScope.launch {
            val allRetailers = retailersRepository.fetchRetailers()
            // Within each letter group, the first retailer whose lowercased id equals the letter
            // becomes the group's lead, or null if there is none, and all the others form the
            // list. For example, under "a" a retailer with id "A" leads and the rest follow.
            val sortedRetailers = allRetailers
                .groupBy { it.first.initial.lowercase() }.toSortedMap()
                .mapValues { entry ->
                    val info = entry.value.find { it.first.id.lowercase() == entry.key }?.first
                    info to entry.value.filter { it.first.id.lowercase() != entry.key }.map { it.first }
                }
            loadingState.value = LoadState.Loaded(sortedRetailers)
        }
    }
}
