/*
 * Backs the home screen by merging the folder result, ad configs, pending postal code, giveaway
 * status and an action list into one LoadState of HomeViewState through LambdaDispatch. reload
 * fetches folders for the stored postal code at creation and after a postal code is saved, and
 * each new fetch cancels the one before it. Ad configs are copied into a local flow for the life
 * of the view model. The remaining methods pass clicks to the Navigator, visibility and
 * impressions to the impression tracker, and location input to the postal code repository.
 */
package app.checkout

import ads.AdConfigs
import ads.AdConfigRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.callbacks2.DisplayRepository
import app.categories.LocationSaver
import app.categories.PostalCodeRepository
import app.featureflags.FeatureFlagResolver
import app.folder.FolderRepository
import app.folder3.FolderLauncher
import app.folder6.FolderDataSource
import app.layout.Callbacks
import app.location.LocationRepository
import app.result.mapSuspend
import analytics.ImpressionContext
import analytics.AnalyticsTracker
import app.folder5.AdSlotId
import app.folder5.EditionId
import app.folder5.VersionId
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.Job
import nl.alroren.feature.home.viewmodel.AllFoldersButtonLocation
import nl.alroren.navigation.routes.Destination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.alroren.data.greenfield.RetailerPageRepository
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.mapLoadState
import nl.alroren.navigation.routes.Navigator

