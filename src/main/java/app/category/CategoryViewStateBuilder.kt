/*
 * Turns the aisles into list items and appends an aisle holding every offer of the category. When
 * a category is known, it drops aisles that finished loading with no offers and inserts one ad
 * slot. It then resolves a postal code and assembles the details view state from these parts and
 * the constructor values.
 */
package app.category

import app.folder5.AdInfo
import app.folder5.AllAisles
import retailer.model.CategoryDetailsData
import ads.TargetedAdConfig
import app.ads5.AdSlot2
import ads.AdView2
import app.ads5.Aisle2
import app.ads5.CategoryListItem
import app.category.CategoryDetailsViewState
import kotlinx.coroutines.flow.first

class CategoryViewStateBuilder(
    private val parent: CategoryDetailsViewModel,
    private val isLoading: Boolean,
    private val selectedTab: Int,
    private val category: CategoryDetailsData?,
    private val folders: List<FolderInfo>,
    private val aisles: List<AisleViewData>,
    private val adConfig: TargetedAdConfig?,
    private val aisleAdConfig: TargetedAdConfig?,
    private val postalCode: String?
) {

    suspend fun build(): CategoryDetailsViewState {
        val list = aisles.map<AisleViewData, CategoryListItem> { Aisle2(it) }.toMutableList()
        // With no aisles, the header is the current retailer's name, or empty when there is none;
        // otherwise it is the fixed all-offers title.
        var header = if (list.isEmpty()) parent.retailerIdFlow.value?.name ?: ""
                    else "Alle aanbiedingen"

        val offers = parent.retailersRepository.fetchOffers(parent.categoryId)
        // This entry is never in a loading state, so the filter below removes it whenever its
        // fetched offers are empty.
        val allAisles = AisleViewData(false, AllAisles, header, offers, hideSeeMoreButton = true)
        list.add(Aisle2(allAisles))

        category?.let {
            val adSlot = AdView2(AdInfo.MID1, aisleAdConfig, 5)
            // Keeps aisles that are still loading, aisles with offers and any non-aisle items.
            val filtered = list.filter { !(it is Aisle2 && !it.aisle.isLoading && it.aisle.offers.isEmpty()) }.toMutableList()
            // When nothing survives the filter, the unfiltered list stays and no ad is added. For
            // example, filtered sizes 3 and 5 get the ad appended at the end, while size 7 gets it
            // at index 5.
            if (filtered.isNotEmpty()) {
                // The ad goes after the fifth item, or at the end of shorter lists.
                if (filtered.size < 5) {
                    filtered.add(filtered.size, AdSlot2(adSlot))
                } else {
                    filtered.add(5, AdSlot2(adSlot))
                }
                list.clear()
                list.addAll(filtered)
            }
        }

        val catName = category?.name
        val retailers = category?.retailers ?: emptyList<RetailerInfo>()
        var codeOrNull = postalCode
        // Falls back to the first location emitted, so build suspends until one is available.
        if (codeOrNull == null) {
            codeOrNull = parent.locationRepository.currentLocation.first().postalCode
        }
        
        return CategoryDetailsViewState(isLoading, selectedTab, catName, retailers, folders, list, adConfig, codeOrNull)
    }
}
