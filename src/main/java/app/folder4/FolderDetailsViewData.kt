/*
 * Immutable snapshot of what the folder screen shows. The defaults describe a folder that is still
 * loading, with no spreads, empty ids and names, and no favorite.
 */
package app.folder4

import app.folder.FolderSpread
import app.folder5.EditionId
import app.folder5.RetailerId
import app.folder5.VersionId

/**
 * As a data class, a state change is a copy with changed fields, and snapshots with equal fields
 * compare equal.
 */
data class FolderDetailsViewData(
    val spreads: List<FolderSpread> = emptyList(),
    val folderVersion: VersionId = VersionId(""),
    val isFavorite: Boolean = false,
    val retailerId: RetailerId = RetailerId(""),
    val editionId: EditionId = EditionId(""),
    val versionId: VersionId = VersionId(""),
    val categoryId: String = "",
    val categoryName: String = "",
    val categoryPermaName: String = "",
    val retailerName: String = "",
    val retailerPermaName: String = "",
    val retailerCategoryPermaName: String = "",
    val validityLabel: String = "",
    val isNextButtonVisible: Boolean = false,
    val isLoading: Boolean = true,
    val isFullScreenMode: Boolean = false
) {
    /** The screen's title: the retailer's name. */
    val title: String get() = retailerName
    /**
     * It only reads isFullScreenMode, so the two stay equal in every copy.
     */
    val isFullScreen: Boolean get() = isFullScreenMode
}
