package app.offers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.messages.OfferViewDataConverter
import app.analytics.events.EventRouter
import favorites.FavoritesRepository
import items.ItemList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import location.LocationRepository
import app.folder5.CategoryBrandLabel
import app.folder5.SubscriptionType
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.scaffold.AppUiController
import offers.OfferRepository
import app.layout.Callbacks
import app.listcontext.ShoppingListRepository
import app.callbacks2.EventImpressionTracker

class TagOffersViewModel(
    val tagName: String,
    val tagType: String,
    val tagId: String,
    val navigator: Navigator,
    val offerRepository: OfferRepository,
    private val locationRepository: LocationRepository,
    val offerViewDataConverter: OfferViewDataConverter,
    val favoritesRepository: FavoritesRepository,
    private val listRepository: ShoppingListRepository,
    val eventRouter: EventRouter,
    private val impressionTracker: EventImpressionTracker,
    val uiController: AppUiController
) : ViewModel(),
    Callbacks {

    private val loadingState = MutableStateFlow(0)

    private val _viewState = MutableStateFlow(
        ProductTagOverviewState("", ItemList(), false, null, false)
    )
    val viewState = _viewState

    private val tagInfo: CategoryBrandLabel

    /**
     * Property initializers and init blocks run in declaration order, so tagInfo is assigned
     * before offerPagingFlow can read it.
     */
    init {
        // Unknown tag types fall back to BRAND
        val subscriptionType = SubscriptionType.entries.firstOrNull { it.name == tagType } ?: SubscriptionType.BRAND
        val tag = CategoryBrandLabel(tagId, tagName, subscriptionType, false)

        // The refresh runs in viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch { favoritesRepository.refresh(tag) }
        tagInfo = tag
    }

    /**
     * flatMapLatest cancels the offer request for the previous location as soon as a new location
     * arrives. Every emission clears isLoading.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val offerPagingFlow = locationRepository.location
        .flatMapLatest { location -> offerRepository.getTagOffers(tagInfo, location) }
        .onEach { _viewState.value = _viewState.value.copy(isLoading = false) }

    /**
     * Collecting with no action keeps the flow running for its onEach effect until viewModelScope
     * is cancelled. This block must stay below offerPagingFlow, which is still null above it.
     */
    init {
        viewModelScope.launch { offerPagingFlow.collect() }
    }

    override fun onStart() {
        impressionTracker.start()
    }

    override fun onStop() {
        impressionTracker.stop()
    }
}
