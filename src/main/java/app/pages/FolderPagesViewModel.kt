package app.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsScreen
import app.coroutines.runSafely
import app.folder.FolderDetails
import app.folder.FolderLoadBlock
import app.folder.FolderRepository
import app.folder.spreadIndexOfPage
import app.folder5.VersionId
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator

/**
 * The pages overview of folder [folderId], opened from its details screen in session [sessionId]:
 * loads the folder's pages and, for a chosen page, leaves the overview and opens the folder at
 * that page (the details screen below is replaced, see navigateToFolderDetails).
 */
class FolderPagesViewModel(
    val folderId: VersionId,
    val sessionId: UUID,
    private val folderRepository: FolderRepository,
    private val navigator: Navigator,
) : ViewModel() {

    /** The folder with its spreads; an error when it cannot be loaded. */
    val state = MutableStateFlow<LoadState<FolderDetails>>(LoadState.Loading)

    /** The chosen page numbers (0-based, over all pages of the folder). */
    val pageSelections = MutableSharedFlow<Int>()

    init {
        reload()
        viewModelScope.launch {
            pageSelections.collect { page ->
                // The folder's pager turns spread by spread: it opens at the spread that holds the page.
                val spreads = (state.value as? LoadState.Loaded)?.result?.spreads.orEmpty()
                navigator.goBack()
                navigator.navigateTo(Destination.FolderDetails(folderId, spreads.spreadIndexOfPage(page), null, AnalyticsScreen.Folder, sessionId))
            }
        }
    }

    fun reload() {
        state.value = LoadState.Loading
        viewModelScope.launch {
            val folder = folderRepository.dispatcher.runSafely(FolderLoadBlock(folderRepository, folderId, null))
            state.value = folder?.let { LoadState.Loaded(it) }
                ?: LoadState.Error(IllegalStateException("folder $folderId not found"), ::reload)
        }
    }

    fun onPageClicked(page: Int) {
        viewModelScope.launch { pageSelections.emit(page) }
    }

    fun onBackClicked() = navigator.goBack()
}
