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
import app.offers.LoadStateMapper
import database.FlowOperator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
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
    val radius = MutableStateFlow(2000)
    val folders = MutableStateFlow<List<Any>>(emptyList())
    val loadedFolders = MutableStateFlow<Result<List<Any>>?>(null)
    val locationFlow = locationRepository.location
    var loadJob: Job? = null

    init {
        // Two long-lived collectors (bodies 0 and 1) tied to viewModelScope, so they end when the
        // ViewModel is cleared.
        viewModelScope.launch { FolderFlowLauncher(this@NearbyFoldersViewModel, 0).invoke() }
        viewModelScope.launch { FolderFlowLauncher(this@NearbyFoldersViewModel, 1).invoke() }
        // Runs before viewState below is initialised, so refreshFolders must only touch properties
        // declared above this block.
        refreshFolders()
    }

    /**
     * Cancels a load still running before starting another, so only one load job writes at a time.
     * The previous result is replaced by an empty success.
     */
    fun refreshFolders() {
        loadJob?.cancel()
        loadedFolders.value = Result.success(emptyList())
        loadJob = viewModelScope.launch { FolderFlowLauncher(this@NearbyFoldersViewModel, 2).invoke() }
    }

    /**
     * Stays Loading until the first emission. WhileSubscribed with no timeout stops the upstream
     * as soon as the last collector leaves.
     */
    val viewState =
        FlowOperator(
            loadedFolders,
            folders,
            LoadStateMapper(this, 1),
            3,
        ).stateIn(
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
}
