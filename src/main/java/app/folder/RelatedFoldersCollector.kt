/*
 * Fetches folder editions related to a given edition, sending the local read history with the
 * query. Results then pass through FragmentMappers.toVisibleEdition, which drops hidden editions,
 * and only folders visible on the suggestions screen are kept.
 */
package app.folder

import app.folder5.EditionId
import app.folder5.Folder
import app.folder5.SlideShowItem
import com.apollographql.apollo.api.Optional
import j10.t_2
import kotlinx.datetime.Instant
import nl.alroren.api.RelatedFoldersQuery
import nl.alroren.api.type.FolderHistory

internal class RelatedFoldersCollector(
    private val dependencies: FolderRepository
) {
    suspend operator fun invoke(folderEditionId: EditionId, magazineId: String): List<Folder> {
        // At most the first 100 read records are sent as history. Each clickDate is read as epoch
        // milliseconds.
        val history = t_2.s(dependencies.readFoldersDao.all()).take(100).map {
            FolderHistory(
                folderEditionId = it.editionId,
                folderVersionId = it.folderVersionId,
                retailerId = it.retailerId,
                categoryId = it.categoryId,
                openedAt = Instant.fromEpochMilliseconds(it.clickDate)
            )
        }
        val hiddenIds = dependencies.remoteConfig.hiddenIds()
        val fetched = dependencies.api.query(
            RelatedFoldersQuery(
                folderEditionId = folderEditionId.value,
                readFolders = history,
                magazineId = Optional.Companion.a(magazineId)
            ),
            true
        ).dataOrNull?.folderEdition?.relatedFolderEditions
        // A response with no data, edition or related list gives an empty result rather than an
        // error.
        if (fetched == null) {
            return emptyList()
        }
        // Editions whose first version is hidden map to null and are dropped before the
        // suggestions visibility filter runs.
        return fetched
            .mapNotNull { FragmentMappers.toVisibleEdition(it.folderEditionFragment, hiddenIds) }
            .filter { it.isVisibleOn(SlideShowItem.SUGGESTIONS) }
    }
}
