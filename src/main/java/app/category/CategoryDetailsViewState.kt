package app.category

import ads.TargetedAdConfig
import app.ads5.AisleListItem
import app.folder6.FolderViewData
import retailer.model.RetailerData

/**
 * The category page: its name, the tab shown (0 folders, 1 offers, 2 retailers), the category's
 * current folders, its aisles (the all-offers aisle last, an ad among them) and its retailers, with
 * the ad of the folder list and the postal code the folders were loaded for.
 */
data class CategoryDetailsViewState(
    val isLoading: Boolean = true,
    val selectedTab: Int = 0,
    val title: String? = null,
    val retailers: List<RetailerData> = emptyList(),
    val folders: List<FolderViewData> = emptyList(),
    val aisles: List<AisleListItem> = emptyList(),
    val adConfig: TargetedAdConfig? = null,
    val postalCode: String? = null,
)

/** The page from the category's retailers as they come in [retailers] (CategoryDetailsData.retailers); other items are left out. */
fun CategoryDetailsViewState(
    isLoading: Boolean,
    selectedTab: Int,
    title: String?,
    retailers: List<*>,
    folders: List<FolderViewData>,
    aisles: List<AisleListItem>,
    adConfig: TargetedAdConfig?,
    postalCode: String?,
) = CategoryDetailsViewState(isLoading, selectedTab, title, retailers.filterIsInstance<RetailerData>(), folders, aisles, adConfig, postalCode)
