/*
 * Backs a favourites screen with a folders tab and an offers tab. Followed retailers become their
 * folders for the current postal code. Followed categories and brands become offers grouped under
 * headings. Both streams restart when favourites or the location change. One combine reads the tab
 * from loadingState and writes a FoldersUiState or an OffersUiState into rawState. The tab also
 * picks the impression tracker in uiState, which onTabClicked, start and stop keep started and
 * stopped in step.
 */
package app.folders2

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import analytics.ImpressionContext
import app.category.ui.CategoryBrandRemoved
import app.category.ui.ItemEvent
import app.category.ui.RetailerRemoved
import app.folder5.AdInfo
import app.folder5.CategoryBrandLabel
import app.folder5.EditionId
import app.folder5.OfferId
import app.folder5.SyncViewState
import app.folder5.VersionId
import app.folder6.FolderViewData
import com.google.android.gms.location.FusedLocationProviderClient
import nl.alroren.navigation.routes.Destination
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsScreen
import app.analytics2.FavoritesSync
import app.analytics.events.EventRouter
import app.callbacks2.DisplayRepository
import app.callbacks2.OfferImpressionTracker
import app.categories.PostalCodeRepository
import app.folder.FolderRepository
import app.folder3.FolderLauncher
import app.folder6.FolderDataSource
import app.lists.OfferRepository2
import app.logging2.DismissalRepository
import app.retailer.RetailerRepository2
import app.categories.LocationSaver
import app.layout.Callbacks as FoldersCallbacks
import ads.AdConfigRepository
import app.folder5.Folder
import app.folder5.SubscriptionType as CategoryType
import app.folder5.SyncState
import app.util2.Checks.isUnset
import location.LocationRepository
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import nl.alroren.api.AuthManager
import nl.alroren.navigation.routes.Navigator

