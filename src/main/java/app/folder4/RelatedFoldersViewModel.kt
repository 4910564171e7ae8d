/*
 * Drives the all-folders screen. refreshFolders turns the ordering, category filter and search
 * text into a query. It loads folders through FolderOrderBySortSuspend and writes each result into
 * the postalCode flow. uiState combines that result with the ad configs, the saved postal code and
 * the selected filter through RetailerInfoSuspend, which also reports impressions. User actions
 * only set one of those flows, so the running load restarts on its own. Clicks, ads and location
 * requests are passed on to the navigator, tracker and location repository.
 */
package app.folder4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.AdConfigRepository
import ads.AdConfigs
import ads.TargetedAdConfig
import app.analytics.events.EventRouter
import app.callbacks2.DisplayRepository
import retailer.model.CategoryData
import app.categories.LocationSaver
import app.categories.PostalCodeRepository
import app.folder.FolderRepository
import app.folder3.FolderLauncher
import app.folder5.AdSlot
import app.folder5.Ordering
import app.folder6.FolderDataSource
import app.layout.Callbacks
import app.location.LocationRepository
import app.retailer.RetailerRepository2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.routes.Navigator
import analytics.AnalyticsTracker
import app.analytics.events.AnalyticsScreen
import app.folder5.EditionId
import app.folder5.VersionId
import app.folder6.FolderViewData
import com.google.android.gms.location.FusedLocationProviderClient
import nl.alroren.navigation.loading.getOrNull
import nl.alroren.navigation.routes.Destination