class FolderViewModel(
    private val folderRepository: FolderRepository,
    private val eventRouter: EventRouter,
    private val folderViewDataConverter: FolderDataSource,
    private val navigator: Navigator,
    private val adConfigRepository: AdConfigRepository,
    private val locationRepository: LocationRepository,
    private val impressionTracker: DisplayRepository,
    private val locationManagerImpl: PostalCodeRepository,
    private val navigateToRegionalFolderHelper: FolderLauncher,
    private val retailerPageRepository: RetailerPageRepository,
    private val featureFlagManager: FeatureFlagResolver,
    giveAwayActionRepository: app.checkout.GiveawayRepository,
) : ViewModel(), Callbacks, LocationSaver {

    /**
     * Impression context for the home discover screen, with both other fields null, sent with
     * every folder impression from onFoldersShown.
     */
    companion object {
        val DEFAULT_ROUTE =
            ImpressionContext(AnalyticsScreen.HomeDiscover, null, null)
    }

    /**
     * Null until the ad config repository first emits; the init collector copies in each later
     * value.
     */
    private val mutableAdConfig = MutableStateFlow<AdConfigs?>(null)
    /**
     * Null before the first fetch and again whenever reload clears it, so the old result is
     * dropped while the new fetch runs.
     */
    private val mutableFolder = MutableStateFlow<Result<Any>?>(null)
    /**
     * Emits one empty list and completes; combine keeps that last value, so the listItems reaching
     * the state are always empty.
     */
    private val contextFlow = flow {
        emit(emptyList<OfferFolderAction>())
    }
    /**
     * The running fetch started by reload, kept so the next reload can cancel it.
     */
    private var refreshJob: Job? = null

    /**
     * combine produces a state only after each of the five flows has emitted once, and until then
     * stateIn holds LoadState.Loading. With WhileSubscribed() the combination runs only while the
     * screen collects it and stops as soon as the last collector leaves.
     */
    val uiState: StateFlow<LoadState<HomeViewState>> =
        combine(
            mutableFolder,
            mutableAdConfig,
            locationManagerImpl.pendingLocation,
            giveAwayActionRepository.status,
            contextFlow,
        ) { folderResult, adConfigs, region, status, listItems ->
            val actions = if (featureFlagManager.isEnabled()) listItems else emptyList()
            // The feature flag is read each time any source emits rather than observed, so a flag
            // change shows only on the next emission. When no postal code is pending, the region
            // falls back to the stored location's postal code and suspends until locationFlow
            // emits.
            folderResult.mapLoadState(
                successMapper = LambdaDispatch(
                    adConfigs = adConfigs,
                    self = this@FolderViewModel,
                    region = region ?: locationRepository.locationFlow.first().postalCode,
                    status = status,
                    newActionsList = actions,
                ),
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            initialValue = LoadState.Loading,
        )

    init {
        viewModelScope.launch {
            adConfigRepository.adConfig.collect {
                mutableAdConfig.value = it
            }
        }
        // Starts the first fetch; refreshJob and mutableFolder are declared above init, so they
        // are set up before this call.
        reload()
    }

    /**
     * Lifecycle callbacks from Callbacks go straight to the impression tracker.
     */
    override fun start() {
        impressionTracker.start()
    }

    override fun stop() {
        impressionTracker.stop()
    }

    /**
     * Loads the home folders for postalCode and turns them into view data with convertToPlural
     * through mapSuspend; a null postal code is passed on unchanged.
     */
    suspend fun fetchFolder(postalCode: String?) =
        folderRepository
            .getHomeFolders(postalCode)
            .mapSuspend { folders ->
                folderViewDataConverter.convertToPlural(folders)
            }

    fun reload() {
        mutableFolder.value = null
        // Cancelling the previous job stops a slower, older fetch from overwriting this one; two
        // quick reloads leave only the second fetch able to set mutableFolder.
        refreshJob?.cancel()
        refreshJob =
            viewModelScope.launch {
                // first() takes only the current location, so a later location change needs
                // another reload.
                val postalCode = locationRepository.locationFlow.first().postalCode
                mutableFolder.value = fetchFolder(postalCode)
            }
    }

    override suspend fun savePostalCode(postalCode: String): Boolean = locationManagerImpl.savePostalCode(postalCode)

    /** The folders now on the home list, for the impression tracker. */
    fun onFoldersShown(folders: List<EntryModel>) =
        impressionTracker.trackImpressions(folders.map { it.folder.versionId }, DEFAULT_ROUTE)

    /** The home state the screen shows, as [uiState]. */
    val loadState: StateFlow<LoadState<HomeViewState>> get() = uiState

    /**
     * The details screen records HomeDiscover as its source.
     */
    fun onFolderClicked(versionId: VersionId) =
        navigator.navigateTo(Destination.FolderDetails(versionId, source = AnalyticsScreen.HomeDiscover))

    fun onLocationClicked() = navigator.navigateTo(Destination.LocationSettings(isFromFolder = false))

    /**
     * Passes the visible index range, first through last, to the impression tracker.
     */
    fun onVisibleIndicesChanged(first: Int, last: Int) = impressionTracker.onVisibleIndicesChanged(first, last)

    /** Both all-folders buttons, in the header and below the list, open the same overview. */
    fun navigateToAllFolders(location: AllFoldersButtonLocation) = navigator.navigateTo(Destination.AllFoldersOverview)

    /**
     * Checks the format only; nothing is saved here.
     */
    fun onValidateLocation(postalCode: String): Boolean = locationManagerImpl.matchesPostalCodeFormat(postalCode)

    /** A saved postal code loads the home folders for it. */
    suspend fun onSavedLocation(postalCode: String) {
        // A false from the save leaves the current folders in place and does not refetch.
        if (savePostalCode(postalCode)) reload()
    }

    fun onGetCoordinatesClicked(locationProvider: FusedLocationProviderClient) =
        locationManagerImpl.requestLocation(locationProvider)

    /** Opens the version of [editionId] for [postalCode]; [onNotFound] runs when it has none. */
    fun navigateToFolderWhenReady(editionId: EditionId, postalCode: String, onNotFound: () -> Unit) {
        // Launched in viewModelScope, so the lookup is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch { navigateToRegionalFolderHelper.openFolder(editionId, postalCode, onNotFound) }
    }

    fun resetPostalCode() = locationManagerImpl.clearLocation()

    fun onGiveAwayClicked() = navigator.navigateTo(Destination.GiveAwayDialog)

    fun onDnrFeedClicked(feedProvider: String) = navigator.navigateTo(Destination.DigitalNativeRetailerOverview(feedProvider))

    /** While the search covers the home list, its folder impressions pause. */
    fun onSearchVisibilityChanged(visible: Boolean) = if (visible) impressionTracker.stop() else impressionTracker.start()

    /** eventRouter must be an AnalyticsTracker, as for the other ad events, or the cast throws. */
    fun onAdClicked(slot: AdSlotId, adId: String) =
        (eventRouter as AnalyticsTracker).trackAdClicked(slot, adId, AnalyticsScreen.HomeDiscover)

    /**
     * Impressions and unfilled slots go to the same tracker, also for the HomeDiscover screen.
     */
    fun onAdImpression(slot: AdSlotId, adId: String) =
        (eventRouter as AnalyticsTracker).trackAdImpression(slot, adId, AnalyticsScreen.HomeDiscover)

    fun onAdNotFilled(slot: AdSlotId) = (eventRouter as AnalyticsTracker).trackAdNotFilled(slot, AnalyticsScreen.HomeDiscover)
}
