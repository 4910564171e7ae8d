/*
 * Each location value starts an offer search near its postal code, optionally narrowed by aisle
 * and text filters. The result is written into this retailer's entry of the container's shared
 * retailerOffers list. The entry becomes a copy of the given view data, marked loaded and not
 * loading.
 */
package app.aisles

import app.folder5.AisleData
import app.folder5.LocationData
import app.folder5.RetailerId
import app.retailers.ComponentContainer
import app.ui2.AisleFilters
import kotlinx.coroutines.flow.FlowCollector

private class RetailerOffersCollector(
    private val filter: AisleData?,
    private val client: ComponentContainer,
    private val query: String?,
    private val sort: RetailerId,
    private val retailerEntry: RetailerOffersViewData,
) : FlowCollector<LocationData> {
    override suspend fun emit(value: LocationData) {
        fetchOffers(value)
    }

    private suspend fun fetchOffers(location: LocationData) {
        // Without an aisle no filters are sent, not even the text one. With an aisle, the text
        // filter comes first.
        val factory = if (filter == null) null else buildList {
            if (query != null) {
                add(AisleFilters.fromText(query))
            }
            addAll(AisleFilters.fromAisle(filter))
        }
        val offers = client.offerRepository
            .searchOffers(query = query, implicitFilters = factory, location = location.postalCode)
            .data

        val toList = client.retailerOffers.value
            .toMutableList()

        // This is -1 if the retailer is absent, and the assignment below then throws.
        val indexOfFirst = toList.indexOfFirst { it.retailer.id == sort }

        toList[indexOfFirst] = retailerEntry.copy(
            isLoading = false,
            offers = offers,
            hasLoaded = true
        )

        client.retailerOffers.value = toList
    }
}
