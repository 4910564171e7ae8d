package app.folder4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.analytics2.FavoritesSync
import app.folder.FolderRepository
import app.folder.RetailerFolder
import app.folder5.VersionId
import app.folders.stats.AnalyticsEvent
import app.screen.ScreenModeRepository
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.alroren.navigation.routes.Navigator

/**
 * The folder details screen: loads folder [folderVersion] through FolderDetailLoader as soon as it
 * is created, and keeps [state] in step with the favourites and the screen mode.
 */
class FolderDetailViewModel2(
    val folderVersion: VersionId,
    val folderRepository: FolderRepository,
    val eventRouter: EventRouter,
    val navigator: Navigator,
    val launchArguments: FolderDetailsContext,
    val favoritesRepository: FavoritesSync,
    val screenModeRepository: ScreenModeRepository,
    val statsRepository: AnalyticsEvent,
) : ViewModel() {

    /** Starts as loading; the loader replaces it once the folder is in. */
    val state = MutableStateFlow(FolderDetailsViewData())

    /** The pager items of the current screen mode. */
    val pageItems = MutableStateFlow(emptyList<FolderPageItem>())

    /** The session of this opening; set by the loader from the arguments or a new tracking. */
    var folderSessionId: UUID? = null

    /** Folders of the same category, to open after this one. */
    val relatedFolders = mutableListOf<RetailerFolder>()

    var isFullScreenMode = false

    init {
        viewModelScope.launch(block = FolderDetailLoader(this))
    }

    fun onBackClicked() {
        navigator.goBack()
    }

    fun onFullScreenModeChanged(isFullScreen: Boolean) {
        isFullScreenMode = isFullScreen
        state.value = state.value.copy(isFullScreenMode = isFullScreen)
    }
}
