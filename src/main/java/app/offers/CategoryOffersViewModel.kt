/*
 * Turns each location from the location repository into the category's view state, keeping the
 * latest in results for the screen, and maps clicks to navigation destinations. Folder clicks, the
 * all-folders link and impressions all read the current results value, so they act on whatever
 * category data was last loaded. Impression reporting hands the tracker the folder ids first and
 * the visible range second.
 */
package app.offers

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import folders.FolderConverter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import location.LocationRepository
import nl.alroren.navigation.routes.Navigator
import offers.OfferRepository
import retailers.RetailerRepository
import app.layout.Callbacks
import tracking.FolderImpressionTracker

class CategoryOffersViewModel(
    val categoryId: String,
    val retailersRepository: RetailerRepository,
    locationRepository: LocationRepository,
    val folderConverter: FolderConverter,
    val navigator: Navigator,
    val offerRepository: OfferRepository,
    private val folderImpressionTracker: FolderImpressionTracker,
    val eventRouter: EventRouter
) : ViewModel(),
    Callbacks {

    val searchQuery = mutableStateOf("")

    // Rebuilt for every location change while the screen is observed
    val results = locationRepository.location
        .map { location ->
            val category = offerRepository.getFolderCategory(location, categoryId)
            // Until the first location is mapped, results holds the empty default, so
            // onAllFoldersClicked would navigate with an empty category name; folders go through
            // folderConverter while aisles are passed on unchanged.
            SearchCategoryViewState(
                categoryName = category.name,
                folders = folderConverter.convert(category.folders),
                aisles = category.aisles
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = SearchCategoryViewState()
        )

    override fun start() {}

    override fun stop() {}

    fun onBackClicked() = navigator.goBack()

    /**
     * The destination records SearchRetailerCategory as its source screen.
     */
    fun onFolderClicked(versionId: app.folder5.VersionId) =
        navigator.navigateTo(nl.alroren.navigation.routes.Destination.FolderDetails(versionId, source = app.analytics.events.AnalyticsScreen.SearchRetailerCategory))

    /** An aisle opens with its offers at each retailer of this category. */
    fun onAisleClicked(aisleId: app.folder5.AisleId) =
        navigator.navigateTo(nl.alroren.navigation.routes.Destination.AisleDetails(categoryId, aisleId))

    /** Every folder of the category, by the category's name. */
    fun onAllFoldersClicked() = navigator.navigateTo(nl.alroren.navigation.routes.Destination.SearchAllFolders(results.value.categoryName))

    /** Reports the folders shown between the two positions as impressions. */
    fun onVisibleIndicesChanged(firstVisibleIndex: Int, lastVisibleIndex: Int) {
        // The folders list is typed List<Any>, so only FolderViewData entries are kept and every
        // other item is dropped before ids are taken.
        val folders = results.value.folders.filterIsInstance<app.folder6.FolderViewData>()
        // Every call sends the version ids of all loaded folders, not just the visible ones, with
        // the two optional context values left null.
        folderImpressionTracker.trackImpressions(folders.map { it.folder.versionId }, analytics.ImpressionContext(app.analytics.events.AnalyticsScreen.SearchRetailerCategory, null, null))
        // The range is given after trackImpressions, so it refers to the ids passed just above.
        folderImpressionTracker.onVisibleIndicesChanged(firstVisibleIndex, lastVisibleIndex)
    }
}
