package app.category

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.ImpressionContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.callbacks2.DisplayRepository
import app.callbacks2.OfferImpressionTracker
import app.ads5.Aisle
import app.folder5.AisleId
import app.folder5.BaseOffer
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.VersionId
import app.folder6.FolderDataSource
import app.lists.OfferRepository2
import app.offers.RetailerFilter
import app.retailer.RetailerRepository2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import location.LocationRepository
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import retailer.model.RetailerDetailData

/**
 * The retailer page, reached from [source]: the retailer by id, by perma name or as the retailer of
 * an offer, with its folders for the saved postal code and the aisles of its category. Opening a folder, an offer or the stores
 * goes through the navigator; the folders shown are reported as impressions.
 */
class CategoryViewModel(
    private val source: AnalyticsScreen,
    private val retailerRepository: RetailerRepository2,
    private val offerRepository: OfferRepository2,
    private val locationRepository: LocationRepository,
    private val folderDataSource: FolderDataSource,
    val navigator: Navigator,
    val folderImpressionTracker: DisplayRepository,
    val offerImpressionTracker: OfferImpressionTracker,
    private val eventRouter: EventRouter,
) : ViewModel() {

    fun retailerDataForRetailer(retailerId: RetailerId): StateFlow<RetailerContentViewState> =
        load(RetailerContentViewState(retailerId)) { retailerRepository.fetchRetailer(retailerId, it) }

    fun retailerDataForPermaName(permaName: String): StateFlow<RetailerContentViewState> =
        load(RetailerContentViewState()) { retailerRepository.fetchRetailerByPermaname(permaName, it) }

    /** The retailer of the offer; an offer that cannot be found leaves no retailer either. */
    fun retailerDataForOffer(offerId: OfferId): StateFlow<RetailerContentViewState> =
        load(RetailerContentViewState()) { postalCode ->
            offerRepository.fetchOffer(offerId)?.retailerId?.let { retailerRepository.fetchRetailer(it, postalCode) }
        }

    /** The page being shown: the state of the last retailer asked for. */
    private var page: MutableStateFlow<RetailerContentViewState>? = null

    /** Loads the retailer with the saved postal code (empty when none is saved) and tracks its opening once. */
    private fun load(initial: RetailerContentViewState, fetch: suspend (String) -> RetailerDetailData?): StateFlow<RetailerContentViewState> {
        val state = MutableStateFlow(initial)
        page = state
        viewModelScope.launch {
            val details = fetch(locationRepository.location.value.postalCode.orEmpty())
            if (details == null) {
                state.value = initial.copy(isLoading = false)
                return@launch
            }
            eventRouter.trackScreenEvent(
                source,
                AnalyticsEvent.RETAILER_OPEN,
                mapOf(
                    AnalyticsParam.RETAILER_NAME to (details.permaName ?: ""),
                    AnalyticsParam.CATEGORY_NAME to (details.category?.permaName ?: ""),
                ),
            )
            val folders = folderDataSource.convert(details.folders)
            folderImpressionTracker.trackImpressions(folders.map { it.folder.versionId }, ImpressionContext(AnalyticsScreen.Retailer))
            val aisles = details.aisles.map { Aisle(AisleViewData(false, it.id, it.name, emptyList())) }
            state.value = RetailerContentViewState(details.id, false, details.name, details.logoUrl, folders, aisles)
        }
        return state
    }

    fun onClose() = navigator.goBack()

    /** A folder without a version (a regional one) has nothing to open here. */
    fun onOpenFolder(versionId: VersionId?) {
        versionId ?: return
        navigator.navigateTo(Destination.FolderDetails(id = versionId, source = AnalyticsScreen.Retailer))
    }

    fun onOpenStores(retailerId: RetailerId) = navigator.navigateTo(Destination.RetailerLocationOverview(retailerId))

    fun onOpenOffer(offerId: OfferId) = navigator.navigateTo(Destination.OfferDetails(offerId, AnalyticsScreen.Retailer))

    /** Loads the offers of the aisle at this retailer, near the saved postal code; a failed query gives none. */
    fun onLoadData(aisleId: AisleId) {
        val state = page ?: return
        val retailer = state.value.name ?: return
        state.updateAisle(aisleId) { it.copy(isLoading = true) }
        viewModelScope.launch {
            val offers = offerRepository.getOffers(aisleId, RetailerFilter(retailer), locationRepository.location.value.postalCode)
            state.updateAisle(aisleId) { it.copy(isLoading = false, hasLoaded = true, offers = offers.filterIsInstance<BaseOffer>()) }
        }
    }

    private fun MutableStateFlow<RetailerContentViewState>.updateAisle(aisleId: AisleId, change: (AisleViewData) -> AisleViewData) {
        value = value.copy(aisles = value.aisles.map { if (it is Aisle && it.aisle.aisleId == aisleId) Aisle(change(it.aisle)) else it })
    }

    fun onVisibleIndicesChanged(first: Int, last: Int) = folderImpressionTracker.onVisibleIndicesChanged(first, last)

    fun onOfferVisibilityChanged(offerId: OfferId, visible: Boolean) = offerImpressionTracker.onOfferVisibilityChanged(offerId, visible)
}
