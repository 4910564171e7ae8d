/*
 * Drives the offers screen. It keeps the category list, the selected index and id, and a loading
 * flag in state flows, then combines them with the aisle controller's aisle views and loading
 * state into one OffersViewState per emission. loadCategories fills the list and selection first,
 * because loadAisles does nothing while no category id is selected. Ad views are built once from
 * the fetched ad config and placed between list items at fixed positions.
 */
package app.aisles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ads.AdConfigRepository
import ads.AdConfigs
import ads.AdView
import ads.OffersOverview
import ads.TargetedAdConfig
import app.ads5.AdSlot as AdSlot2
import app.ads5.Aisle as Aisle2
import app.ads5.AisleListItem
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.callbacks2.OfferImpressionTracker
import app.category.AisleController
import app.category.AisleViewData
import app.folder5.AdInfo
import app.folder5.AdInfo.MID1
import app.folder5.AdInfo.MID2
import app.folder5.AdInfo.MID3
import app.folder5.AdInfo.MID4
import app.folder5.AdInfo.MID5
import app.folder5.AisleData
import app.folder5.AllAisles
import app.jobs.BackgroundJobContinuation
import app.layout.Callbacks
import app.lists.OfferRepository2
import app.location.LocationRepository
import app.retailer.RetailerRepository2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.math.max
import analytics.AnalyticsTracker
import app.folder5.AisleId
import app.folder5.OfferId
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import retailer.model.CategoryData

