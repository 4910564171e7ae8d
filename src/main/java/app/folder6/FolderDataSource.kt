package app.folder6

import app.analytics2.FavoritesSync
import app.database.ReadFolderDao
import dispatch.IoDispatcher
import app.folder5.Folder
import app.folder5.SyncState
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import scopebuild.ScopeFactory

class FolderDataSource(
    val readDb: ReadFolderDao,
    val favoriteRepository: FavoritesSync
) {
    /**
     * The system clock, which the mapper uses for labels and newness.
     */
    val clock: Clock = Clock.System

    /**
     * The scope runs on IoDispatcher.
     */
    val scope = ScopeFactory.create(IoDispatcher)

    /**
     * The view data of [folders] against the favourite retailers (those marked deleted no longer
     * count) and the read folders stored now.
     */
    suspend fun convertToPlural(folders: List<Folder>): List<FolderViewData> {
        val favorites = favoriteRepository.observeFavorites().first().filter { it.status != SyncState.DELETED }
        return FolderViewDataMapper(folders, this).map(favorites, readDb.observeFolders().first())
    }

    suspend fun convert(folders: List<Folder>): List<FolderViewData> = convertToPlural(folders)

    suspend fun convert(folder: Folder): FolderViewData = convertToPlural(listOf(folder)).single()
}
