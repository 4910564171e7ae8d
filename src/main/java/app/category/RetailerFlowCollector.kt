/*
 * Handles values from the flows LoadRetailersJob collects. typeIndex 0 expects LocationData and
 * loads the category's retailer details for its postal code. Any other typeIndex expects a list,
 * which it turns into search results and hands to the folder impression tracker with a Category
 * context.
 */
package app.category

import app.folder5.LocationData
import app.ui2.ThreadUtils
import app.callbacks2.ImpressionTrackerBase
import app.analytics.events.AnalyticsScreen
import analytics.ImpressionContext
import kotlinx.coroutines.flow.FlowCollector

class RetailerFlowCollector(
    private val parent: CategoryDetailsViewModel,
    private val typeIndex: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (typeIndex) {
            0 -> handleSelection(value as LocationData)
            else -> {
                val state = ThreadUtils.toSearchResults(value as List<*>)
                val context = ImpressionContext(AnalyticsScreen.Category, null, null)
                ImpressionTrackerBase.setData(
                    parent.folderImpressionTracker,
                    state,
                    context,
                    12
                )
            }
        }
    }

    suspend fun handleSelection(location: LocationData) {
        // When the fetch returns null, the aisles and retailer stay as they were, but loading is
        // still cleared below.
        val details = parent.retailersRepository.fetchRetailerCategory(parent.categoryId, location.postalCode)
        details?.let { 
            // Passes the category's aisles with a null aisle id and the category name as the
            // source, using a callback that does nothing.
            parent.regionalFolderHelper.updateAisles(null, details.name, it.aisles, {})
            parent.retailerIdFlow.value = it
        }
        parent.isLoadingFlow.value = false
    }
}
