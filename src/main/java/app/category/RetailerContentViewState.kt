package app.category

import app.folder5.RetailerId
import app.folder6.FolderViewData
import java.net.URL

/**
 * The retailer page: its name, logo and current folders. While [isLoading] only [retailerId] may be
 * known (empty when the retailer is looked up by perma name or offer); a retailer that cannot be
 * found ends loading with no name.
 */
data class RetailerContentViewState(
    val retailerId: RetailerId = RetailerId(""),
    val isLoading: Boolean = true,
    val name: String? = null,
    val logoUrl: URL? = null,
    val folders: List<FolderViewData> = emptyList(),
)
