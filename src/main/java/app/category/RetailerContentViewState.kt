package app.category

import app.ads5.AisleListItem
import app.folder5.RetailerId
import app.folder6.FolderViewData
import java.net.URL

/**
 * The retailer page: its name, logo, current folders and the aisles of its category (each aisle's
 * offers at this retailer load when the aisle is shown). While [isLoading] only [retailerId] may be
 * known (empty when the retailer is looked up by perma name or offer); a retailer that cannot be
 * found ends loading with no name.
 */
data class RetailerContentViewState(
    val retailerId: RetailerId = RetailerId(""),
    val isLoading: Boolean = true,
    val name: String? = null,
    val logoUrl: URL? = null,
    val folders: List<FolderViewData> = emptyList(),
    val aisles: List<AisleListItem> = emptyList(),
)
