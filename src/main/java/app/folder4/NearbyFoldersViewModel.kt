/*
 * Backs a screen of folders near the user's location, with ads mixed in. init starts
 * FolderFlowLauncher bodies 0 and 1 and then a first load. refreshFolders cancels any running load
 * and launches body 2 again. Radius changes and reload also go through refreshFolders. viewState
 * combines loadedFolders, the ad views and the loading flag into a NearbyFoldersViewState inside a
 * LoadState. Navigation, impression and ad events pass straight to navigator, impressionTracker
 * and eventRouter.
 */
package app.folder4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.AdConfigRepository
import app.analytics.events.EventRouter
import app.callbacks2.DisplayRepository
import app.folder.FolderRepository
import app.folder6.FolderDataSource
import app.layout.Callbacks
import app.location.LocationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.combine
import ads.AdView2
import analytics.AnalyticsTracker
import app.analytics.events.AnalyticsScreen
import app.folder5.AdInfo
import app.folder5.VersionId
import app.folder6.FolderViewData
import nl.alroren.navigation.loading.mapLoadState
import nl.alroren.navigation.routes.Destination
import kotlinx.coroutines.launch
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.routes.Navigator

class NearbyFoldersViewModel(
    val navigator: Navigator,
    val folderRepository: FolderRepository,
    val locationRepository: LocationRepository,
    val folderViewDataConverter: FolderDataSource,
    val adConfigRepository: AdConfigRepository,
    val appScope: CoroutineScope,
    val impressionTracker: DisplayRepository,
    val eventRouter: EventRouter,
) : ViewModel(), Callbacks {
    /**
     * Starts at 2000. viewState reads it with .value instead of observing it, so a new radius only
     * shows once loadedFolders, folders or loading emits again; refreshFolders causes such an
     * emission.
     */
    val radius = MutableStateFlow(2000)
    /**
     * Holds ad views rather than folder data; viewState passes them on as adConfigs.
     */
    val folders = MutableStateFlow<List<AdView2>>(emptyList())
    /**
     * Null until the first refreshFolders, which runs from init before any load finishes.
     */
    val loadedFolders = MutableStateFlow<Result<List<FolderViewData>>?>(null)
    val locationFlow = locationRepository.location
    /**
     * Handle of the current load, kept so the next refreshFolders can cancel it.
     */
    var loadJob: Job? = null
    /** True while a folder load runs (set by FolderFlowLauncher's load job). */
    val loading = MutableStateFlow(true)

    init {
        viewModelScope.launch { FolderFlowLauncher(this@NearbyFoldersViewModel, 0).invoke() }
        viewModelScope.launch { FolderFlowLauncher(this@NearbyFoldersViewModel, 1).invoke() }
        refreshFolders()
    }

    fun refreshFolders() {
        // Cancelling first stops an older load from writing its results after a newer load has
        // started.
        loadJob?.cancel()
        // Resets to an empty success, so the folders from the previous radius or location are not
        // shown while the new load runs.
        loadedFolders.value = Result.success(emptyList())
        loadJob = viewModelScope.launch { FolderFlowLauncher(this@NearbyFoldersViewModel, 2).invoke() }
    }

    val viewState =
        combine(loadedFolders, folders, loading) { result, ads, busy ->
            result.mapLoadState(NearbyFoldersViewState(emptyList(), locationFlow.value, radius.value, true, ads)) { loaded ->
                NearbyFoldersViewState(loaded, locationFlow.value, radius.value, busy, ads)
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = LoadState.Loading,
        )

    override fun start() {
        impressionTracker.startTracking()
    }

    override fun stop() {
        impressionTracker.stopTracking()
    }

    /** A new radius reloads the folders around the saved location. */
    fun onRadiusChanged(radius: Int) {
        this.radius.value = radius
        refreshFolders()
    }

    fun onPickLocationClicked() = navigator.navigateTo(Destination.LocationSettings(isFromFolder = false))

    fun onBackClick() = navigator.goBack()

    fun onFolderClicked(versionId: VersionId) =
        navigator.navigateTo(Destination.FolderDetails(versionId, source = AnalyticsScreen.HomeLocal))

    fun onVisibleIndicesChanged(first: Int, last: Int) = impressionTracker.onVisibleIndicesChanged(first, last)

    /** eventRouter must be an AnalyticsTracker, as for the other ad events, or the cast throws. */
    fun onAdClicked(adId: String, slot: AdInfo) =
        (eventRouter as AnalyticsTracker).trackAdClicked(slot, adId, AnalyticsScreen.HomeLocal)

    fun onAdImpression(adId: String, slot: AdInfo) =
        (eventRouter as AnalyticsTracker).trackAdImpression(slot, adId, AnalyticsScreen.HomeLocal)

    fun onAdNotFilled(slot: AdInfo) = (eventRouter as AnalyticsTracker).trackAdNotFilled(slot, AnalyticsScreen.HomeLocal)

    /**
     * Same effect as refreshFolders; it exists as a separate entry point for the screen.
     */
    fun reload() = refreshFolders()
}
