package app.folder

import app.folder5.EditionId
import app.folder5.RetailerId
import app.folder5.VersionId
import java.net.URL
import kotlinx.datetime.Instant

/**
 * Unlike Folder, every field except imageUrl is required. spreads holds the folder's spreads in page order.
 */
data class FolderDetails(
    val id: VersionId,
    val name: String,
    val imageUrl: URL?,
    val retailerId: RetailerId,
    val retailerName: String,
    val retailerPermaName: String,
    val categoryId: String,
    val categoryName: String,
    val categoryPermaName: String,
    val spreads: ArrayList<FolderSpread>,
    val editionId: EditionId,
    val validFrom: Instant,
    val validThru: Instant,
)
