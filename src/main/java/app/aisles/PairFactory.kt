package app.aisles

import app.folder5.AisleId
import app.folder5.BaseOffer
import app.folder5.RetailerId
import app.lists.OfferRepository2
import app.offers.RetailerFilter
import app.retailer.RetailerRepository2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import location.LocationRepository
import retailer.model.RetailerData

/**
 * The offer store of the aisle details screen: the retailers of a retailer category, each row
 * getting the aisle's offers of that retailer only when the screen asks for them.
 * AisleDetailViewModel wires its members by hand.
 */
class PairFactory {
    lateinit var coroutineScope: CoroutineScope
    lateinit var offerRepository: OfferRepository2
    lateinit var retailersRepository: RetailerRepository2
    lateinit var locationRepository: LocationRepository
    lateinit var items: MutableList<RetailerOffersViewData>
    lateinit var retailersAndOffers: MutableStateFlow<List<RetailerOffersViewData>>

    /** One row per retailer of the category, none loaded yet; an unknown category gives no rows. */
    suspend fun fetchOffers(categoryId: String) {
        val retailers = retailersRepository.fetchRetailerCategory(categoryId, "")?.retailers.orEmpty()
        items.clear()
        retailers.filterIsInstance<RetailerData>().mapTo(items) { RetailerOffersViewData(false, it, emptyList(), false) }
        retailersAndOffers.value = items.toList()
    }

    /** Loads the aisle's offers of one retailer near the current location; a row already loading or loaded is left alone. */
    fun loadOffers(aisleId: AisleId, retailerId: RetailerId) {
        val row = items.firstOrNull { it.retailer.id == retailerId } ?: return
        if (row.isLoading || row.hasLoaded) return
        update(row.copy(isLoading = true))
        coroutineScope.launch {
            val offers = try {
                val postalCode = locationRepository.location.value.postalCode
                offerRepository.getOffers(aisleId, RetailerFilter(row.retailer.name), postalCode)
            } catch (e: Exception) {
                update(row.copy(isLoading = false))
                if (e is CancellationException) throw e
                return@launch
            }
            update(row.copy(isLoading = false, offers = offers.filterIsInstance<BaseOffer>(), hasLoaded = true))
        }
    }

    private fun update(row: RetailerOffersViewData) {
        val index = items.indexOfFirst { it.retailer.id == row.retailer.id }
        items[index] = row
        retailersAndOffers.value = items.toList()
    }
}
