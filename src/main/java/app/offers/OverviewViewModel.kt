package app.offers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.blocks.FlowBlock
import app.callbacks2.DisplayRepository
import app.coroutine.SuspendBlock
import app.folder.FolderRepository
import app.folder.FolderSettings
import app.folder6.FolderDataSource
import app.retailer.RetailerRepository2
import database.FlowOperator
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import nl.alroren.navigation.routes.Navigator

class OverviewViewModel(
    val retailersRepository: RetailerRepository2,
    val folderRepository: FolderRepository,
    val folderConverter: FolderDataSource,
    val navigator: Navigator,
    val folderImpressionTracker: DisplayRepository,
    eventRouter: EventRouter,
) : ViewModel(), app.layout.Callbacks {

    init {
        // Runs once per ViewModel instance at construction, so the view-open event is not repeated
        // by start() or stop().
        eventRouter.trackViewOpen(AnalyticsScreen.SearchOverview, AnalyticsScreen.HomeDiscover, null)
    }

    override fun start() {}

    override fun stop() {}

    /**
     * Collectors get two empty lists until the combined upstream emits. The state lives in
     * viewModelScope until the ViewModel is cleared.
     */
    val overviewState: StateFlow<OverviewViewState> = kotlin.run {
        val folders = folderRepository.source.observe()
        // With mapLatest, a newer folder list cancels the transform still running for the previous
        // one.
        val latestFolders = FolderSettings(folders, 0).mapLatest(SuspendBlock(null, this, 1))
        FlowOperator(
            flow(FlowBlock(this, null, 22)),
            latestFolders,
            OverviewStateLambda(this, null, 0),
            3,
        ).stateIn(viewModelScope, SharingStarted.Companion.b, OverviewViewState(emptyList(), emptyList()))
    }
}
