/*
 * Backs an aisle offers screen with two state flows built from repositories. One combines
 * location, aisle, selected filter and sorted retailers, and fetches offers for each new
 * combination. The other wraps the observed aisle in a retryable load state, and when a retailer
 * filter is set it swaps in that retailer's offers. UI callbacks change the filter, navigate or
 * pass visible positions to the impression tracker. At creation it forwards add-to-list results to
 * the event router and starts a list sync.
 */
package app.offers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.events.EventRouter
import app.callbacks2.EventImpressionTracker
import app.categories.LocationRepository
import app.folder5.AisleId
import app.listcontext.ShoppingListRepository
import app.lists.AisleRepository2
import app.lists.OfferRepository2
import app.messages.OfferViewDataConverter
import app.retailer.RetailerRepository2
import app.screen.getFetchAdState
import app.device.ResourceStrings

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import analytics.ImpressionContext
import app.analytics.events.AnalyticsScreen
import app.folder5.OfferDetails
import app.folder5.OfferId
import nl.alroren.navigation.routes.Destination

import nl.galrelor.reclamefolderandroid.R
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.RetryTrigger
import nl.alroren.navigation.routes.MessageKeys
import nl.alroren.navigation.routes.Navigator

@OptIn(ExperimentalCoroutinesApi::class)
class AisleSearchViewModel(
  private val aisleId: AisleId,
  private val categoryId: String,
  private val navigator: Navigator,
  private val aisleRepository: AisleRepository2,
  private val offerRepository: OfferRepository2,
  private val retailersRepository: RetailerRepository2,
  private val offerViewDataConverter: OfferViewDataConverter,
  private val listRepository: ShoppingListRepository,
  locationRepository: LocationRepository,
  translator: ResourceStrings,
  private val offerImpressionTracker: EventImpressionTracker,
  private val eventRouter: EventRouter,
) : ViewModel(),
  getFetchAdState {

  /**
   * Handed to RetryTrigger.retryableFlow, which builds loadState.
   */
  private val retryTrigger = RetryTrigger()
  /**
   * onFilterByRetailer compares the chosen name to this translated text by exact match, so a
   * retailer whose name equals it selects AllFilter instead.
   */
  private val allLabel = translator[R.string.all]
  /**
   * Starts at 0 and only grows, by one per onLoadMoreOffers call.
   */
  private val selectedIndex = MutableStateFlow(0)
  private val isLoading = MutableStateFlow(false)
  /**
   * Read by both screenState and loadState, so every change re-runs both pipelines.
   */
  private val selectedFilter = MutableStateFlow<OfferFilter>(AllFilter)

  /**
   * Cold flow: each new collection, such as screenState restarting after losing its subscribers,
   * calls getAisle again.
   */
  private val queryFlow = flow {
    emit(aisleRepository.getAisle(aisleId))
  }

  /**
   * Drops the previous observeOffers stream and starts a new one on each location change; it holds
   * null until the first list arrives.
   */
  private val offerItems = locationRepository.location
    .flatMapLatest { location -> offerRepository.observeOffers(aisleId, categoryId, location) }
    .stateIn(viewModelScope, SharingStarted.Lazily, null)

  // Rebuilt whenever the location, aisle, filter or retailers change.
  val screenState = run {
    // Fetched once per collection and sorted by name; until the list arrives, combine below has no
    // retailers value, so screenState stays at its default AisleScreenState().
    val retailers = flow { emit(retailersRepository.getRetailers()) }
      .map { it.sortedBy { retailer -> retailer.name } }
      .distinctUntilChanged()
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    // combine emits only once every source has a value. distinctUntilChanged keeps equal states
    // from calling getOffers again. transformLatest cancels a getOffers call still running when a
    // newer state arrives.
    combine(locationRepository.location, queryFlow, selectedFilter, retailers) { location, aisle, filter, retailerList ->
      AisleScreenState(location, aisle, filter, retailerList)
    }
      .distinctUntilChanged()
      .transformLatest { state ->
        emit(state.copy(offers = offerRepository.getOffers(aisleId, state.filter)))
      }
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), AisleScreenState())
  }

  init {
    // Collected for the whole life of the view model, independent of any subscriber to the state
    // flows.
    navigator.observeMessage(MessageKeys.AddToListResult.key)
      .onEach { result -> eventRouter.route(result) }
      .launchIn(viewModelScope)
    // Runs alongside the observation above; nothing in this class waits for the sync to finish.
    viewModelScope.launch {
      listRepository.sync()
    }
  }

  /**
   * Starts as Loading. The aisle is observed only while the state has subscribers; a retailer
   * filter loads that retailer's offers only and marks its name as the selected filter.
   */
  val loadState = RetryTrigger.retryableFlow(retryTrigger) {
    // Loading, error and all-filter states pass through unchanged. Loaded with RetailerFilter("X")
    // becomes Loaded whose offers come from getOffers for that filter and whose
    // selectedFilterLabel is X.
    combine(aisleRepository.observeAisle(aisleId), selectedFilter) { state, filter ->
      val loaded = (state as? LoadState.Loaded)?.result
      if (loaded == null || filter !is RetailerFilter) state
      else LoadState.Loaded(loaded.copy(offers = offerRepository.getOffers(aisleId, filter), selectedFilterLabel = filter.retailer))
    }
  }
    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), LoadState.Loading)

  /**
   * The start and stop hooks required by getFetchAdState do nothing here.
   */
  override fun start() {}

  override fun stop() {}

  fun onBackClicked() = navigator.goBack()

  /** Opens the offer, with the aisle screen as where it was seen. */
  fun onOfferClick(offerId: String) =
    navigator.navigateTo(Destination.OfferDetails(OfferId(offerId, null), AnalyticsScreen.Aisle))

  /** Shows the offers of the retailer of this name only; the all label shows every retailer's again. */
  fun onFilterByRetailer(retailer: String) {
    // A new value re-runs screenState and loadState; setting the same filter again is ignored by
    // the state flow.
    selectedFilter.value = if (retailer == allLabel) AllFilter else RetailerFilter(retailer)
  }

  /** Asks for the next page of offers. */
  fun onLoadMoreOffers() = selectedIndex.update { it + 1 }

  /** Reports the shown offers, from the first to the last visible position, as impressions. */
  fun onVisibleIndicesChanged(firstVisibleIndex: Int, lastVisibleIndex: Int) {
    (loadState.value as? LoadState.Loaded)?.result?.offers?.let { offers ->
      offerImpressionTracker.setData(offers.map { (it as OfferDetails).id }, ImpressionContext(AnalyticsScreen.Aisle), updateUi = false)
    }
    // Runs even when loadState is not Loaded, in which case the tracker keeps whatever ids it was
    // last given.
    offerImpressionTracker.onVisibleIndicesChanged(firstVisibleIndex, lastVisibleIndex)
  }
}