/**
 * transformLatest is experimental in kotlinx.coroutines, hence the opt-in.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class FoldersViewModel2(
    internal val favoritesRepository: FavoritesSync,
    private val folderRepository: FolderRepository,
    private val offerRepository: OfferRepository2,
    private val folderViewDataConverter: FolderDataSource,
    private val adConfigRepository: AdConfigRepository,
    private val appScope: CoroutineScope,
    private val folderImpressionTracker: DisplayRepository,
    private val offerImpressionTracker: OfferImpressionTracker,
    private val navigator: Navigator,
    private val locationRepository: LocationRepository,
    internal val eventRouter: EventRouter,
    private val retailersRepository: RetailerRepository2,
    private val authManager: AuthManager,
    private val syncManager: DismissalRepository,
    private val locationManagerImpl: PostalCodeRepository,
    private val navigateToRegionalFolderHelper: FolderLauncher,
) : ViewModel(), FoldersCallbacks, LocationSaver {

    /**
     * Starts as an empty offers state even though tab 0 shows folders; the second init's combine
     * replaces it on its first emission.
     */
    private val rawState: MutableStateFlow<FavoritesUiState> = MutableStateFlow(
        OffersUiState(
            offers = emptyList(),
            adConfig = null,
            isInEditMode = false,
            isLoading = false,
            visibleSnackBar = null,
            adPosition = null,
        )
    )

    val state = rawState

    /**
     * Holds the selected tab: 0 means folders, any other value means offers.
     */
    private val loadingState = MutableStateFlow(0)
    private val isLoading = MutableStateFlow(false)

    /**
     * Set while retailer folders are fetched and published as isLoading. A fetch cancelled by
     * newer input leaves it true until the next run ends.
     */
    private val isEditing = MutableStateFlow(false)
    private val showSnackBar = MutableStateFlow(value = false)
    private val combinedState = isEditing.combine(showSnackBar) { l, r -> l && r }

    private val selectedFolder = MutableStateFlow<Folder?>(null)

    // Receives the start/stop calls of this view model
    val uiState: StateFlow<FoldersCallbacks> = loadingState
        .map<Int, FoldersCallbacks> { tab -> if (tab == 0) folderImpressionTracker else offerImpressionTracker }
        .stateIn(viewModelScope, SharingStarted.Eagerly, folderImpressionTracker)

    private val navigationTarget = MutableStateFlow<NavigationTarget?>(null)

    /**
     * Any change to favourites or location cancels the running fetch and starts over; rows marked
     * DELETED are left out.
     */
    private val folders = favoritesRepository.observeFavorites().map { all -> all.filter { it.status != SyncState.DELETED } }
        .combine(locationRepository.location) { favFolders, postalCodeData ->
            favFolders to postalCodeData
        }
        .transformLatest { (favFolders, postalCodeData) ->
            val folders = favFolders.flatMap { favorite ->
                isEditing.value = true
                // A missing postal code is sent as an empty string.
                folderRepository.getRetailerFolders(favorite.id, postalCodeData.postalCode.orEmpty())
            }

            isEditing.value = false

            // Reads the current location, which can be newer than the pair this run was combined
            // with.
            val postalCode = locationRepository.location.value.postalCode
            // Orders by start date, drops unversioned folders and keeps only those for which
            // isUnset(postalCode) holds.
            val validFolders = folders.sortedWith(compareBy<Folder> { it.startDate })
                .filterNot { it.isUnversioned }
                .filter { it.isUnset(postalCode) }

            // Until a run emits, the state builder sees the empty list from onStart.
            emit(folderViewDataConverter.convert(validFolders))
        }
        .onStart { emit(emptyList()) }

    private val offers = favoritesRepository.observeSubscriptions()
        // Searches again only when the followed labels change, not when the sync marks a row as sent.
        .distinctUntilChangedBy { all -> all.map { it.categoryName to it.categoryType } }
        .combine(locationRepository.location) { favCategories, postalCodeData ->
            val favoriteBrandOffers: MutableList<Offer> = mutableListOf()
            // Category offers are copied with their category as the only one, so they group under
            // it; brand offers keep the categories they carry.
            val favoriteCategoryOffers: MutableList<Offer> = mutableListOf()

            for (favorite in favCategories) {
                if (favorite.categoryType == CategoryType.CATEGORY) {
                    val category = offerRepository.getCategory(favorite.categoryName)
                    category.offers.forEach { o: Offer ->
                        favoriteCategoryOffers.add(o.copy(categories = mutableListOf(category)))
                    }
                } else {
                    offerRepository.getCategory(favorite.categoryName).offers
                        .forEach { o: Offer ->
                            favoriteBrandOffers.add(o)
                        }
                }
            }

            // Each list drops duplicate ids, expired offers and offers where isUnset(postalCode)
            // holds, and brand offers come first. The stable sort moves offers valid now ahead,
            // and groupBy keeps keys in first-seen order. first() throws on an offer with no
            // category. Example: brand A (X, valid), brand B (Y, not valid) and category C (X,
            // valid) give X, A, C, Y, B.
            val postalCode = locationRepository.location.value.postalCode
            (favoriteBrandOffers.distinctBy { it.id }.filter { !it.isExpired && !it.isUnset(postalCode) } +
                favoriteCategoryOffers.distinctBy { it.id }.filter { !it.isExpired && !it.isUnset(postalCode) })
                .sortedBy { !it.isValidFor(Date(), postalCode) }
                .groupBy { it.categories.first() }
                .flatMap { (category, offers) ->
                    listOf(category) + offers
                }
        }
        .onStart { emit(emptyList()) }
        // Its two collectors below share one run of the searches.
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = 1)

    private val selectedOffer = MutableStateFlow<Offer?>(null)

    init {
        // Set before the collectors below can start the offer tracker.
        offerImpressionTracker.origin = AnalyticsScreen.HomeFavorites

        viewModelScope.launch {
            // As a StateFlow, uiState skips equal values, so switching between two non-zero tabs
            // starts nothing new.
            uiState.collect { it.start() }
        }

        viewModelScope.launch {
            // showSnackBar tracks whether the flat offer list, headings included, is empty.
            offers.collectLatest { showSnackBar.value = it.isEmpty() }
        }

        viewModelScope.launch {
            combinedState.collect { showSnackBar.value = it }
        }

        viewModelScope.launch {
            // Only fires for a non-null code that differs from previousPostalCode, and sends it.
            locationRepository.location.collect {
                if (it.postalCode != null &&
                    it.postalCode != locationRepository.previousPostalCode
                ) authManager.updateClientData(it.postalCode ?: "")
            }
        }
    }

    override fun start() {
        uiState.value.start()
    }

    override fun stop() {
        uiState.value.stop()
        // Favourites sync each time the screen stops, after the tracker stops.
        favoritesRepository.startSync()
    }

    override suspend fun savePostalCode(postalCode: String): Boolean = locationManagerImpl.savePostalCode(postalCode)

    // The tab's state as the screen shows it, and the screen's actions.

    private val editMode = MutableStateFlow(false)
    /**
     * The event behind the visible snack bar, or null.
     */
    private val snackBar = MutableStateFlow<ItemEvent?>(null)
    /**
     * Only ever set to true, so a dismissed prompt stays hidden while this view model lives.
     */
    private val loginPromptDismissed = MutableStateFlow(false)

    /** Anonymous users see the login prompt below their folders until they dismiss it. */
    private val showLoginPrompt = authManager.isLoggedIn.combine(loginPromptDismissed) { loggedIn, dismissed -> !loggedIn && !dismissed }

    /**
     * Must follow editMode, snackBar and showLoginPrompt. Initializers and init blocks run in
     * declaration order, so placed above them this block would read null fields.
     */
    init {
        viewModelScope.launch {
            // Rebuilds the state on any change of tab, edit mode, snack bar, folders, offers,
            // fetch flag or prompt; combine waits for a value from each.
            combine(combine(loadingState, editMode, snackBar, ::Triple), folders, offers, isEditing, showLoginPrompt) { (tab, edit, shown), folders, offers, loading, prompt ->
                if (tab == 0) {
                    // Every rebuild on the folders tab reports the shown folders' version ids.
                    folderImpressionTracker.trackImpressions(folders.map { it.folder.versionId }, ImpressionContext(AnalyticsScreen.HomeFavorites, null, null))
                    // The fetch flag becomes isLoading and the login prompt becomes the sync
                    // dialog; there is no ad config.
                    FoldersUiState(folders, null, edit, loading, shown, SyncViewState(isDialogVisible = prompt), locationRepository.location.value.postalCode)
                } else {
                    // Each heading takes the offers that follow it in the flat list.
                    val groups = mutableListOf<OffersWithCategory>()
                    // The list must open with a heading, or groups.last() throws; the offers flow
                    // puts each key before its offers. Example: X, A, C, Y, B gives X with A and
                    // C, then Y with B.
                    offers.forEach { if (it is OffersWithCategory) groups += it.copy(offers = emptyList()) else groups[groups.lastIndex] = groups.last().let { group -> group.copy(offers = group.offers + (it as Offer)) } }
                    OffersUiState(groups, null, edit, loading, shown, null)
                }
            }.collect { rawState.value = it }
        }
    }

    /** 0 shows the folders tab, 1 the offers tab; a tab opens out of edit mode. */
    fun onTabClicked(tab: Int) {
        // Tab 0 maps to the folder tracker and all others to the offer tracker, so the current
        // tracker stops only when the switch crosses that line. uiState then emits the other
        // tracker and init starts it.
        if ((tab == 0) != (loadingState.value == 0)) uiState.value.stop()
        // Every switch, even to the same tab, leaves edit mode.
        editMode.value = false
        loadingState.value = tab
    }

    fun onEditToggled(isInEditMode: Boolean) {
        editMode.value = isInEditMode
    }

    fun onRemoveFolderFavorite(folder: FolderViewData) {
        // Without a retailer id, nothing is removed or shown.
        val retailerId = folder.folder.retailerId ?: return
        viewModelScope.launch {
            favoritesRepository.deleteFavoriteRetailer(retailerId)
            // Shown only once the delete returns, carrying the id that onUndo re-adds.
            snackBar.value = RetailerRemoved(retailerId)
        }
    }

    fun onRemoveCategoryBrandFavorite(label: CategoryBrandLabel) {
        viewModelScope.launch {
            favoritesRepository.removeSubscription(label)
            // Removes the label first, then shows it so onUndo can restore it.
            snackBar.value = CategoryBrandRemoved(label)
        }
    }

    fun onSnackBarClosed(type: ItemEvent) {
        // A newer snack bar raised meanwhile is left open.
        if (snackBar.value == type) snackBar.value = null
    }

    /** The snack bar's undo: a removed favourite is saved again, a followed one unfollowed. */
    fun onUndo(type: ItemEvent) {
        viewModelScope.launch {
            when (type) {
                is RetailerRemoved -> type.retailerId?.let { favoritesRepository.addFavoriteRetailer(it) }
                is CategoryBrandRemoved -> favoritesRepository.restoreSubscription(type.categoryBrandLabel)
                is app.category.ui.CategoryBrandAdded -> favoritesRepository.removeSubscription(type.categoryBrandLabel)
                else -> Unit
            }
        }
    }

    fun onOpenFolder(versionId: VersionId) =
        navigator.navigateTo(Destination.FolderDetails(versionId, source = AnalyticsScreen.HomeFavorites))

    fun onOpenOffer(offerId: OfferId) = navigator.navigateTo(Destination.OfferDetails(offerId, AnalyticsScreen.HomeFavorites))

    fun onOpenAddFavoriteFolders() = navigator.navigateTo(Destination.AddFavoriteFolderDialog)

    fun onOpenAddFavoriteOffers() = navigator.navigateTo(Destination.AddFavoriteProductDialog)

    /**
     * Folder and offer visibility go to their own trackers whatever the tab.
     */
    fun onVisibleIndicesChanged(first: Int, last: Int) = folderImpressionTracker.onVisibleIndicesChanged(first, last)

    fun onOfferVisibilityChanged(offerId: OfferId, visible: Boolean) = offerImpressionTracker.onOfferVisibilityChanged(offerId, visible)

    /** The ad's click-out address opens in the browser. */
    fun onAdClicked(url: String) = navigator.openInBrowser(url)

    /** eventRouter must be an AnalyticsTracker, as for the other ad events, or the cast throws. */
    fun onAdImpression(adId: String) =
        (eventRouter as AnalyticsTracker).trackAdImpression(AdInfo.MID1, adId, AnalyticsScreen.HomeFavorites)

    fun onAdNotFilled() = (eventRouter as AnalyticsTracker).trackAdNotFilled(AdInfo.MID1, AnalyticsScreen.HomeFavorites)

    /**
     * Opens the auth manager's login URI in the browser.
     */
    fun onLoginClicked() = navigator.openInBrowser(authManager.getLoginUri())

    fun onDismissDialogClicked() {
        loginPromptDismissed.value = true
    }

    /** Reports the favourites tab to the screen tracker, with whether any retailer is followed. */
    fun sendSnowPlowEvent() {
        viewModelScope.launch { FavoritesBadgeUpdater(this@FoldersViewModel2).update() }
    }

    fun onValidateLocation(postalCode: String): Boolean = locationManagerImpl.matchesPostalCodeFormat(postalCode)

    suspend fun onSavedLocation(postalCode: String) {
        // The save result is not passed on.
        savePostalCode(postalCode)
    }

    /**
     * The location request is left to the postal code repository with the caller's client.
     */
    fun onGetCoordinatesClicked(locationProvider: FusedLocationProviderClient) =
        locationManagerImpl.requestLocation(locationProvider)

    /** Opens the version of [editionId] for [postalCode]; [onNotFound] runs when it has none. */
    fun navigateToFolderWhenReady(editionId: EditionId, postalCode: String, onNotFound: () -> Unit) {
        viewModelScope.launch { navigateToRegionalFolderHelper.openFolder(editionId, postalCode, onNotFound) }
    }

    fun resetPostalCode() = locationManagerImpl.clearLocation()

    companion object

    private sealed class NavigationTarget {
        data class Folder(val folder: app.folder5.Folder) : NavigationTarget()
        data class Offer(val offer: app.folders2.Offer) : NavigationTarget()
    }

}
