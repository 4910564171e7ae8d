/*
 * Holds the folder screen's page items and location state, and merges them with the location
 * manager's pending location and further flows into one uiState that starts as an empty loading
 * state. Setup runs in declaration order. First uiState is built, then the screen view is tracked,
 * then two coroutines are launched in viewModelScope, so they end when the view model is cleared.
 * start and stop only forward to the impression tracker.
 */
package app.folder4

import ads.AdConfigRepository
import analytics.AnalyticsTracker
import analytics.ScreenTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.ActionCoroutine
import app.analytics.events.EventRouter
import app.callbacks2.CoroutineBlock
import app.callbacks2.ImpressionTracker
import app.categories.LocationManagerImpl
import app.categories.LocationSaver
import app.category.OfferFlowCoroutine
import app.category.SuspendBlock
import app.featureflags.FeatureFlagManager
import app.folder.FolderRepository
import app.layout.Callbacks
import app.location.LocationRepository
import app.navigation.NavigateToRegionalFolderHelper
import app.viewdata.FolderViewDataConverter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.alroren.navigation.routes.Navigator

class FolderDetailViewModel(
    val details: FolderDetailsViewData,
    val folderRepository: FolderRepository,
    val locationRepository: LocationRepository,
    val folderViewDataConverter: FolderViewDataConverter,
    val navigator: Navigator,
    val adConfigRepository: AdConfigRepository,
    val impressionTracker: ImpressionTracker,
    val eventRouter: EventRouter,
    val locationManagerImpl: LocationManagerImpl,
    featureFlagManager: FeatureFlagManager,
    val navigateToRegionalFolderHelper: NavigateToRegionalFolderHelper,
) : ViewModel(), SheetContentAction, Callbacks, LocationSaver {

    /**
     * Starts empty; uiState reads it through the first combined flow.
     */
    val pageIndicesState = MutableStateFlow(emptyList<FolderPageItem>())
    val locationState = MutableStateFlow<Any?>(null)
    var isFirstLoad = true

    // Two 32-bit values (1 and 1) packed into one long
    var packedSize: Long = (1L and 0xffffffffL) or (1L shl 32)

    /**
     * Until the combined flows first emit, collectors get the initial value here: no spreads,
     * loading true, and no full-screen or reaction override.
     */
    val uiState = combine(
        j10.y_2(
            j10.t_2.B(
                pageIndicesState,
                OfferFlowCoroutine(
                    null,
                    this,
                    7
                )
            ),
            ActionCoroutine(
                this,
                null,
                12
            ),
            5
        ),
        locationState,
        locationManagerImpl.pendingLocation,
        DataStoreImpl(
            this,
            null
        )
    ).stateIn(
        viewModelScope,
        j10.t1_2.b,
        CodecCompatibility(
            spreads = emptyList(),
            isLoading = true,
            isFullScreenMode = null,
            reactionEnabledOverride = null
        )
    )

    init {
        // eventRouter must be an AnalyticsTracker or this cast throws, and the screen is tracked
        // only when it is not null.
        val screen = (eventRouter as AnalyticsTracker).screen
        if (screen != null) {
            (screen as ScreenTracker).trackScreen(
                "RelatedFolders",
                true
            )
        }
    }

    override fun start() {
        impressionTracker.start()
    }

    override fun stop() {
        impressionTracker.stop()
    }

    init {
        // This runs after the init above and after uiState is set up, since Kotlin runs
        // initializers in file order.
        viewModelScope.launch(block = CoroutineBlock(this, null, 18))
        viewModelScope.launch(block = SuspendBlock(this, null, 25))
    }
}
