/*
 * Turns one OfferFlowInput into a stream of OffersAndRetailers and forwards that stream into the
 * caller's collector. The type of owner.aisleId picks the source. Page requests come from
 * owner.selectedIndex, and owner.isLoading is switched on and off around each page fetch. Offers
 * come from owner.aisleOfferRepository or owner.offerRepository, depending on the branch.
 */
package app.offers

import androidx.lifecycle.viewModelScope
import app.folder5.AllAisles
import app.folder5.Slug
import app.paging.ItemList
import app.util.buildRetailerNames
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn

/**
 * Emits the offers and retailers for the current aisle:
 * a slug aisle loads offers page by page on each page request and combines them with its retailers,
 * "all aisles" loads the offers of the category once, and any other aisle gives an empty result.
 */
internal class OffersFetchSuspend(private val owner: AisleSearchViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<OffersAndRetailers>,
        input: OfferFlowInput,
    ) {
        val location = input.location
        val selectedAisle = input.aisle
        val filter = input.filter
        val associatedRetailerIds = input.retailerNames
        // A Slug aisle with no selected aisle fails this test, then passes the next one, so it
        // ends with the empty result.
        val offersFlow: Flow<OffersAndRetailers> =
            if (owner.aisleId is Slug && selectedAisle != null) {
                val retailerNames =
                    buildRetailerNames((filter as? RetailerFilter)?.retailer, selectedAisle)
                // Each page request appends the next page, starting at the number of offers loaded so far.
                val pages =
                    owner.selectedIndex.runningFold(ItemList(7, null)) { offers, _ ->
                        owner.isLoading.value = true
                        // The finally clears isLoading even when fetchOffers throws; the exception
                        // still ends the flow.
                        try {
                            // The offset is the count already held, so a list of 20 offers asks
                            // for offers from 20 onward.
                            offers.appendPage(
                                owner.aisleOfferRepository.fetchOffers(
                                    null,
                                    retailerNames,
                                    location.postalCode,
                                    associatedRetailerIds,
                                    offers.items.size,
                                ),
                            )
                        } finally {
                            owner.isLoading.value = false
                        }
                    }
                // Retailers are fetched once. The emptyList initial value lets combine emit offers
                // before the retailer names arrive.
                val retailers =
                    flow {
                        emit(
                            owner.aisleOfferRepository.fetchRetailers(
                                selectedAisle,
                                location.postalCode,
                                associatedRetailerIds,
                            ),
                        )
                    }.map { details -> details.map { it.name } }
                        .stateIn(owner.viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
                // Emits for every change on either side, pairing the latest offers with the latest
                // names. runningFold emits its initial list first.
                combine(pages, retailers) { offers, names -> OffersAndRetailers(offers, names) }
            } else if (owner.aisleId !is AllAisles) {
                // Emits one empty result and completes.
                flowOf(OffersAndRetailers())
            } else {
                // Names come from the unfiltered offers, so every retailer in the category stays
                // listed while one is selected.
                val retailerNames = ArrayList<String>()
                val offers = owner.offerRepository.fetchOffers(owner.categoryId)
                retailerNames.addAll(
                    offers.mapNotNull { it.retailerName }.filter { it.isNotBlank() }.distinct(),
                )
                // The when expression must be exhaustive, so these two branches cover every
                // Filter.
                val filteredOffers =
                    when (filter) {
                        is AllRetailersFilter -> offers
                        is RetailerFilter -> offers.filter { it.retailerName == filter.retailer }
                    }
                flowOf(OffersAndRetailers(ItemList(6, filteredOffers), retailerNames))
            }
        // Suspends until the chosen flow completes; for a Slug aisle that lasts as long as
        // selectedIndex keeps emitting.
        collector.emitAll(offersFlow)
    }
}
