package app.aisles

import app.category.AisleViewData
import app.folder5.AisleData
import app.folder5.BaseOffer
import app.folder5.ShoppingBase
import app.lists.OfferRepository2
import app.location.LocationRepository
import app.offers.AllRetailersFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The aisles of the offers tab: [updateAisles] sets them as a whole, each waiting for its offers,
 * and [loadAisle] loads the offers of one of them, of every retailer near the active postal code.
 * This is the aisle half of app.category.AisleController, which R8 merged with an ad web-view loader.
 */
class AisleOffers(
    private val coroutineScope: CoroutineScope,
    private val offerRepository: OfferRepository2,
    private val locationRepository: LocationRepository,
) {
    private var aisleData: List<AisleData> = emptyList()
    private var currentAisleId: String? = null
    private var currentSource: String? = null
    private val aislesState = MutableStateFlow<List<AisleViewData>>(emptyList())
    private val loadingState = MutableStateFlow(false)

    /** One entry per aisle of the last [updateAisles], in its order. */
    val aisles: StateFlow<List<AisleViewData>> = aislesState

    /** True once the offers of an aisle have come in. */
    val isLoading: StateFlow<Boolean> = loadingState

    /** Fetches only when the aisle is known, has no offers and has never loaded, so repeated calls do not refetch. */
    fun loadAisle(aisleId: ShoppingBase) {
        val aisle = aisleData.firstOrNull { it.id == aisleId }
        val entry = aislesState.value.firstOrNull { it.aisleId == aisleId }
        if (aisle == null || entry == null || entry.offers.isNotEmpty() || entry.hasLoaded) return
        coroutineScope.launch {
            val postalCode = locationRepository.activeLocation.value.postalCode
            val offers = runCatching { offerRepository.getOffers(aisleId, AllRetailersFilter, postalCode) }
                .getOrNull().orEmpty().filterIsInstance<BaseOffer>()
            aislesState.update { list ->
                list.map { if (it.aisleId == aisleId) it.copy(isLoading = false, hasLoaded = true, offers = offers) else it }
            }
            loadingState.value = true
        }
    }

    /** Same id and an equal list leave the state untouched and only run [onNoChange]. */
    fun updateAisles(aisleId: String?, source: String?, aisleList: List<AisleData>, onNoChange: () -> Unit) {
        if (aisleId == currentAisleId && aisleList == aisleData) {
            onNoChange()
            return
        }
        currentAisleId = aisleId
        aisleData = aisleList
        currentSource = source
        aislesState.value = aisleList.map { AisleViewData(isLoading = true, aisleId = it.id, aisleName = it.name, offers = emptyList()) }
    }
}
