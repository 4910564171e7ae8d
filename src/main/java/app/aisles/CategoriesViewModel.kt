/*
 * Drives the category folders screen. The init blocks fetch the categories for the given postal
 * code and pick the first one. They reload that category's folders whenever the chosen category or
 * the location's postal code changes. Folders, categories, lane index, loading flag, postal code
 * and ad configs are merged through CategoriesStateMapper into one debounced CategoriesViewState.
 * The other methods forward clicks, postal code handling, folder opening and ad events to the
 * navigator, the postal code repository, the FolderLauncher and the analytics tracker.
 */
package app.aisles

import ads.AdConfigRepository
import ads.AnyAdConfig
import ads.PageAdConfig
import app.analytics.events.EventRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import retailer.model.CategoryData
import converters.CategoriesConverter
import app.folder3.FolderLauncher
import impressions.ImpressionTrackingCallbacks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import location.LocationRepository
import app.folder5.AdInfo
import nl.alroren.navigation.routes.Navigator
import app.categories.LocationSaver
import app.categories.PostalCodeRepository
import app.retailer.RetailerRepository2
import tracking.ImpressionTracker
import analytics.AnalyticsTracker
import app.analytics.events.AnalyticsScreen
import app.folder5.EditionId
import app.folder5.Folder
import app.folder5.SlideShowItem
import app.folder5.VersionId
import app.util2.Checks
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import nl.alroren.navigation.routes.Destination

