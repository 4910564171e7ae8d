package app.loyalty.cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.retailer.RetailerRepository2
import retailer.model.RetailerData as Retailer2
import kotlinx.coroutines.launch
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
        }
    }
}
