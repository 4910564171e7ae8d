package app.folder4

import app.folder.FolderDetails
import kotlin.coroutines.Continuation

/**
 * Builds the folder's view state from whether its retailer is a favourite and its page items.
 */
class FolderStateTransform(
    private val folder: FolderDetails,
    private val outer: FolderDetailViewModel2,
    completion: Continuation<*>?,
) : suspend (Any?, Any?) -> FolderDetailsViewData {

    override suspend fun invoke(isFavorite: Any?, pages: Any?): FolderDetailsViewData {
        outer.pageItems.value = (pages as List<*>).filterIsInstance<FolderPageItem>()
        return FolderDetailsViewData(
            spreads = folder.spreads,
            folderVersion = outer.folderVersion,
            isFavorite = isFavorite as Boolean,
            retailerId = folder.retailerId,
            editionId = folder.editionId,
            versionId = folder.id,
            categoryId = folder.categoryId,
            categoryName = folder.categoryName,
            categoryPermaName = folder.categoryPermaName,
            retailerName = folder.retailerName,
            retailerPermaName = folder.retailerPermaName,
            // Another folder can follow only when related folders were found.
            isNextButtonVisible = outer.relatedFolders.isNotEmpty(),
            isLoading = false,
            isFullScreenMode = outer.isFullScreenMode,
        )
    }
}
