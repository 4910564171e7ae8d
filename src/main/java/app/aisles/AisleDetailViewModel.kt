/*
 * Backs the aisle detail screen. It builds a PairFactory wired to the injected repositories and
 * the view model scope, starts fetching offers for categoryId, and loads the aisle on a separate
 * coroutine. Both results are merged into one AisleDetailViewState. Navigation, impression
 * tracking and per-retailer offer loading are forwarded to the navigator, the
 * OfferImpressionTracker and the PairFactory.
 */
package app.aisles

import app.analytics.events.AnalyticsScreen
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import impressions.ImpressionTrackingCallbacks
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import location.LocationRepository
import app.folder5.AisleData
import app.folder5.ShoppingBase
import nl.alroren.navigation.routes.Navigator
import app.lists.AisleRepository2
import app.lists.OfferRepository2
import app.retailer.RetailerRepository2
import app.aisles.PairFactory
import app.callbacks2.OfferImpressionTracker
import app.folder5.OfferId
import app.folder5.RetailerId
import nl.alroren.navigation.routes.Destination

import java.util.ArrayList

class AisleDetailViewModel(
        categoryId: String,
        val aisleId: ShoppingBase,
        val navigator: Navigator,
        offerRepository: OfferRepository2,
        retailersRepository: RetailerRepository2,
        val aisleRepository: AisleRepository2,
        locationRepository: LocationRepository,
        val offerImpressionTracker: OfferImpressionTracker,
) : ViewModel(), ImpressionTrackingCallbacks {

    /**
     * Holds the loaded aisle and is null until getAisle returns; aisleFlow carries the same value
     * into viewState.
     */
    var aisle: AisleData? = null

    private val aisleFlow = MutableStateFlow<AisleData?>(null)

    val offerStore: PairFactory

    val viewState: StateFlow<AisleDetailViewState>

    init {
        val scope = viewModelScope
        // The factory's fields are assigned here, before fetchOffers is launched and before the
        // combine below subscribes to retailersAndOffers.
        offerStore = PairFactory().also {
            it.coroutineScope = scope
            it.offerRepository = offerRepository
            it.retailersRepository = retailersRepository
            it.locationRepository = locationRepository
            it.items = ArrayList()
            it.retailersAndOffers = MutableStateFlow(emptyList())
        }

        // Tags impressions reported from this screen as coming from Aisles.
        offerImpressionTracker.origin = AnalyticsScreen.Aisles
        scope.launch { offerStore.fetchOffers(categoryId) }
        // The aisle arrives on its own coroutine; each mapped state is rebuilt when either the
        // offers or the aisle emit.
        viewModelScope.launch {
            aisle = aisleRepository.getAisle(aisleId)
            aisleFlow.value = aisle
        }
        // Both inputs are StateFlows and hold a value at once, so combine emits right away with a
        // null aisle and an empty list. That replaces the initial loading state with isLoading
        // false before the aisle or the offers arrive.
        viewState = combine(offerStore.retailersAndOffers, aisleFlow) { retailersAndOffers, loadedAisle ->
                    AisleDetailViewState(loadedAisle, retailersAndOffers, false)
                }
                .stateIn(viewModelScope, SharingStarted.Eagerly, AisleDetailViewState(
                        aisle = null,
                        retailersAndOffers = emptyList(),
                        true
                ))
    }

    /**
     * Impression tracking starts and stops with the screen's start and stop callbacks.
     */
    override fun start() = offerImpressionTracker.start()
    override fun stop() = offerImpressionTracker.stop()

    fun onBackClicked() = navigator.goBack()

    fun onOfferClick(id: OfferId) = navigator.navigateTo(Destination.OfferDetails(id, AnalyticsScreen.Aisles))

    fun navigateToRetailerPage(id: RetailerId) = navigator.navigateTo(Destination.RetailerDetails(id, AnalyticsScreen.Aisles))

    /** The screen asks for a retailer's offers of this aisle when its row shows. */
    fun onLoadOffers(id: RetailerId) = offerStore.loadOffers(aisleId, id)

    fun onOfferVisibilityChanged(id: OfferId, visible: Boolean) = offerImpressionTracker.onOfferVisibilityChanged(id, visible)
}
