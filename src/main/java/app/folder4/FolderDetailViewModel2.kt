package app.folder4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.analytics.events.AnalyticsScreen
import app.device.ResourceStrings
import nl.galrelor.reclamefolderandroid.R
import app.analytics.events.EventRouter
import app.analytics2.FavoritesSync
import app.folder.FolderRepository
import app.folder.FolderSpread
import app.folder.RetailerFolder
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.VersionId
import app.folders.stats.AnalyticsEvent
import app.screen.ScreenModeRepository
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.alroren.navigation.routes.Destination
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
    val resources: ResourceStrings,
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

    /** The folder's name (its edition's), set by the loader; the share text names it. */
    var folderName = ""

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

    /** The spread the pager shows; null until the pager reports one. */
    var openedSpread: FolderSpread? = null

    /** Text to share, set by onShareClicked until FolderEffects has handed it to the share sheet. */
    val shareText = MutableStateFlow<String?>(null)

    fun onPageOpened(spread: FolderSpread) {
        openedSpread = spread
    }

    fun onPageClosed(spread: FolderSpread) {
        if (openedSpread == spread) openedSpread = null
    }

    /** The pages overview needs the session, so it opens only once the folder is tracked. */
    fun onSelectPageClicked() {
        val sessionId = folderSessionId ?: return
        navigator.navigateTo(Destination.FolderPagesOverview(folderVersion, sessionId))
    }

    fun onOfferClicked(offerId: OfferId, pageNumber: Int) {
        navigator.navigateTo(
            Destination.OfferDetails(offerId, AnalyticsScreen.Folder, folderVersion, folderSessionId, pageNumber)
        )
    }

    fun toggleFavorites(retailerId: RetailerId) {
        val isFavorite = state.value.isFavorite
        viewModelScope.launch {
            if (isFavorite) {
                favoritesRepository.deleteFavoriteRetailer(retailerId)
            } else {
                favoritesRepository.addFavoriteRetailer(retailerId)
            }
        }
    }

    fun onRetailerOpened(retailerId: RetailerId) {
        navigator.navigateTo(Destination.RetailerDetails(retailerId, AnalyticsScreen.Folder))
    }

    /** Opens the first related folder other than this one; without one nothing happens. */
    fun onOpenNextFolder() {
        relatedFolders.firstOrNull { it.versionId != folderVersion }?.let(::openFolder)
    }

    fun onOpenRandomFolder() {
        relatedFolders.filter { it.versionId != folderVersion }.randomOrNull()?.let(::openFolder)
    }

    fun onLinkOpened(url: URL, offerId: OfferId?) {
        navigator.openInBrowser(url.toString())
    }

    fun onShareClicked() {
        shareText.value = resources.getFormattedString(R.string.find_in_alroren_app, folderName)
        // Tracked only after the share is handed on.
        (eventRouter as AnalyticsTracker).trackContentShare("folder", folderVersion.value, AnalyticsScreen.Folder)
    }

    private fun openFolder(folder: RetailerFolder) {
        navigator.navigateTo(Destination.FolderDetails(folder.versionId, source = AnalyticsScreen.FolderEnd))
    }
}
