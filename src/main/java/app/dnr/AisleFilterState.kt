package app.dnr

import app.folder5.AisleData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.alroren.data.greenfield.repositories.OfferRepository
import nl.alroren.navigation.loading.LoadState

/**
 * What the aisle filter sheet shows: the retailer's aisles of the week with their offer counts,
 * and the ones picked. [offerCount] is what "show offers" will show: the offers of the picked
 * aisles, or of every aisle while none is picked.
 */
data class AisleFilterState(
    val aisles: List<AisleData>,
    val selectedAisles: List<AisleData>,
) {
    val offerCount: Int
        get() = (selectedAisles.ifEmpty { aisles }).sumOf { it.offerCount ?: 0 }

    fun isSelected(aisle: AisleData): Boolean = selectedAisles.any { it.id == aisle.id }
}

/**
 * The aisles of a retailer that have offers in the given week ([weekNumber] as the route gives
 * it; a week that is no number asks for every week), in the retailer page's order.
 */
fun OfferRepository.offersFor(retailerSlug: String, weekNumber: String): Flow<LoadState<List<AisleData>>> =
    getOfferCountByAisleV2FlowOrdered(retailerSlug, weekNumber.toIntOrNull()).map { LoadState.Loaded(it) }
