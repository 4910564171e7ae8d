/*
 * For each category details value, builds a route for the MID1 ad format from the category's name
 * and the tab type. It then fetches the ad configs for that route and emits the config matching
 * the slot, or null, to the next collector.
 */
package app.category

import app.folder5.AdInfo
import retailer.model.CategoryDetailsData
import ads.AdConfigs
import ads.FolderRoute
import ads.TargetedAdConfig
import kotlinx.coroutines.flow.FlowCollector

class CategoryFlowMapper(
    private val next: FlowCollector<TargetedAdConfig?>,
    private val repo: CategoryDetailsViewModel,
    private val typeIndex: Int
) : FlowCollector<CategoryDetailsData> {

    override suspend fun emit(value: CategoryDetailsData) {
        val data = value
        // typeIndex 0 gives "folders" and any other value gives "aanbiedingen". For example,
        // typeIndex 1 yields the category path ["category", name, "aanbiedingen"].
        val category = if (typeIndex == 0) "folders" else "aanbiedingen"
        val route = FolderRoute(
            formats = listOf(AdInfo.MID1),
            target = "navigation",
            category = listOf("category", data.name, category),
            pageURL = "https://www.shop.example/categorieen/" + data.name,
            pageImage = null
        )
        val configs = repo.adConfigRepository.fetchAdConfig(route)
        // The slot match uses both the category's name and its id.
        val result = AdConfigs.findConfigForSlot(
            configs = configs,
            format = AdInfo.MID1,
            category = data.name,
            categoryId = data.id
        )
        next.emit(result)
    }
}