class CategoriesViewModel(
        val postalCode: String?,
        val retailersRepository: RetailerRepository2,
        val locationRepository: LocationRepository,
        val converter: CategoriesConverter,
        val navigator: Navigator,
        val impressionTracker: ImpressionTracker,
        val locationManagerImpl: PostalCodeRepository,
        val navigateToRegionalFolderHelper: FolderLauncher,
        val adConfigRepository: AdConfigRepository,
        val eventRouter: EventRouter,
) : ViewModel(), ImpressionTrackingCallbacks, LocationSaver {

    /**
     * Filled once by the first init block; CategoriesStateMapper also reads it to name the
     * selected category.
     */
    val categories = MutableStateFlow<List<CategoryData>>(emptyList())
    /**
     * The first category once the categories are fetched (null until then).
     */
    val selectedCategory = MutableStateFlow(categories.value.firstOrNull()?.id)
    /**
     * Folders to show before conversion; only loadFolders writes it.
     */
    val selection = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Index of the chosen category in categories, which the lane uses to mark it.
     */
    val selectionFlow = MutableStateFlow(0)
    /**
     * Starts true, and is cleared after the categories load and after every folder load, including
     * a failing one.
     */
    val isLoading = MutableStateFlow(true)
    val adConfigsFlow = MutableStateFlow<List<AnyAdConfig>>(emptyList())

    val state: StateFlow<CategoriesViewState>

    init {
        // transformLatest drops a conversion still running when a newer selection arrives.
        val folders = selection.transformLatest { items -> emit(converter.convert(items)) }
        val postalCodeFlow = locationManagerImpl.postalCode
        val transform = CategoriesStateMapper(this)
        val flows = arrayOf<Flow<Any?>>(categories, folders, selectionFlow, isLoading, postalCodeFlow, adConfigsFlow)
        // Combining an array yields untyped values, so each is cast back by position, and the
        // order must match flows above. debounce(5L) then keeps only the last state of changes
        // made within 5 ms of each other, such as categories and the loading flag set together.
        state = combine(*flows) { values ->
            transform(
                    values[0] as List<CategoryData>,
                    values[1] as List<Any>,
                    values[2] as Int,
                    values[3] as Boolean,
                    values[4] as String?,
                    values[5] as List<AnyAdConfig>,
            )
        }
                .debounce(5L)
                .stateIn(viewModelScope, SharingStarted.Eagerly, CategoriesViewState(emptyList(), emptyList(), 0, true, null, emptyList()))
        // selectedCategory is set only after categories, so the folder loader receives an id that
        // exists in the list.
        viewModelScope.launch {
            categories.value = retailersRepository.getCategories(postalCode)
            selectedCategory.value = categories.value.firstOrNull()?.id
            isLoading.value = false
        }
    }

    /**
     * Copies config with the slot info and the category's name and id; both are null when no
     * category is given.
     */
    fun withCategory(config: PageAdConfig, adInfo: AdInfo, category: CategoryData?): AnyAdConfig =
            config.copy(adInfo, category?.name, category?.id)

    override fun start() = impressionTracker.start()
    override fun stop() = impressionTracker.stop()

    init {
        // The folders of the chosen category for the saved location, loaded again when either
        // changes; a load still running is dropped. Until a category is chosen nothing loads.
        viewModelScope.launch {
            // distinctUntilChanged skips a repeated category and postal code pair, for example a
            // location update with an unchanged postal code.
            combine(selectedCategory, locationRepository.location) { id, location -> id to location.postalCode }
                .distinctUntilChanged()
                .collectLatest { (categoryId, postalCode) -> if (categoryId != null) loadFolders(categoryId, postalCode) }
        }
    }

    /**
     * Shows the folders of [categoryId] that are meant for the category folders page and can be
     * opened: versioned ones, or regional ones while no postal code is saved. A category that the
     * API does not know keeps the folders shown before.
     */
    private suspend fun loadFolders(categoryId: String, postalCode: String?) {
        isLoading.value = true
        try {
            // A null postal code is sent as an empty string. Only Folder items are kept, and a
            // null result leaves selection as it was.
            retailersRepository.fetchRetailerCategory(categoryId, postalCode.orEmpty())?.folders?.filterIsInstance<Folder>()?.let { folders ->
                selection.value = folders
                    .filter { it.isVisibleOn(SlideShowItem.CATEGORY_FOLDERS) }
                    .filter { !it.isUnversioned }
                    .filter { with(Checks) { it.isUnset(postalCode) } }
            }
        } finally {
            // Placed in finally so the flag also clears when the fetch throws or collectLatest
            // cancels the load.
            isLoading.value = false
        }
    }

    /** Chooses [category]: the lane marks it and its folders load. */
    fun onCategoryClicked(category: CategoryData) {
        // A category missing from categories gives index -1, which is coerced to 0 so the first
        // lane is marked.
        selectionFlow.value = categories.value.indexOfFirst { it.id == category.id }.coerceAtLeast(0)
        selectedCategory.value = category.id
    }

    fun onFolderClick(versionId: VersionId) =
        navigator.navigateTo(Destination.FolderDetails(versionId, source = AnalyticsScreen.CategoryFolders))

    fun onVisibleIndicesChanged(first: Int, last: Int) = impressionTracker.onVisibleIndicesChanged(first, last)

    fun onValidateLocation(postalCode: String): Boolean = locationManagerImpl.matchesPostalCodeFormat(postalCode)

    override suspend fun savePostalCode(postalCode: String): Boolean = locationManagerImpl.savePostalCode(postalCode)

    suspend fun onSavedLocation(postalCode: String) {
        // The Boolean result of the save is dropped here.
        savePostalCode(postalCode)
    }

    fun onGetCoordinatesClicked(locationProvider: FusedLocationProviderClient) =
        locationManagerImpl.requestLocation(locationProvider)

    /** Opens the version of [editionId] for [postalCode]; [onNotFound] runs when it has none. */
    fun navigateToFolderWhenReady(editionId: EditionId, postalCode: String?, onNotFound: () -> Unit) {
        viewModelScope.launch { navigateToRegionalFolderHelper.openFolder(editionId, postalCode.orEmpty(), onNotFound) }
    }

    /** eventRouter must be an AnalyticsTracker, as for the other ad events, or the cast throws. */
    fun onAdClicked(adId: String?, slot: AdInfo) =
        (eventRouter as AnalyticsTracker).trackAdClicked(slot, adId.orEmpty(), AnalyticsScreen.CategoryFolders)

    fun onAdImpression(adId: String?, slot: AdInfo) =
        (eventRouter as AnalyticsTracker).trackAdImpression(slot, adId.orEmpty(), AnalyticsScreen.CategoryFolders)

    fun onAdNotFilled(slot: AdInfo) = (eventRouter as AnalyticsTracker).trackAdNotFilled(slot, AnalyticsScreen.CategoryFolders)

    fun resetPostalCode() = locationManagerImpl.clearLocation()
}
