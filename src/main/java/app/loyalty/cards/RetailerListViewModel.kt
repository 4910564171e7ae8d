package app.loyalty.cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.retailer.RetailerRepository2
import retailer.model.RetailerData as Retailer2
import kotlinx.coroutines.launch
import app.category.RetailersViewState
import java.util.TreeMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import nl.alroren.navigation.routes.Navigator

class RetailerListViewModel(
    private val retailersRepository: RetailerRepository2,
    private val navigator: Navigator
) : ViewModel() {
    /**
     * A plain property, not observable state, so readers see an empty list until the fetch ends
     * and get no notice when it changes.
     */
    var retailers = emptyList<Retailer2>()
        private set

    init {
        // Runs once per ViewModel and is cancelled with viewModelScope.
        viewModelScope.launch {
            retailers = retailersRepository.fetchRetailers()
            shown.value = retailers
        }
    }

    private val shown = MutableStateFlow(emptyList<Retailer2>())
    private val query = MutableStateFlow("")

    /**
     * The retailers whose name holds the query, by first letter (digits under '#'); marked ones
     * (toggleFavorites) are selected.
     */
    val uiState: StateFlow<RetailersViewState> = combine(shown, query) { all, text ->
        RetailersViewState(
            storeList = TreeMap(all.filter { it.name.contains(text, ignoreCase = true) }.groupBy { retailer ->
                retailer.name.first().uppercaseChar().let { if (it.isDigit()) '#' else it }
            }),
            showFavoritesOnly = false,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, RetailersViewState(storeList = TreeMap(), showFavoritesOnly = false))

    fun filterRetailers(text: String) {
        query.value = text
    }

    /** Marks or unmarks the retailer in this list. */
    fun toggleFavorites(retailer: Retailer2) {
        retailer.selected = !retailer.selected
        // Retailers compare by identity, so a list of the same ones would not be emitted: the
        // toggled one is shown as a new instance.
        shown.value = shown.value.map { if (it !== retailer) it else
            Retailer2(it.id, it.name, it.permaName, it.logoUrl, it.transparentLogoUrl, it.color, it.category).also { copy -> copy.selected = it.selected } }
    }

    fun onBackClicked() = navigator.goBack()
}
