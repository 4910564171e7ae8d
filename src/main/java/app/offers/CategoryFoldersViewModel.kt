package app.offers

import app.folder.FolderRepository
import app.folder5.Ordering
import app.callbacks2.DisplayRepository
import app.folder6.FolderDataSource
import app.retailer.RetailerRepository2
import app.location.LocationRepository
import app.analytics.events.EventRouter
import app.blocks.ProviderLambda
import database.FlowOperator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.RetryTrigger
import nl.alroren.navigation.routes.Navigator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class CategoryFoldersViewModel(
    categoryId: String,
    val navigator: Navigator,
    val retailersRepository: RetailerRepository2,
    locationRepository: LocationRepository,
    val folderConverter: FolderDataSource,
    val folderRepository: FolderRepository,
    val eventRouter: EventRouter,
    val folderImpressionTracker: DisplayRepository,
) : ViewModel(), app.layout.Callbacks {

    /**
     * Starts as null, which is kept distinct from an empty query.
     */
    val query: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * Folders are ordered by NAME_ASC until another ordering is set.
     */
    val ordering: MutableStateFlow<Ordering> = MutableStateFlow(Ordering.NAME_ASC)

    override fun start() {}

    override fun stop() {}

    /**
     * Must stay declared above searchResults. Property initializers run in order, so reading it
     * earlier would see null.
     */
    val foldersFlow: FlowOperator = FlowOperator(locationRepository.location, this, categoryId, 1)

    /**
     * Must stay declared above uiState, which reads it during initialization.
     */
    val retryTrigger: RetryTrigger = RetryTrigger()

    /**
     * Emits only after location, ordering, foldersFlow and the fourth flow have each emitted.
     * mapLatest cancels a fetch still running when any of them changes.
     */
    val searchResults: Flow<SearchAllFoldersViewState> = combine(
        locationRepository.location,
        ordering,
        this.foldersFlow,
        FetchLambda(4, null),
    ).mapLatest(FolderFetchLambda(this, null))

    /**
     * Reports LoadState.Loading until the first search result arrives.
     */
    val uiState: StateFlow<LoadState<SearchAllFoldersViewState>> = RetryTrigger.retryableFlow(retryTrigger, ProviderLambda(this, 15))
        .stateIn(viewModelScope, SharingStarted.Companion.b, LoadState.Loading)
}
