package app.dnr

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.analytics.trackEvent
import app.callbacks2.DarkModeHolder as DnrImpressionTracker
import app.layout.Callbacks as ImpressionLifecycle
import app.listcontext.ShoppingListRepository
import app.schedule.week.AisleWeekFormatter
import app.schedule.week.WeekBounds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.alroren.data.greenfield.Offer
import nl.alroren.data.greenfield.repositories.OfferRepository
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.routes.MessageKeys
import nl.alroren.navigation.routes.Navigator

class DnrOverviewViewModel(
    private val retailerSlug: String,
    private val offerRepository: OfferRepository,
    internal val shoppingListsRepository: ShoppingListRepository,
    private val navigator: Navigator,
    private val dnrFilteringManager: AisleWeekFormatter,
    private val dnrTimerManagerImpl: DnrTimerManagerImpl,
    private val dnrImpressionTracker: DnrImpressionTracker,
    private val eventRouter: EventRouter,
) : ViewModel(), DnrTimerManager by dnrTimerManagerImpl, ImpressionLifecycle {

    private var lastScrollIndex = 0
    private var offersTracked = false

    /**
     * Holds the current week number from weekOfWeekBasedYear.
     */
    private val currentWeekState =
        MutableStateFlow(WeekBounds.today.get(dnrFilteringManager.weekFields.weekOfWeekBasedYear()))

    private val pendingCategorySelections = ArrayList<String>()

    private val _selectedWeeks = MutableStateFlow<List<String>>(emptyList())
    private val _loadState = MutableStateFlow<Map<String, LoadState<*>>>(emptyMap())

    internal val _offerStates = MutableStateFlow<Map<String, LoadState<Offer>>>(emptyMap())
    private val offerStatesFlow = _offerStates.asStateFlow()
    private val _menuSelection = MutableStateFlow(MetaInfo())
    val menuSelection = _menuSelection.asStateFlow()
    val _selectedTabIndexFlow = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    private val pendingItems = ArrayList<Any>()

    val refreshRequestedOverview = mutableStateOf(false)
    val selectedTabIndex = mutableIntStateOf(0)

    /**
     * All four sources are StateFlows, so combine emits at once. WhileSubscribed(2) keeps the
     * upstream alive for 2 ms after the last subscriber leaves. Until the first emission, state
     * holds an empty NewDnrUiState.
     */
    val state =
        combine(
            _selectedWeeks.asStateFlow(),
            _loadState.asStateFlow(),
            offerStatesFlow,
            menuSelection,
        ) { selectedWeeks, loadState, offerStates, menu ->
            NewDnrUiState(selectedWeeks, loadState, offerStates, menu)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(2),
            NewDnrUiState(emptyList(), emptyMap(), emptyMap(), MetaInfo()),
        )

    init {
        navigator.observeMessage(MessageKeys.AddToListResult.key)
            .onEach {
                // Rechecks every known offer. Only keys whose state is Loaded are refreshed.
                offerStatesFlow.value.keys.forEach { key -> updateOfferListState(key) }
            }.launchIn(viewModelScope)
        navigator.observeMessage(MessageKeys.DnrAisleFilterClosed.key)
            .drop(1)
            .onEach {
                _loadState.value = emptyMap()
            }.launchIn(viewModelScope)
        navigator.observeMessage(MessageKeys.DnrWeekFilterClosed.key)
            .drop(1)
            .onEach {
                _loadState.value = emptyMap()
            }.launchIn(viewModelScope)

        dnrFilteringManager._currentWeekState.value =
            WeekBounds.today.get(dnrFilteringManager.weekFields.weekOfYear())
        dnrFilteringManager.aislesFlow
            .onEach {
                // Any aisle change clears the load state.
                _loadState.value = emptyMap()
            }.launchIn(viewModelScope)
        // The count uses the reference date for the week-based week. A failed result counts as 0.
        offerRepository.getOfferCountFlow(
            retailerSlug,
            null,
            WeekBounds.referenceDate.get(dnrFilteringManager.weekFields.weekOfWeekBasedYear()),
        ).map { result ->
            result.getOrDefault(0)
        }.onEach { count ->
            _selectedTabIndexFlow.update { selection ->
                selection
                    .mapValues { entry -> entry.value || count > 0 }
            }
        }.launchIn(viewModelScope)
        // Sent once per ViewModel, at creation.
        (eventRouter as analytics.AnalyticsTracker).trackDnrOpen(retailerSlug)

        viewModelScope.launch {
            AislesLoadingJob(this@DnrOverviewViewModel).invoke()
        }
    }

    private val filterTabMap = LinkedHashMap<String, Boolean>()

    override fun start() {
        dnrImpressionTracker.start()
    }

    override fun stop() {
        dnrImpressionTracker.stop()
    }

    /**
     * Missing, loading or failed entries are ignored. Each refresh runs in its own coroutine, so
     * several refreshes can finish in any order.
     */
    internal fun updateOfferListState(s: String) {
        val currentState = offerStatesFlow.value[s]
        if (currentState is LoadState.Loaded) {
            val offer = currentState.result as Offer
            viewModelScope.launch {
                LoadOfferListState(this@DnrOverviewViewModel, s, offer).invoke()
            }
        }
    }

    // Reports the overview as seen only once per ViewModel
    fun markOverviewSeen() {
        // refreshRequestedOverview doubles as the seen flag. After the first call it is true, and
        // later calls return here.
        if (refreshRequestedOverview.value) return
        eventRouter.trackEvent(
            AnalyticsScreen.DnrOverview,
            mapOf(AnalyticsParam.RETAILER_NAME to retailerSlug),
            AnalyticsEvent.DNR_SEEN,
        )
        refreshRequestedOverview.value = true
    }

    override fun onCleared() {
        // Removes this retailer's filters from the shared filtering manager so they do not outlive
        // the screen.
        dnrFilteringManager.retailerFilters.remove(retailerSlug)
        super.onCleared()
    }
}
