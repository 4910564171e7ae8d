package app.offers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.messages.OfferViewDataConverter
import app.analytics.events.EventRouter
import app.analytics2.FavoritesSync as FavoritesRepository
import items.ItemList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.ImpressionContext
import app.analytics.events.AnalyticsScreen
import app.folder5.OfferDetails
import nl.alroren.navigation.routes.Destination
import kotlinx.coroutines.launch
import location.LocationRepository
import app.folder5.CategoryBrandLabel
import app.folder5.SubscriptionType
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.scaffold.AppUiController
import app.lists.OfferRepository2 as OfferRepository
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
     * arrives. Every emission shows its offers and marks them loaded.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val offerPagingFlow = locationRepository.location
        .flatMapLatest { location -> offerRepository.getTagOffers(tagInfo, location) }
        .onEach { offers -> _viewState.value = _viewState.value.copy(offers = offers, isLoaded = true) }

    /**
     * Collecting with no action keeps the flow running for its onEach effect until viewModelScope
     * is cancelled. This block must stay below offerPagingFlow, which is still null above it.
     */
    init {
        viewModelScope.launch { offerPagingFlow.collect() }
    }

    override fun start() {
        impressionTracker.start()
    }

    override fun stop() {
        impressionTracker.stop()
    }

    /**
     * The tag counts as a favourite while it is among the followed brands and categories; the
     * screen's title is the tag's name. Opening the overview is tracked once.
     */
    init {
        _viewState.value = _viewState.value.copy(tag = tagName)
        eventRouter.trackScreenEvent(AnalyticsScreen.TagOverview, AnalyticsEvent.TAG_OVERVIEW_OPEN, mapOf(AnalyticsParam.TAG_NAME to tagName))
        viewModelScope.launch {
            favoritesRepository.observeSubscriptions().collect { followed ->
                _viewState.value = _viewState.value.copy(isTagFavorite = followed.any { it.brandCategoryId == tagInfo.id })
            }
        }
    }

    fun onBackClicked() = navigator.goBack()

    fun onOfferClicked(offer: OfferDetails) = navigator.navigateTo(Destination.OfferDetails(offer.id, AnalyticsScreen.TagOverview))

    /** Follows the tag, or stops following it when it already is a favourite; following is tracked. */
    fun onFavoriteClicked() {
        viewModelScope.launch {
            if (_viewState.value.isTagFavorite) {
                favoritesRepository.removeSubscription(tagInfo)
            } else {
                favoritesRepository.addSubscription(tagInfo.id, tagInfo.name, tagInfo.type)
                eventRouter.trackScreenEvent(AnalyticsScreen.TagOverview, AnalyticsEvent.TAG_ADDED_TO_FAVORITES, mapOf(AnalyticsParam.TAG_NAME to tagInfo.name))
            }
        }
    }

    /** The offers from [first] to [last] are on screen; they count as impressions while shown. */
    fun onVisibleIndicesChanged(first: Int, last: Int) {
        impressionTracker.setData(_viewState.value.offers.items.map { (it as? OfferDetails)?.id }, ImpressionContext(AnalyticsScreen.TagOverview), updateUi = false)
        impressionTracker.onVisibleIndicesChanged(first, last)
    }
}
