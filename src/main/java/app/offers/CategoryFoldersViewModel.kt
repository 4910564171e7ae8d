/*
 * Shows a category's folders for the user's location, lets the user filter them by text and
 * reorder them, and reports impressions. Location and ordering drive a server search through
 * categoryFolders, while the query only filters that list locally in searchResults, so typing
 * never starts a new search. uiState wraps the result in LoadState and is what
 * onVisibleIndicesChanged reads; onSearchFolders and sortFolders just write the state flows the
 * pipeline combines.
 */
package app.offers

import app.folder.FolderRepository
import app.folder5.Ordering
import app.callbacks2.DisplayRepository
import app.folder6.FolderDataSource
import app.retailer.RetailerRepository2
import app.location.LocationRepository
import app.analytics.events.EventRouter
import app.folder.FolderDetails
import app.folder.dataOrNull
import app.folder5.Folder
import app.folder5.VersionId
import app.analytics.events.AnalyticsScreen
import analytics.ImpressionContext
import kotlinx.coroutines.flow.map
import nl.alroren.api.type.FolderEditionOptions
import nl.alroren.api.type.FolderOptionFilter
import nl.alroren.api.type.FolderOrderBy
import nl.alroren.api.type.FolderOrderByColumn
import nl.alroren.api.type.SortOrder
import nl.alroren.navigation.routes.Destination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.RetryTrigger
import nl.alroren.navigation.routes.Navigator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class CategoryFoldersViewModel(
    categoryId: String,
    val navigator: Navigator,
    val retailersRepository: RetailerRepository2,
    locationRepository: LocationRepository,
    val folderConverter: FolderDataSource,
    val folderRepository: FolderRepository,
    val eventRouter: EventRouter,
    val folderImpressionTracker: DisplayRepository,
) : ViewModel(), app.layout.Callbacks {

    /**
     * Null or blank keeps every folder; otherwise a folder stays when its retailer name or name
     * contains the text, ignoring case.
     */
    val query: MutableStateFlow<String?> = MutableStateFlow(null)

    val ordering: MutableStateFlow<Ordering> = MutableStateFlow(Ordering.NAME_ASC)

    override fun start() {}

    override fun stop() {}

    /**
     * mapLatest cancels a fetch still running when a new location or ordering arrives; an
     * exception from categoryFolders ends this flow.
     */
    val foldersFlow: Flow<List<FolderDetails>> = combine(locationRepository.location, ordering) { location, ordering -> location to ordering }
        .mapLatest { (location, ordering) -> categoryFolders(categoryId, location.postalCode, ordering) }

    val retryTrigger: RetryTrigger = RetryTrigger()

    /**
     * For example, query "bak" keeps a folder named "Bakery week"; the kept folders are copied
     * into a new ArrayList.
     */
    val searchResults: Flow<SearchAllFoldersViewState> = combine(
        ordering,
        this.foldersFlow,
        query,
    ) { ordering, folders, query ->
        SearchAllFoldersViewState(query.orEmpty(), ordering, categoryId, ArrayList(folders.filter { query.isNullOrBlank() || it.retailerName.contains(query, true) || it.name.contains(query, true) }))
    }

    /**
     * Stays Loading until searchResults first emits, which needs a location and a finished fetch.
     */
    val uiState: StateFlow<LoadState<SearchAllFoldersViewState>> = RetryTrigger.retryableFlow(retryTrigger) { searchResults.map { LoadState.Loaded(it) } }
        .stateIn(viewModelScope, SharingStarted.Companion.b, LoadState.Loading)

    fun onSearchFolders(query: String) {
        this.query.value = query
    }

    fun onBackClicked() = navigator.goBack()

    fun sortFolders(ordering: Ordering) {
        this.ordering.value = ordering
    }

    fun onFolderClicked(versionId: VersionId) =
        navigator.navigateTo(Destination.FolderDetails(versionId, source = AnalyticsScreen.SearchRetailerCategoryFolders))

    /** Reports the folders shown between the two positions as impressions. */
    fun onVisibleIndicesChanged(firstVisibleIndex: Int, lastVisibleIndex: Int) {
        (uiState.value as? LoadState.Loaded)?.result?.let { state ->
            folderImpressionTracker.trackImpressions(state.folders.map { it.id }, ImpressionContext(AnalyticsScreen.SearchRetailerCategoryFolders, state.ordering))
        }
        // The tracker has just received every folder id of the loaded list with its ordering, not
        // only this range; while uiState is not Loaded only this call runs.
        folderImpressionTracker.onVisibleIndicesChanged(firstVisibleIndex, lastVisibleIndex)
    }

    /**
     * The versioned folders of the category named [category] ("Alle" is every category) with the
     * versions for [postalCode], in [ordering]: by name, retailer or end date. A failed query throws.
     */
    private suspend fun categoryFolders(category: String, postalCode: String?, ordering: Ordering): List<FolderDetails> {
        // NAME_ASC sends no server order and is sorted by name locally below; the rest map to a
        // column and direction, e.g. VALID_THRU_DESC to validThru, DESC.
        val orderBy = when (ordering) {
            Ordering.NAME_ASC -> null
            Ordering.RETAILER_NAME_ASC -> FolderOrderBy(FolderOrderByColumn.retailerName, SortOrder.ASC)
            Ordering.RETAILER_NAME_DESC -> FolderOrderBy(FolderOrderByColumn.retailerName, SortOrder.DESC)
            Ordering.VALID_THRU_ASC -> FolderOrderBy(FolderOrderByColumn.validThru, SortOrder.ASC)
            Ordering.VALID_THRU_DESC -> FolderOrderBy(FolderOrderByColumn.validThru, SortOrder.DESC)
        }
        // "Alle" searches without a category filter; any other name filters on
        // retailerCategoryName.
        val filter = category.takeIf { it != "Alle" }?.let { FolderOptionFilter("FOLDER", FolderEditionOptions.retailerCategoryName, it) }
        val result = folderRepository.searchFolders(limit = 500, locale = postalCode, orderBy = orderBy, filter = filter)
        // With no data the result is cast to its error case and that error is thrown.
        val folders = result.dataOrNull ?: throw ((result as app.folder.ValueOrError.Error).error as Throwable)
        return folders.mapNotNull { it.toDetails(category) }
            .let { details -> if (ordering == Ordering.NAME_ASC) details.sortedBy { it.name } else details }
    }

    /** A searched folder as the list shows it; one without a version (a location choice) is left out. */
    private fun Folder.toDetails(category: String): FolderDetails? {
        // A missing version or retailer id returns null, which mapNotNull in categoryFolders
        // drops.
        val versionId = versionId ?: return null
        val retailerId = retailerId ?: return null
        // The retailer name fills the second and fifth arguments; category is stored as passed, so
        // "Alle" for the all-categories list.
        return FolderDetails(
            versionId, retailerName.orEmpty(), coverUrl, retailerId, retailerName.orEmpty(), retailerPermaName.orEmpty(),
            retailerCategory.orEmpty(), category, "", ArrayList(), editionId, validFrom, validThru,
        )
    }
}

