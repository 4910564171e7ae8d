package app.category

import ads.AdConfigRepository
import analytics.AnalyticsTracker
import analytics.ImpressionContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads5.Aisle
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.callbacks2.DisplayRepository
import app.callbacks2.OfferImpressionTracker
import app.categories.LocationSaver
import app.categories.PostalCodeRepository
import app.folder3.FolderLauncher
import app.folder5.AdInfo
import app.folder5.AisleData
import app.folder5.AisleId
import app.folder5.BaseOffer
import app.folder5.EditionId
import app.folder5.Folder
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.VersionId
import app.folder6.FolderDataSource
import app.layout.Callbacks
import app.lists.OfferRepository2
import app.offers.AllRetailersFilter
import app.retailer.RetailerRepository2
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import location.LocationRepository
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import retailer.model.CategoryDetailsData
import retailer.model.RetailerData
import ads.TargetedAdConfig

/**
 * The page of the retailer category [categoryId]: its folders for the saved postal code, the
 * offers of its aisles at its retailers, and its retailers. The category loads again whenever the
 * postal code changes; folders shown are reported as impressions.
 */
class CategoryDetailsViewModel(
    val categoryId: String,
    val retailersRepository: RetailerRepository2,
    private val offerRepository: OfferRepository2,
    val locationRepository: LocationRepository,
    private val folderDataSource: FolderDataSource,
    val adConfigRepository: AdConfigRepository,
    private val locationManagerImpl: PostalCodeRepository,
    private val navigateToRegionalFolderHelper: FolderLauncher,
    val navigator: Navigator,
    val folderImpressionTracker: DisplayRepository,
    private val offerImpressionTracker: OfferImpressionTracker,
    private val eventRouter: EventRouter,
) : ViewModel(), Callbacks, LocationSaver {

    private val state = MutableStateFlow(CategoryDetailsViewState())
    val stateFlow: StateFlow<CategoryDetailsViewState> = state

    init {
        viewModelScope.launch {
            locationRepository.location.map { it.postalCode }.distinctUntilChanged().collectLatest { load(it) }
        }
    }

    /** The category details last loaded; null before the first load, or when the category was not found. */
    val retailerIdFlow = MutableStateFlow<CategoryDetailsData?>(null)

    /**
     * Loads the category near [postalCode], then the offers of each of its aisles at the category's
     * retailers; the page is built (CategoryViewStateBuilder) with the aisles loading and again
     * once they have loaded.
     */
    private suspend fun load(postalCode: String?) {
        state.value = state.value.copy(isLoading = true)
        val details = retailersRepository.fetchRetailerCategory(categoryId, postalCode.orEmpty())
        retailerIdFlow.value = details
        if (details == null) {
            state.value = state.value.copy(isLoading = false, postalCode = postalCode)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val folders = folderDataSource.convert(details.folders as List<Folder>)
        folderImpressionTracker.trackImpressions(folders.map { it.folder.versionId }, ImpressionContext(AnalyticsScreen.Category, null, null))
        val adConfig = adConfigFor(details, 0)
        val aisleAdConfig = adConfigFor(details, 1)
        suspend fun show(aisles: List<AisleViewData>) {
            val built = CategoryViewStateBuilder(this, false, state.value.selectedTab, details, folders, aisles, adConfig, aisleAdConfig, postalCode).build()
            // A tab chosen while the page was being built (it fetches the offers) stays chosen.
            state.value = built.copy(selectedTab = state.value.selectedTab)
        }
        val aisles = details.aisles.filterIsInstance<AisleData>().map { AisleViewData(true, it.id, it.name, emptyList()) }
        show(aisles)
        val retailers = details.retailers.filterIsInstance<RetailerData>().map { it.name }.toSet()
        show(coroutineScope { aisles.map { aisle -> async { aisle.copy(isLoading = false, hasLoaded = true, offers = aisleOffers(aisle.aisleId, retailers, postalCode)) } }.awaitAll() })
    }

    /** The ad config of the category's folders (kind 0) or of its offers (any other kind), through CategoryFlowMapper. */
    private suspend fun adConfigFor(details: CategoryDetailsData, kind: Int): TargetedAdConfig? {
        var config: TargetedAdConfig? = null
        CategoryFlowMapper({ config = it }, this, kind).emit(details)
        return config
    }

    /** The offers of the aisle at the category's [retailers], near [postalCode]. */
    private suspend fun aisleOffers(aisleId: AisleId, retailers: Set<String>, postalCode: String?): List<BaseOffer> =
        offerRepository.getOffers(aisleId, AllRetailersFilter, postalCode).filterIsInstance<BaseOffer>().filter { it.retailerName in retailers }

    override fun start() = folderImpressionTracker.start()

    override fun stop() = folderImpressionTracker.stop()

    override suspend fun savePostalCode(postalCode: String): Boolean = locationManagerImpl.savePostalCode(postalCode)

    fun onClose() = navigator.goBack()

    fun onTabChanged(tab: Int) {
        state.value = state.value.copy(selectedTab = tab)
    }

    /** The folder opens with its place among the category's folders (-1 when it is not among them). */
    fun onOpenFolder(versionId: VersionId) {
        val position = state.value.folders.indexOfFirst { it.folder.versionId == versionId }
        navigator.navigateTo(Destination.FolderDetails(id = versionId, folderPosition = position, source = AnalyticsScreen.Category))
    }

    fun onOpenRetailer(retailerId: RetailerId) = navigator.navigateTo(Destination.RetailerDetails(retailerId, AnalyticsScreen.Category))

    fun onOpenOffer(offerId: OfferId) = navigator.navigateTo(Destination.OfferDetails(offerId, AnalyticsScreen.Category))

    /**
     * Loads the offers of the aisle at the category's retailers, near the postal code the page was
     * loaded for; an aisle that loaded with no offers is then left out.
     */
    fun onLoadAisleData(aisleId: AisleId) {
        updateAisle(aisleId) { it.copy(isLoading = true) }
        viewModelScope.launch {
            val offers = aisleOffers(aisleId, state.value.retailers.map { it.name }.toSet(), state.value.postalCode)
            updateAisle(aisleId) { it.copy(isLoading = false, hasLoaded = true, offers = offers) }
            state.value = state.value.copy(aisles = state.value.aisles.filterNot { it is Aisle && it.aisle.hasLoaded && it.aisle.offers.isEmpty() })
        }
    }

    private fun updateAisle(aisleId: AisleId, change: (AisleViewData) -> AisleViewData) {
        state.value = state.value.copy(aisles = state.value.aisles.map { if (it is Aisle && it.aisle.aisleId == aisleId) Aisle(change(it.aisle)) else it })
    }

    fun onAisleClick(aisleId: AisleId) = navigator.navigateTo(Destination.AisleDetails(categoryId, aisleId))

    fun onVisibleIndicesChanged(first: Int, last: Int) = folderImpressionTracker.onVisibleIndicesChanged(first, last)

    /** eventRouter must be an AnalyticsTracker, as for the other ad events, or the cast throws. */
    fun onAdClicked(adId: String) = (eventRouter as AnalyticsTracker).trackAdClicked(AdInfo.MID1, adId, AnalyticsScreen.Category)

    fun onAdImpression(adId: String) = (eventRouter as AnalyticsTracker).trackAdImpression(AdInfo.MID1, adId, AnalyticsScreen.Category)

    fun onAdNotFilled() = (eventRouter as AnalyticsTracker).trackAdNotFilled(AdInfo.MID1, AnalyticsScreen.Category)

    fun onOfferVisibilityChanged(offerId: OfferId, visible: Boolean) = offerImpressionTracker.onOfferVisibilityChanged(offerId, visible)

    fun onValidateLocation(postalCode: String): Boolean = locationManagerImpl.matchesPostalCodeFormat(postalCode)

    /** A saved postal code reloads the category through the location it changes. */
    suspend fun onSavedLocation(postalCode: String) {
        savePostalCode(postalCode)
    }

    fun onGetCoordinatesClicked(locationProvider: FusedLocationProviderClient) =
        locationManagerImpl.requestLocation(locationProvider)

    /** Opens the version of [editionId] for [postalCode]; [onNotFound] runs when it has none. */
    fun navigateToFolderWhenReady(editionId: EditionId, postalCode: String, onNotFound: () -> Unit) {
        viewModelScope.launch { navigateToRegionalFolderHelper.openFolder(editionId, postalCode, onNotFound) }
    }

    fun resetPostalCode() = locationManagerImpl.clearLocation()
}
