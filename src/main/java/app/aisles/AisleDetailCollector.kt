/*
 * Collects values for an AisleOffersViewModel. With kotlinType 0, any value just clears the
 * store's loading flag. Otherwise each value is taken as a category and location pair, and the
 * offers of that pair's aisle section get loaded.
 */
package app.aisles

import kotlinx.coroutines.flow.FlowCollector
import app.folder5.LocationData

class AisleDetailCollector(val store: AisleOffersViewModel, val kotlinType: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kotlinType) {
            0 -> {
                store.isLoading.value = false
            }
            else -> handleAisleAndRetailers(value as Pair<String?, LocationData>)
        }
    }

    suspend fun handleAisleAndRetailers(pair: Pair<String?, LocationData>) {
        // A null category stops here, before the loading flag is set.
        val offerCategory = pair.first ?: return
        store.isLoading.value = true

        // If aisle section is found, update list of items
        store.retailersRepository.getAisleSection(offerCategory, pair.second.postalCode)?.let {
            store.offersLoader.load(null, it.pageId, it.positions) { folder -> store.onFolderClicked(folder) }
        }
    }
}
