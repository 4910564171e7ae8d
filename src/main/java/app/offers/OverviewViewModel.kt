/*
 * Backs the search overview: retailer categories plus the home folders the user has opened, with
 * clicks turned into navigation and list positions into impressions. overviewState joins a
 * one-time category fetch with a stream that re-reads the home folders whenever the read-folders
 * store changes; onVisibleIndicesChanged reads its current value.
 */
package app.offers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.callbacks2.DisplayRepository
import app.folder.FolderRepository
import app.folder.dataOrNull
import app.folder6.FolderDataSource
import app.retailer.RetailerRepository2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.routes.Destination
import nl.alroren.domain.VersionId
import analytics.ImpressionContext

class OverviewViewModel(
    val retailersRepository: RetailerRepository2,
    val folderRepository: FolderRepository,
    val folderConverter: FolderDataSource,
    val navigator: Navigator,
    val folderImpressionTracker: DisplayRepository,
    eventRouter: EventRouter,
) : ViewModel(), app.layout.Callbacks {

    /**
     * Runs once per instance, so each new view model reports one view open.
     */
    init {
        eventRouter.trackViewOpen(AnalyticsScreen.SearchOverview, AnalyticsScreen.HomeDiscover, null)
    }

    override fun start() {}

    override fun stop() {}

    /**
     * Starts eagerly with two empty lists, shown until both the categories and the first folder
     * list arrive.
     */
    val overviewState: StateFlow<OverviewViewState> = kotlin.run {
        // The folders the user opened, as they stand among the home folders.
        val folders = folderRepository.readFoldersDao.observeFolders()
        // Each change refetches the home folders, cancelling a refetch in flight; a failed fetch
        // counts as no folders, and a home folder is kept when some read entry matches its version
        // id's value.
        val latestFolders = folders.mapLatest { reads ->
            val home = folderRepository.getHomeFolders(null).dataOrNull.orEmpty()
            folderConverter.convert(home.filter { folder -> reads.any { it.versionId == folder.versionId?.value } })
        }
        // The categories are fetched once, passing true; a failure becomes an empty list.
        combine(
            flow { emit(retailersRepository.fetchRetailerCategories(true).getOrNull().orEmpty()) },
            latestFolders,
        ) { categories, recent -> OverviewViewState(recent, categories) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, OverviewViewState(emptyList(), emptyList()))
    }

    /** Opens the folder; the folder screen is told it came from the search overview. */
    fun onFolderClicked(versionId: VersionId) =
        navigator.navigateTo(Destination.FolderDetails(versionId, source = AnalyticsScreen.SearchOverview))

    /** Opens the folders of the category with this name. */
    fun onCategoryClicked(categoryName: String) = navigator.navigateTo(Destination.SearchAllFolders(categoryName))

    /** Reports the folders shown between the two positions as impressions of the overview. */
    fun onVisibleIndicesChanged(firstVisibleIndex: Int, lastVisibleIndex: Int) {
        // Every recent folder's id goes out, not only those in the range.
        folderImpressionTracker.trackImpressions(overviewState.value.recentFolders.map { it.folder.versionId }, ImpressionContext(AnalyticsScreen.SearchOverview))
        folderImpressionTracker.onVisibleIndicesChanged(firstVisibleIndex, lastVisibleIndex)
    }
}
