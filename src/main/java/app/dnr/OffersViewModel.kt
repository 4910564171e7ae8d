package app.dnr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filtering.DnrFilteringManager
import app.folder5.AisleData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import nl.alroren.data.greenfield.repositories.OfferRepository
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.RetryTrigger
import nl.alroren.navigation.routes.Navigator

/**
 * Holds the aisle selection and the offer load state for one retailer and week.
 */
class OffersViewModel(
    val retailerSlug: String,
    val weekNumber: String,
    val navigator: Navigator,
    val offerRepository: OfferRepository,
    val dnrFilteringManager: DnrFilteringManager,
) : ViewModel() {

    val selectedAisles = MutableStateFlow(listOf<AisleData>())
    val aisles = MutableStateFlow(listOf<AisleData>())

    init {
        with(dnrFilteringManager) {
            selectedAisles.value = aislesFor(retailerSlug)
                .stateIn(viewModelScope, SharingStarted.Lazily, listOf()).value
            // aisles gets its own list copy, not the same list as selectedAisles.
            aisles.value = selectedAisles.value.toMutableList()}
    }

    /**
     * Offers reload whenever the retry trigger fires. The state starts as Loading and is shared
     * only while it has subscribers.
     */
    val loadState: StateFlow<LoadState<Any>> = RetryTrigger.retryableFlow(RetryTrigger()) {
        offerRepository.offersFor(retailerSlug, weekNumber)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), LoadState.Loading)
}
