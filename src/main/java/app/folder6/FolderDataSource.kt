package app.folder6

import app.analytics2.FavoritesSync
import app.database.ReadFolderDao
import dispatch.IoDispatcher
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
}