public class RelatedFoldersViewModel(
    private val navigator: Navigator,
    internal val retailersRepository: RetailerRepository2,
    internal val folderRepository: FolderRepository,
    internal val folderViewDataConverter: FolderDataSource,
    internal val locationRepository: LocationRepository,
    private val adConfigRepository: AdConfigRepository,
    private val eventRouter: EventRouter,
    internal val impressionTracker: DisplayRepository,
    private val locationManagerImpl: PostalCodeRepository,
    private val navigateToRegionalFolderHelper: FolderLauncher
) : ViewModel(), Callbacks,
    LocationSaver {

    /**
     * Holds the collecting coroutine so that refreshFolders can cancel it first, otherwise two
     * loads would write into postalCode at the same time.
     */
    private var loadJob: Job? = null
    public var categories: List<CategoryData> = emptyList()
    /**
     * Setting the same Ordering again is ignored by MutableStateFlow, so it does not reload.
     */
    internal val ordering = MutableStateFlow(Ordering.NAME_ASC)
    /**
     * "Alle" is the no-filter value that loadFolders checks for.
     */
    internal val selectedFilter = MutableStateFlow("Alle")
    /**
     * Holds the search text, which is passed on as categoryName.
     */
    internal val selectedCategoryName = MutableStateFlow<String?>(null)
    /**
     * Despite its name, holds the latest folder load result. It is null only until refreshFolders
     * first runs.
     */
    private val postalCode = MutableStateFlow<Result<List<Any?>>?>(null)
    /**
     * Stays empty until the fetch in the init block below completes.
     */
    private val adConfigs = MutableStateFlow<List<Any?>>(emptyList())

    /**
     * Init blocks and property initialisers run in declaration order: this launch comes first,
     * uiState next, and the refreshFolders block at the end last.
     */
    init {
        viewModelScope.launch {
            adConfigs.value = adConfigRepository.getAdConfigs()
        }
    }

    /**
     * Any of the four flows emitting re-runs the combine. The saved postal code arrives as
     * category and the selected filter as currentHomeFolders. Eagerly starts collecting at once,
     * so Loading shows only until the first combined value.
     */
    public val uiState: StateFlow<LoadState<AllFoldersViewState>> =
        combine(
            postalCode,
            adConfigs,
            locationManagerImpl.postalCode,
            selectedFilter
        ) { folders, adConfigList, category, currentHomeFolders ->
            RetailerInfoSuspend(this).combine(folders, adConfigList, category, currentHomeFolders)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = LoadState.Loading
        )

    override fun start() {
        impressionTracker.start()
    }

    override fun stop() {
        impressionTracker.stop()
    }

    /**
     * Haalt alle folders op.
     */
    public fun refreshFolders() {
        loadJob?.cancel()
        // Old results are replaced with an empty success before the new load starts.
        postalCode.value = Result.success(emptyList())
        loadJob = viewModelScope.launch {
            // transformLatest cancels the running loadSorted whenever the ordering, filter or
            // search text changes. Changing the sort mid-load therefore drops the load for the old
            // sort.
            combine(ordering, selectedFilter, selectedCategoryName, ::AllFoldersQuery)
                .transformLatest { query ->
                    FolderOrderBySortSuspend(this@RelatedFoldersViewModel)
                        .loadSorted(this, query.ordering, query.category, query.categoryName)
                }
                .collect { postalCode.value = it }
        }
    }

    /** The search text, as the screen reads it (null before any search). */
    internal val selectedCategoryState: MutableStateFlow<String?> get() = selectedCategoryName

    override suspend fun savePostalCode(postalCode: String): Boolean = locationManagerImpl.savePostalCode(postalCode)

    public fun onBackClicked() {
        navigator.goBack()
    }

    /** A new ordering reloads the folders; it is tracked as the sort preference. */
    public fun sortFolders(ordering: Ordering) {
        // The ordering flow feeds the query in refreshFolders, so this restarts the load. The
        // tracking call still runs when the value is unchanged.
        this.ordering.value = ordering
        (eventRouter as AnalyticsTracker).trackSortPreference(ordering, AnalyticsScreen.AllNewFolders)
    }

    /** Shows the folders of the category named [category] ("Alle" for every category). */
    public fun filterFoldersByCategory(category: String) {
        selectedFilter.value = category
    }

    /** Keeps the folders whose retailer name holds [query]. */
    public fun searchThroughFolders(query: String) {
        selectedCategoryName.value = query
    }

    /**
     * Opens the folder with its index in the list shown (null while nothing is loaded, -1 when it
     * is not there); without a version (a folder that needs a location) the location settings open.
     */
    public fun onFolderClicked(versionId: VersionId?) {
        // A null version opens the location settings instead of a folder.
        if (versionId == null) {
            navigator.navigateTo(Destination.LocationSettings())
        } else {
            // folders is null while uiState holds no loaded value, and indexOfFirst gives -1 when
            // no FolderViewData has this version.
            val folders = uiState.value.getOrNull()?.folders
            val index = folders?.indexOfFirst { (it as? FolderViewData)?.folder?.versionId == versionId }
            // The second argument is always 0 here.
            navigator.navigateTo(Destination.FolderDetails(versionId, 0, index, AnalyticsScreen.AllNewFolders))
        }
    }

    public fun onVisibleIndicesChanged(first: Int, last: Int) {
        impressionTracker.onVisibleIndicesChanged(first, last)
    }

    /** eventRouter must be an AnalyticsTracker, as for the other ad events, or the cast throws. */
    public fun onAdClicked(adId: String, slot: AdSlot) {
        (eventRouter as AnalyticsTracker).trackAdClicked(slot, adId, AnalyticsScreen.AllNewFolders)
    }

    /**
     * Uses the same cast as onAdClicked, which throws if eventRouter is not an AnalyticsTracker.
     */
    public fun onAdImpression(adId: String, slot: AdSlot) {
        (eventRouter as AnalyticsTracker).trackAdImpression(slot, adId, AnalyticsScreen.AllNewFolders)
    }

    public fun onAdNotFilled(slot: AdSlot) {
        (eventRouter as AnalyticsTracker).trackAdNotFilled(slot, AnalyticsScreen.AllNewFolders)
    }

    /**
     * Restarts the whole load the same way refreshFolders does, clearing the shown results first.
     */
    public fun reload() {
        refreshFolders()
    }

    public fun onValidateLocation(postalCode: String): Boolean = locationManagerImpl.matchesPostalCodeFormat(postalCode)

    public suspend fun onSavedLocation(postalCode: String) {
        savePostalCode(postalCode)
    }

    public fun onGetCoordinatesClicked(locationProvider: FusedLocationProviderClient) {
        locationManagerImpl.requestLocation(locationProvider)
    }

    /** Opens the version of [editionId] for [postalCode]; [onNotFound] runs when it has none. */
    public fun navigateToFolderWhenReady(editionId: EditionId, postalCode: String, onNotFound: () -> Unit) {
        // The launch runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { navigateToRegionalFolderHelper.openFolder(editionId, postalCode, onNotFound) }
    }

    public fun resetPostalCode() {
        locationManagerImpl.clearLocation()
    }

    // The folders load as soon as the view model is made; uiState above stays Loading until then.
    init {
        // Runs after uiState and all fields exist, because this block is last in declaration
        // order.
        refreshFolders()
    }

    private companion object {
        /**
         * Looks up the config for adSlot by the category's name and permaName. When no category is
         * given, both are passed as null.
         */
        internal fun AdConfigs.withAdSlot(
            adSlot: AdSlot,
            currentPageNumber: CategoryData?
        ): TargetedAdConfig? =
            findConfigForSlot(
                slot = adSlot,
                categoryName = currentPageNumber?.name,
                categoryCode = currentPageNumber?.permaName
            )
    }
}
