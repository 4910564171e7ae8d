/*
 * Holds the state of a retailer page that is filtered by week. On creation it seeds the week
 * filter with the current week, loads the page once, and reloads on every later week change,
 * cancelling any load still running. loadRetailerPage reads the aisles for feedProvider, waits for
 * a fresh page from the repository, and folds each batch of loaded items into errorState, which
 * serves as the whole screen state. A failure replaces that state with either loading or
 * network-error. start() and stop() forward to the impression tracker.
 */
package app.dnr

import analytics.AnalyticsTracker
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks2.DarkModeHolder
import app.folder5.RetailerId
import app.analytics.events.EventRouter
import app.layout.Callbacks
import app.schedule.week.AisleWeekFormatter
import app.schedule.week.WeekBounds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.alroren.data.greenfield.RetailerContent
import nl.alroren.data.greenfield.RetailerPageRepository
import nl.alroren.data.greenfield.repositories.OfferRepository
import nl.alroren.navigation.routes.Navigator

class DnrViewModel(
    private val feedProvider: String,
    private val repository: RetailerPageRepository,
    private val offerRepository: OfferRepository,
    private val navigator: Navigator,
    dnrTimerManagerImpl: DnrTimerManagerImpl,
    private val dnrImpressionTracker: DarkModeHolder,
    private val eventRouter: EventRouter,
    private val dnrFilteringManager: AisleWeekFormatter
) : ViewModel(),
    ButtonsKt,
    Callbacks {

    private val startWeek: Int
    private var currentWeek: Int
    private val selectedIndex: MutableIntState
    private val isRefreshing: MutableState<Boolean>
    private val isLoading: MutableStateFlow<Boolean>
    /**
     * Starts in the loading state, so the screen shows loading until the first page has been
     * folded in.
     */
    internal val errorState: MutableStateFlow<DnrScreenState>

    init {
        val now = WeekBounds.today
        val weekFields = dnrFilteringManager.weekFields
        val weekField = weekFields.weekOfWeekBasedYear()
        // startWeek and the aislesState seed below both use week-of-week-based-year.
        startWeek = now.get(weekField)
        currentWeek = startWeek
        selectedIndex = mutableIntStateOf(0)
        val initialLoading = false
        isRefreshing = mutableStateOf(initialLoading)
        isLoading = MutableStateFlow(initialLoading)
        errorState = MutableStateFlow(DnrScreenState(isLoading = true))

        // Update the filteringManager with initial week
        val currentWeekOfYear = now.get(weekField)
        dnrFilteringManager.aislesState.value = currentWeekOfYear

        viewModelScope.launch {
            // drop(1) skips the seed value set above, so the initial page isn't loaded twice. Each
            // later week change cancels the previous load and triggers a reload.
            merge(flowOf(null), dnrFilteringManager.aislesState.drop(1)).collectLatest { loadRetailerPage(it) }
        }
    }

    override fun start() {
        dnrImpressionTracker.start()
    }

    override fun stop() {
        dnrImpressionTracker.stop()
    }

    /**
     * week is passed unchanged to updateRetailerPage; it is null on the first load.
     */
    private suspend fun loadRetailerPage(week: Int?) {
        try {
            // The aisles are read once per load as a snapshot. A change to the aisles alone does
            // not trigger a reload; only a week change does.
            val fixedAisles = dnrFilteringManager.aislesFor(feedProvider).value
            val finalAisles = fixedAisles.map { it.id.toString() }

            // An open event is tracked on every load, so each week change is counted as another
            // open.
            val retailerPageFlow = repository.getRetailerPageFlowCached(RetailerId(feedProvider), finalAisles, viewModelScope)
            (eventRouter as AnalyticsTracker).trackDnrOpen(feedProvider)
            // Skip the cached value and wait for the next page
            val content: RetailerContent = retailerPageFlow
                .drop(1)
                .first()
            // This collection stays active for as long as items keep arriving, so the call does
            // not return on its own. It ends when the outer collectLatest cancels it for the next
            // week.
            content.content.loadedItems.collectLatest { items ->
                errorState.update { it.updateRetailerPage(week, finalAisles, content, items) }
            }
        } catch (e: Throwable) {
            // The exception kind is matched by its simple class name. That one kind resets the
            // screen to loading, and every other throwable shows the network error.
            if (e.javaClass.simpleName == "ChildCancelledException") {
                errorState.value = DnrScreenState(isLoading = true)
            } else {
                errorState.value = DnrScreenState(networkError = true)
            }
        }
    }
}
