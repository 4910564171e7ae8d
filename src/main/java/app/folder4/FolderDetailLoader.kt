package app.folder4

import analytics.AnalyticsTracker
import app.coroutines.runSafely
import app.flows.MappedFlow
import app.folder.FolderDetails
import app.folder.FolderLoadBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import java.util.Locale

// Loads the folder, tracks its opening once per session and keeps the view state
// in sync with the favorites and the screen mode
class FolderDetailLoader(
    private val outer: FolderDetailViewModel2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = outer.folderRepository
        val folder: FolderDetails? = repository.dispatcher.runSafely(
            block = FolderLoadBlock(repository, outer.folderVersion, null)
        )
        // Without a folder, loading ends with an empty, non-loading state, and nothing is tracked
        // or registered.
        if (folder == null) {
            outer.state.value = FolderDetailsViewData(isLoading = false)
            return
        }
        val categoryId = folder.categoryId
        val arguments = outer.launchArguments
        val isFavoriteFlow = MappedFlow(3, outer.favoritesRepository.observeFavorites(), folder)
        // A session id passed in is reused. Only when it is absent is a new opening counted and
        // tracked, and the returned id becomes the session.
        var sessionId = arguments.sessionId
        if (sessionId == null) {
            outer.statsRepository.incrementFolderOpens()
            sessionId = (outer.eventRouter as AnalyticsTracker).trackFolderOpen(
                outer.folderVersion,
                folder.retailerName,
                folder.categoryName,
                categoryId,
                folder.spreads.sumOf { it.pages.size },
                arguments.position,
                arguments.source,
                false,
                folder.name
            )
        }
        outer.folderSessionId = sessionId
        outer.folderName = folder.name
        outer.folderRepository.saveReadFolder(outer.folderVersion, folder.editionId, folder.retailerId, Locale.getDefault().toLanguageTag())
        // Related folders are fetched only while the list is empty, so a rerun keeps the list
        // already loaded.
        if (outer.relatedFolders.isEmpty()) {
            outer.relatedFolders.addAll(outer.folderRepository.getSortedRetailerFolders(folder.categoryId))
        }
        val pagesFlow = MappedFlow(4, outer.screenModeRepository.screenMode, folder)
        // The state updates on every favorites or screen mode change, starting once both flows
        // have emitted.
        combine(isFavoriteFlow, pagesFlow, FolderStateTransform(folder, outer, null)).collect(outer.state)
    }
}
