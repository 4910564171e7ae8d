package app.dnr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.schedule.week.AisleWeekFormatter as DnrFilteringManager
import app.folder5.AisleData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import nl.alroren.data.greenfield.repositories.OfferRepository
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.RetryTrigger
import nl.alroren.navigation.routes.MessageKeys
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
            selectedAisles.value = aislesFor(retailerSlug).value.filterIsInstance<AisleData>()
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

    /** The sheet's state: the loaded aisles with the current pick. */
    val filterState: Flow<LoadState<AisleFilterState>> = combine(loadState, selectedAisles) { load, selected ->
        @Suppress("UNCHECKED_CAST")
        when (load) {
            is LoadState.Loaded -> LoadState.Loaded(AisleFilterState(load.result as List<AisleData>, selected))
            is LoadState.Error -> load
            LoadState.Loading -> LoadState.Loading
        }
    }

    /** Picks the aisle, or drops it when it was picked: with [A, B] picked, B leaves [A] and C gives [A, B, C]. */
    fun onAisleClicked(aisle: AisleData) {
        val list = selectedAisles.value.toMutableList()
        val existing = list.firstOrNull { it.id == aisle.id }
        if (existing != null) list.remove(existing) else list.add(aisle)
        selectedAisles.value = list
    }

    /** Keeps the picked aisles for the retailer and tells the feed, then leaves the sheet. */
    fun onShowOffersClicked() = close(selectedAisles.value)

    /** Leaves the sheet keeping the aisles it opened with. */
    fun onCloseClicked() = close(aisles.value)

    // The payload is the slug and the time, so two closes for the same retailer differ.
    private fun close(kept: List<AisleData>) {
        dnrFilteringManager.putAisles(retailerSlug, kept)
        navigator.sendMessage(MessageKeys.DnrAisleFilterClosed.key, "$retailerSlug:${System.currentTimeMillis()}")
        navigator.goBack()
    }
}
