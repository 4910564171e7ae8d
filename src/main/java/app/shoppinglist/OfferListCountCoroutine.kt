/*
 * Refreshes a paged offer list by searching offers for the list id and postal code, sized to the
 * items already loaded. It then clears the host's syncing flag and returns the list combined with
 * that result through withPage.
 */
package app.shoppinglist

import nl.alroren.feature.base.pagedloading.PagedList
import app.folder5.LocationData

class OfferListCountCoroutine(
    private val host: ShoppingListViewModel2,
    private val listId: String,
    private val item: LocationData,
) {
    suspend fun run(products: PagedList): PagedList {
        val paginationResult = host.offerRepository.searchOffers(
            listId = listId,
            postalCode = item.postalCode,
            querySize = products.items.size,
        )

        host.isSyncingFlow.value = false
        return products.withPage(paginationResult)
    }
}
