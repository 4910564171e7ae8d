/*
 * Drives a search screen for folders, offers and tags. Typed text goes into query, and after a 500
 * ms debounce, or on reload, it starts offer and folder searches tied to the current location. The
 * same text feeds a tag search paired with favorites and a check against shopping-list item names.
 * These merge into results, then, with the raw query, postal code and snack bar type, into
 * uiState, which shows InitialSearchState while query is null. Both state flows start lazily in
 * viewModelScope. The other methods forward to the navigator and to the location, favorites and
 * query stores, or bump the reloads and pages counters.
 */
package app.offers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.layout.Callbacks
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.analytics2.FavoritesSync
import app.folder.FolderRepository
import app.folder6.FolderDataSource
import app.callbacks2.EventImpressionTracker
import app.callbacks2.ImpressionTrackerBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.listcontext.ShoppingListRepository
import location.LocationRepository
import app.categories.LocationSaver
import app.categories.PostalCodeRepository
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.scaffold.AppUiController
import app.offers.SearchData
import app.lists.OfferRepository2
import app.lists.SearchRepository
import app.messages.OfferViewDataConverter
import app.folder3.FolderLauncher
import results.mapResultToFlow
import app.cache.SearchQueryStore
import app.category.ui.ResetState
import snackbar.SnackBarType
import kotlin.time.Duration.Companion.seconds
import androidx.compose.runtime.State
import analytics.AnalyticsTracker
import app.category.ui.CategoryBrandAdded
import app.category.ui.CategoryBrandRemovedSearch
import app.folder5.CategoryBrandLabel
import app.folder5.EditionId
import app.folder5.OfferId
import app.folder5.VersionId
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.flow.update
import nl.alroren.navigation.routes.Destination

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class FolderSearchViewModel(
    private val folderRepository: FolderRepository,
    private val offerRepository: OfferRepository2,
    private val tagsRepository: SearchRepository,
    private val favoritesRepository: FavoritesSync,
    private val locationRepository: LocationRepository,
    private val listRepository: ShoppingListRepository,
    private val folderViewDataConverter: FolderDataSource,
    private val navigator: Navigator,
    private val eventRouter: EventRouter,
    private val source: AnalyticsScreen,
    private val appScope: CoroutineScope,
    private val folderImpressionTracker: ImpressionTrackerBase,
    private val offerImpressionTracker: EventImpressionTracker,
    uiController: AppUiController,
    private val locationManagerImpl: PostalCodeRepository,
    private val navigateToRegionalFolderHelper: FolderLauncher,
    private val offerViewDataConverter: OfferViewDataConverter,
    private val searchRepository: SearchQueryStore,
) : ViewModel(), Callbacks, LocationSaver {

    private var searchJob: Job? = null
    /**
     * Bumped by reload; combined into searchQuery so that the latest debounced text is emitted
     * again and every search reruns. It is incremented, not set, because a StateFlow drops a value
     * equal to its current one.
     */
    private val reloads = MutableStateFlow(0)
    private val snackBarType: MutableStateFlow<SnackBarType>
    val searchText: MutableState<String>
    /**
     * Null means no active search; empty text is stored as null.
     */
    private val query: MutableStateFlow<String?>
    private val isRefreshing: MutableStateFlow<Boolean>
    /**
     * Has no replay, so emits with no collector are dropped; scrollPosition supplies a starting 0.
     */
    private val scrollEvents: MutableSharedFlow<Int>
    private val selectedTab: MutableStateFlow<Int>
    private val results: StateFlow<SearchResults>
    val uiState: StateFlow<SearchViewState>

    init {
        snackBarType = MutableStateFlow(ResetState)
        // Switching the nav bar tab clears any snack bar shown on this screen.
        uiController.addOnNavBarSelectionChangedListener { snackBarType.value = ResetState }
        searchText = mutableStateOf("")
        query = MutableStateFlow(null)
        // Debounced user input; the initial value of the query is skipped.
        val searchQuery = combine(query.drop(1).debounce(500L).filterNotNull(), reloads) { text, _ -> text }
        val isLoading = MutableStateFlow(false)
        isRefreshing = MutableStateFlow(false)
        scrollEvents = MutableSharedFlow()
        selectedTab = MutableStateFlow(0)
        // flatMapLatest cancels the running offer search whenever the text or the location
        // changes.
        val offers = combine(searchQuery, locationRepository.currentLocation, ::Pair)
            .flatMapLatest { (searchTerm, location) -> offerRepository.searchOffers(searchTerm, location, pages) }
        // The running folder search is cancelled the same way, and searchJob is cancelled before
        // each new text and location pair.
        val folders = combine(searchQuery, locationRepository.currentLocation, ::Pair)
            .onEach { searchJob?.cancel() }
            .flatMapLatest { (searchTerm, location) -> fetchFolders(searchTerm, location?.postalCode) }
        // This is true only when the exact query text is an item name. A snackbar action makes it
        // recompute.
        val isTextOnAnyList = combine(
            searchQuery,
            listRepository.observeItemNames(),
            uiController.snackBarAction.drop(1).onStart { emit(null) },
        ) { searchTerm, itemNames, _ -> itemNames.contains(searchTerm) }
            .onStart { emit(false) }
        // Tags are searched again for each debounced text. Favorites are paired in only so that a
        // favorite change makes results emit again; only the tag list is used.
        val tags = combine(
            searchQuery.map { searchTerm -> tagsRepository.searchTags(searchTerm) },
            favoritesRepository.observeFavorites(),
        ) { tagList, favorites -> Pair(tagList, favorites) }
        // combine emits nothing until all five sources have a value, so the empty SearchResults
        // stays until then. Item names and snack bar actions only cause re-emission. drop(1) skips
        // the first snack bar action, and onStart supplies null so the combine is not blocked.
        results = combine(
            folders,
            offers,
            listRepository.observeItemNames(),
            tags,
            uiController.snackBarAction.drop(1).onStart { emit(null) },
        ) { folderList, offerData, _, tagResults, _ ->
            SearchResults(offerData, folderList, tagResults.first, false)
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            SearchResults(SearchData(), emptyList(), emptyList(), false),
        )
        // True while either flag is set.
        val isBusy = combine(isLoading, isRefreshing) { loading, refreshing -> loading || refreshing }
        // Starts at 0 so uiState does not wait for a scroll event.
        val scrollPosition = scrollEvents.onStart { emit(0) }
        // This reads the raw query, so typed text shows at once while the results follow the 500
        // ms debounce. No query yet shows the screen's own content. The busy and scroll values are
        // unused and only trigger re-emission.
        uiState = combine(
            query,
            results,
            isBusy,
            scrollPosition,
            locationManagerImpl.postalCode,
            isTextOnAnyList,
            snackBarType,
        ) { currentQuery, currentResults, _, _, postalCode, textOnAnyList, currentSnackBarType ->
            if (currentQuery == null) InitialSearchState else ResultsSearchViewState(
                currentResults.folders.size,
                currentResults.offers.totalCount,
                currentResults.tags.size,
                currentResults.folders,
                currentResults.offers,
                currentResults.tags,
                currentQuery,
                textOnAnyList,
                currentSnackBarType,
                postalCode,
            )
        }.stateIn(viewModelScope, SharingStarted.Lazily, InitialSearchState)
        // Saves the query one second after it stops changing: typing "a" and then "ab" within a
        // second saves only "ab". Clearing the field saves nothing.
        viewModelScope.launch {
            query.filterNotNull().debounce(ONE_SECOND).collect { searchRepository.saveQuery(it) }
        }
    }

    /**
     * Searches folders by text and optional postal code; mapResultToFlow turns each result into
     * converted view data.
     */
    private suspend fun fetchFolders(query: String, postalCode: String?) =
        folderRepository.searchFolders(query = query, postalCode = postalCode)
            .mapResultToFlow { folders -> folderViewDataConverter.convert(folders) }

    /**
     * Required by Callbacks; nothing happens when the screen stops.
     */
    override fun stop() {}

    /**
     * Emitting 0 makes uiState compute again while it is collected.
     */
    override fun start() {
        viewModelScope.launch { scrollEvents.emit(0) }
    }

    companion object {
        private val ONE_SECOND = 1.seconds
    }

    /** How many more pages of offers were asked for; each new value loads the next page. */
    private val pages = MutableStateFlow(0)

    /** The query typed so far, as the search field shows it. */
    val queryState: State<String> get() = searchText

    /**
     * Returns the repository's result for the save unchanged.
     */
    override suspend fun savePostalCode(postalCode: String): Boolean = locationManagerImpl.savePostalCode(postalCode)

    fun onOpenFolder(versionId: VersionId) = navigator.navigateTo(Destination.FolderDetails(versionId, source = source))

    fun onOpenOffer(offerId: OfferId) = navigator.navigateTo(Destination.OfferDetails(offerId, source))

    /** The field shows the text at once; the search follows it after the debounce. No text is no query. */
    fun onSearchQueryChange(text: String) {
        searchText.value = text
        // Clearing the field brings back InitialSearchState at once, while filterNotNull keeps the
        // null from starting a search; the last results stay cached in results.
        query.value = text.ifEmpty { null }
        snackBarType.value = ResetState
    }

    /**
     * Same effect as clearing the text.
     */
    fun onCloseSearch() {
        searchText.value = ""
        query.value = null
        snackBarType.value = ResetState
    }

    /**
     * Follows the tag (tracked), or unfollows it when it is followed (not tracked); the snack bar
     * tells which (SuspendBlock kind 26).
     */
    fun onToggleFavorite(tag: CategoryBrandLabel) {
        viewModelScope.launch {
            // A true result is treated as already followed and leads to unsubscribing.
            if (favoritesRepository.isBrandAvailable(tag.id)) {
                favoritesRepository.removeSubscription(tag)
                snackBarType.value = CategoryBrandRemovedSearch(tag)
            } else {
                favoritesRepository.addSubscription(tag.id, tag.name, tag.type)
                (eventRouter as? AnalyticsTracker)?.trackTagAddedToFavorites(tag, AnalyticsScreen.Search)
                snackBarType.value = CategoryBrandAdded(tag)
            }
        }
    }

    /** Runs the current search again. */
    fun reload() {
        // With no query there is nothing to rerun.
        query.value ?: return
        reloads.update { it + 1 }
    }

    /**
     * Checks only the format; nothing is saved.
     */
    fun onValidateLocation(postalCode: String): Boolean = locationManagerImpl.matchesPostalCodeFormat(postalCode)

    /** A saved postal code searches again through the location it changes. */
    suspend fun onSavedLocation(postalCode: String) {
        // The Boolean result of the save is not used.
        savePostalCode(postalCode)
    }

    fun onGetCoordinatesClicked(locationProvider: FusedLocationProviderClient) = locationManagerImpl.requestLocation(locationProvider)

    /** Opens the version of [editionId] for [postalCode]; [onNotFound] runs when it has none. */
    fun navigateToFolderWhenReady(editionId: EditionId, postalCode: String, onNotFound: () -> Unit) {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { navigateToRegionalFolderHelper.openFolder(editionId, postalCode, onNotFound) }
    }

    fun resetPostalCode() = locationManagerImpl.clearLocation()

    fun onAddOfferToTheList(offerId: OfferId) =
        navigator.navigateTo(Destination.AddOfferToShoppingListDialog(offerId, null, null, source, Destination.AddOfferToShoppingListDialog.Origin.OVERVIEW))

    fun onAddTextToTheList(text: String) = navigator.navigateTo(Destination.AddProductToShoppingListDialog(text))

    /**
     * The tag type is passed by its enum name string.
     */
    fun navigateToTagDetails(tag: CategoryBrandLabel) = navigator.navigateTo(Destination.ProductTagOverview(tag.name, tag.type.name, tag.id))

    /**
     * Forwards the visible index range to the folder impression tracker.
     */
    fun onFolderVisibilityChanged(first: Int, last: Int) = folderImpressionTracker.onVisibleIndicesChanged(first, last)

    fun onOfferVisibilityChanged(first: Int, last: Int) = offerImpressionTracker.onVisibleIndicesChanged(first, last)

    /**
     * Saves at once, without the debounce of the collector in init; a null query is skipped.
     */
    fun onQuerySaved(query: String?) {
        query ?: return
        viewModelScope.launch { searchRepository.saveQuery(query) }
    }

    /**
     * Each new page count makes the offer search load the next page.
     */
    fun loadMoreOffers() = pages.update { it + 1 }
}