class OffersViewModel(
    private val retailersRepository: RetailerRepository2,
    private val locationRepository: LocationRepository,
    offerRepository: OfferRepository2,
    private val navigator: Navigator,
    private val eventRouter: EventRouter,
    private val offerImpressionTracker: OfferImpressionTracker,
    private val adConfigRepository: AdConfigRepository,
) : ViewModel(), Callbacks {

    /**
     * Its aisleViews and isLoading flows are two of the five inputs of uiState, and updateAisles
     * and loadAisle change them.
     */
    private val offerFlow = AisleController(
        viewModelScope,
        offerRepository,
        locationRepository
    )
    
    private val retailerOffers: MutableStateFlow<List<CategoryData>> = MutableStateFlow(emptyList())
    /**
     * retailerOffers is still empty here, so this always starts as null until loadCategories or
     * onCategoryClicked sets it.
     */
    private val selectedRetailer = MutableStateFlow<String?>(retailerOffers.value.firstOrNull()?.id)
    
    private val selectedIndex = MutableStateFlow(0)
    private val isLoadingFlag = MutableStateFlow(true)
    
    /**
     * A plain var, not a flow. The combine lambda reads it on each emission, so a new value only
     * appears once one of the combined flows emits again.
     */
    private var aisles = listOf<AdView>()
    
    /**
     * Started eagerly with an empty, loading state. The whole item list is rebuilt on every
     * emission of any of the five flows.
     */
    val uiState = kotlinx.coroutines.flow.combine(
        retailerOffers,
        selectedIndex,
        offerFlow.aisleViews,
        isLoadingFlag,
        offerFlow.isLoading
    ) { fetchedOffers, activeIndex, offers, showLoading, displayHeader ->
        val entries = offers.mapTo(arrayListOf<AisleListItem>(), ::Aisle2)
        val mutableEntries = entries.toMutableList()
        // Read directly rather than combined, so each emission uses the id current at that moment.
        val activeId = selectedRetailer.value
        if (activeId != null) {
            val displayTitle = if (mutableEntries.isEmpty()) {
                // first throws if no fetched category has this id, so the selected id must be in
                // the list.
                fetchedOffers.first { it.id == activeId }.name
            } else {
                "Alle aanbiedingen"
            }
            // Fetched again on every emission while a category is selected.
            val offers = retailersRepository.fetchOffers(activeId)
            // The all-offers aisle always goes last, after the controller's aisles.
            mutableEntries.add(
                Aisle2(
                    AisleViewData(
                        isLoading = false,
                        aisleId = AllAisles,
                        aisleName = displayTitle,
                        offers = offers
                    )
                )
            )
        }

        // Ads are inserted only while the controller's isLoading is true. Otherwise the list is
        // returned unfiltered and without ads.
        if (displayHeader) {
            // Keeps non-aisle items and aisles still loading, and drops aisles that finished with
            // no offers.
            val visibleEntries = mutableEntries
                .filter { it !is Aisle2 || it.aisle.isLoading || it.aisle.offers.isNotEmpty() }
                .toMutableList()
            // At least one ad is shown, even when every ad position lies past the end of the list
            val adCount = aisles.count { it.position <= visibleEntries.size }

            // Ascending order matters, because each insert shifts later indices: a position counts
            // the ads already placed before it. With 14 entries, adCount is 2, so ads go in at
            // index 6 and then index 12. With 3 entries, the ad at 6 is clamped to index 3.
            aisles
                .sortedBy { it.position }
                .take(max(1, adCount))
                .forEach {
                    val index = if (it.position > visibleEntries.size) visibleEntries.size else it.position
                    visibleEntries.add(index, AdSlot2(it))
                }

            mutableEntries.clear()
            mutableEntries.addAll(visibleEntries)
        }
        
        OffersViewState(
            categories = fetchedOffers,
            selection = activeIndex,
            aisles = mutableEntries,
            isLoading = showLoading
        )
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, OffersViewState(emptyList(), 0, emptyList(), true))

    init {
        offerImpressionTracker.origin = AnalyticsScreen.Offers
        
        viewModelScope.launch {
            // Launched at once with this view model, before the location and ad coroutines.
            BackgroundJobContinuation(this@OffersViewModel).emit(Unit)
        }
        // Each active location reloads the aisles, and collectLatest cancels an unfinished load
        // when a newer location arrives.
        viewModelScope.launch { locationRepository.activeLocation.collectLatest { loadAisles() } }
        
        viewModelScope.launch {
            // Five slots at positions 6, 12, 18, 24 and 30, assigned once when the config is
            // fetched.
            val adsConfig = adConfigRepository.fetchAdConfig(OffersOverview.OFFERS_OVERVIEW)
            val targetedAds = listOf(
                AdView(MID1, adsConfig.withRetailerName(MID1), 6),
                AdView(MID2, adsConfig.withRetailerName(MID2), 12),
                AdView(MID3, adsConfig.withRetailerName(MID3), 18),
                AdView(MID4, adsConfig.withRetailerName(MID4), 24),
                AdView(MID5, adsConfig.withRetailerName(MID5), 30),
            )
            
            aisles = targetedAds
        }
    }

    private suspend fun AdConfigs.withRetailerName(
        lowToHigh: AdInfo,
    ): TargetedAdConfig? {
        // first on a StateFlow returns the current list at once, so before categories load the
        // retailer name is null.
        val retailers = retailerOffers.first()
        val category = retailers.firstOrNull { it.id == selectedRetailer.value }
        return findConfigForSlot(
            slot = lowToHigh,
            retailerName = category?.name,
            retailerCode = selectedRetailer.value
        )
    }

    override fun start() {
        offerImpressionTracker.start()
    }

    override fun stop() {
        offerImpressionTracker.stop()
    }

    /** The retailer categories by position, the first one selected, then the aisles of the selected one. */
    internal suspend fun loadCategories() {
        // A failed fetch becomes an empty list.
        val categories = retailersRepository.fetchRetailerCategories(sortByPosition = true).getOrNull().orEmpty()
        // selectedIndex is kept, so a reload stays at the same position. An index past the end
        // gives a null id.
        selectedRetailer.value = categories.getOrNull(selectedIndex.value)?.id
        // The id is set before the list, so the emission caused by the new list already finds a
        // matching id.
        retailerOffers.value = categories
        // With no categories there is nothing to load, so only the loading flag is cleared.
        if (categories.isEmpty()) isLoadingFlag.value = false else loadAisles()
    }

    /** The aisles of the selected category near the active postal code; nothing before a category is selected. */
    private suspend fun loadAisles() {
        // Returning here leaves isLoadingFlag as it was.
        val categoryId = selectedRetailer.value ?: return
        val postalCode = locationRepository.activeLocation.value.postalCode.orEmpty()
        val category = retailersRepository.fetchRetailerCategory(categoryId, postalCode)
        // Only AisleData entries reach the controller.
        offerFlow.updateAisles(categoryId, category?.name, category?.aisles.orEmpty().filterIsInstance<AisleData>()) {}
        isLoadingFlag.value = false
    }

    fun onCategoryClicked(category: CategoryData) {
        val index = retailerOffers.value.indexOf(category)
        // An unknown category or a tap on the current one does nothing.
        if (index < 0 || index == selectedIndex.value) return
        // Id and loading flag are set before the index, so the emission caused by the index change
        // shows the new selection as loading.
        selectedRetailer.value = category.id
        isLoadingFlag.value = true
        selectedIndex.value = index
        viewModelScope.launch { loadAisles() }
    }

    fun onLoadAisleData(aisleId: AisleId) = offerFlow.loadAisle(aisleId)

    fun onOfferClick(offerId: OfferId) = navigator.navigateTo(Destination.OfferDetails(offerId, AnalyticsScreen.Offers))

    /** The aisle's page within the selected category. */
    fun onAisleClick(aisleId: AisleId) {
        selectedRetailer.value?.let { navigator.navigateTo(Destination.AisleDetails(it, aisleId)) }
    }

    fun onAdClicked(adId: String) {
        (eventRouter as? AnalyticsTracker)?.trackAdClicked(MID1, adId, AnalyticsScreen.Offers)
    }

    fun onAdImpression(adId: String) {
        (eventRouter as? AnalyticsTracker)?.trackAdImpression(MID1, adId, AnalyticsScreen.Offers)
    }

    fun onAdNotFilled() {
        (eventRouter as? AnalyticsTracker)?.trackAdNotFilled(MID1, AnalyticsScreen.Offers)
    }

    fun onOfferVisibilityChanged(offerId: OfferId, visible: Boolean) = offerImpressionTracker.onOfferVisibilityChanged(offerId, visible)
}
