package app.folder4

import ads.AdConfigRepository
import ads.AdView2
import ads.AllFolders
import app.folder.AlrorenApiError
import app.folder.FolderRepository
import app.folder.ValueOrError
import app.folder5.Folder
import app.folder5.Ordering
import app.folder6.FolderDataSource
import app.folder6.FolderViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nl.alroren.api.type.FolderOptionFilter
import nl.alroren.api.type.FolderOrderBy

/**
 * What the all-folders list is loaded for: the [ordering], the category tab ([category], "Alle"
 * for every category) and the search text ([categoryName], null for none).
 */
data class AllFoldersQuery(val ordering: Ordering, val category: String, val categoryName: String?)

/** The ad slots of the all-folders page (MID1 to MID5), one after every 18 folders. */
suspend fun AdConfigRepository.getAdConfigs(): List<AdView2> {
    val configs = fetchAdConfig(AllFolders.ALL_FOLDERS)
    return AllFolders.ALL_FOLDERS.first.mapIndexed { i, slot -> AdView2(slot, configs.findConfigForSlot(slot), 18 * (i + 1)) }
}

/** The folders found for [postalCode] in [orderBy] (at most [limit]), as a flow of one outcome. */
fun FolderRepository.groupSearchPages(
    limit: Int,
    postalCode: String?,
    orderBy: FolderOrderBy,
    filter: FolderOptionFilter?,
): Flow<ValueOrError<List<Folder>, AlrorenApiError>> = flow {
    emit(searchFolders(limit = limit, locale = postalCode, orderBy = orderBy, filter = filter))
}

/** The view data of the [folders] whose retailer name holds [search] (all of them without one). */
suspend fun FolderDataSource.convert(folders: List<Folder>, search: String?): List<FolderViewData> =
    convertToPlural(folders.filter { search.isNullOrEmpty() || it.retailerName?.contains(search, ignoreCase = true) == true })
