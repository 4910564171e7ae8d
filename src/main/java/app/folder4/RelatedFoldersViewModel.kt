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
     * Holds the single active load. refreshFolders cancels it before starting another.
     */
    private var loadJob: Job? = null
    public var categories: List<CategoryData> = emptyList()
    internal val ordering = MutableStateFlow(Ordering.NAME_ASC)
    internal val selectedFilter = MutableStateFlow("Alle")
    internal val selectedCategoryName = MutableStateFlow<String?>(null)
    /**
     * Despite its name, this holds the folder load result. It stays null until the first
     * refreshFolders call.
     */
    private val postalCode = MutableStateFlow<Result<List<Any?>>?>(null)
    private val adConfigs = MutableStateFlow<List<Any?>>(emptyList())

    /**
     * Ad configs load once. Until then the state combines with an empty list.
     */
    init {
        viewModelScope.launch {
            adConfigs.value = adConfigRepository.getAdConfigs()
        }
    }

    /**
     * Eagerly starts collecting at construction. It shows Loading until every source has emitted.
     */
    public val uiState: StateFlow<LoadState> =
        combine(
            postalCode,
            adConfigs,
            locationManagerImpl.postalCodeString,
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
        // Reset to an empty success so earlier folders are not shown while the new load runs.
        postalCode.value = Result.success(emptyList())
        loadJob = viewModelScope.launch {
            // Any change to ordering, filter or category name restarts loading. transformLatest
            // cancels the load in progress.
            combine(ordering, selectedFilter, selectedCategoryName, ::AllFoldersQuery)
                .transformLatest { query ->
                    FolderOrderBySortSuspend(this@RelatedFoldersViewModel)
                        .loadSorted(this, query.ordering, query.category, query.categoryName)
                }
                .collect { postalCode.value = it }
        }
    }

    private companion object {
        /**
         * A null category passes null for both category and allFilters.
         */
        internal fun AdConfigs.withAdSlot(
            adSlot: AdSlot,
            currentPageNumber: CategoryData?
        ): TargetedAdConfig? =
            findConfigForSlot(
                adSlot = adSlot,
                category = currentPageNumber?.name,
                allFilters = currentPageNumber?.permaName
            )
    }
}
