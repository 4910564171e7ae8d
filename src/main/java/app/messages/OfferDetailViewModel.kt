package app.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.callbacks2.EventImpressionTracker
import app.device.ResourceStrings
import app.folder5.OfferId
import app.folder5.SnackBarAction
import analytics.ImpressionContext
import app.analytics.events.AnalyticsScreen
import app.folder5.RetailerId
import app.folders.stats.StatsRepository
import app.layout.Callbacks
import app.listcontext.ShoppingListRepository
import app.lists.OfferRepository2
import app.tags.TagRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.MessageKeys
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.scaffold.AppUiController
import java.util.UUID

internal class OfferDetailViewModel(
    private val offerId: OfferId,
    private val repository: OfferRepository2,
    private val navigator: Navigator,
    private val eventRouter: EventRouter,
    val context: RequestBase,
    private val translator: ResourceStrings,
    private val impressionTracker: EventImpressionTracker,
    val shoppingListsRepository: ShoppingListRepository,
    private val uiController: AppUiController,
    val getTagsUseCase: TagRepositoryImpl,
    private val statsRepository: StatsRepository,
    val offerViewDataConverter: OfferViewDataConverter,
) : ViewModel(), Callbacks {

    private var isVisible = false
    private var offerUuid: UUID? = null

    /**
     * Stays loading until the combined flow emits its first state.
     */
    private val uiState = MutableStateFlow(OfferDetailViewState(isLoading = true))
    val publicUiState: StateFlow<OfferDetailViewState> = uiState

    private val isAnyTagFavorite = MutableStateFlow(false)

    private val isOfferOnAnyList = MutableStateFlow(false)

    init {
        // The add-to-list sheet's result (a ShoppingListParser string) becomes an "added to list"
        // or "removed from list" snackbar; any other result is ignored.
        navigator.observeMessage(MessageKeys.AddToListResult.key).onEach { result ->
            when (val action = result?.let(app.folder5.ShoppingListParser::parse)) {
                is app.folder5.Added -> uiController.handleSnackBarAction(
                    SnackBarAction.AddedToList(
                        listId = action.id,
                    ),
                )
                is app.folder5.Deleted -> uiController.handleSnackBarAction(SnackBarAction.RemovedFromList(action.id))
                else -> Unit
            }
        }.launchIn(scope = viewModelScope)

        // Impressions are attributed to this context's impression id.
        impressionTracker.placement = context.impressionUuid
        // Resets the snackbar action before the state flows below start collecting.
        uiController.handleSnackBarAction(SnackBarAction.None)

        viewModelScope.launch {
            // Keeps isAnyTagFavorite current for as long as the ViewModel lives.
            getTagsUseCase(offerId).collect { tags ->
                isAnyTagFavorite.value = tags.any { it.isFavorite }
            }
        }

        viewModelScope.launch {
            // Keeps track of whether the offer is on at least one of the shopping lists
            launch {
                // Recomputed on every list change. any() stops at the first list for which the
                // call returns true.
                shoppingListsRepository.observeLists().collect { lists ->
                    isOfferOnAnyList.value = lists.any { list ->
                        shoppingListsRepository.isOfferListed(list.id, offerId)
                    }
                }
            }

            // combine waits until all five flows have emitted once, then maps again whenever any
            // of them changes. The two local flags start as false, so they never hold it back.
            combine(
                repository.observeOfferFromDatabase(offerId),
                uiController.snackBarAction,
                getTagsUseCase(offerId),
                isOfferOnAnyList,
                isAnyTagFavorite,
            ) { offer, snackBarAction, tags, isOfferOnAnyList, isAnyTagFavorite ->
                OfferDetailStateMapper(this@OfferDetailViewModel).map(
                    offer = offer,
                    snackBarAction = snackBarAction,
                    tags = tags,
                    isOfferOnAnyList = isOfferOnAnyList,
                    isAnyTagFavorite = isAnyTagFavorite,
                )
            }.collect { state ->
                uiState.value = state
            }
        }
    }

    /**
     * Prefers the context's impression id. A non-null value that is not a valid UUID makes
     * fromString throw IllegalArgumentException. Otherwise falls back to offerUuid.
     */
    fun getOfferUuid(): UUID? =
        context.impressionUuid
            ?.let(UUID::fromString)
            ?: offerUuid

    /**
     * Impression tracking runs only between start and stop.
     */
    override fun start() {
        impressionTracker.start()
    }

    override fun stop() {
        impressionTracker.stop()
    }

    fun onBackClicked() = navigator.goBack()

    /** Opens the sheet in which the offer's tags can be kept as favourites. */
    fun addToFavorites() = navigator.navigateTo(Destination.AddTagsToFavoritesDialog(offerId))

    /** The add-to-list sheet for [id], with the folder page and session this screen was opened with. */
    fun onAddToListClicked(id: OfferId) = navigator.navigateTo(
        Destination.AddOfferToShoppingListDialog(
            id,
            context.code,
            context.message,
            context.owner,
            Destination.AddOfferToShoppingListDialog.Origin.OFFER,
        ),
    )

    fun onNavigateToRelatedOffer(id: OfferId) = navigator.navigateTo(Destination.OfferDetails(id, AnalyticsScreen.Offer))

    /** Opens the folder the offer is in, at its page; nothing happens while the offer has no folder. */
    fun navigateToFolder() {
        val offer = uiState.value.offer ?: return
        val folderId = offer.folderVersionId ?: return
        navigator.navigateTo(
            Destination.FolderDetails(folderId, offer.folderPageNumber ?: context.code ?: 0, source = AnalyticsScreen.Offer),
        )
    }

    fun onOpenOfferLink(url: String) = navigator.openInBrowser(url)

    fun onNavigateToRetailer(id: RetailerId) = navigator.navigateTo(Destination.RetailerDetails(id, AnalyticsScreen.Offer))

    /** Shares the offer's description and retailer and tracks the share; nothing while it is not loaded. */
    fun onShareClicked() {
        val offer = uiState.value.offer ?: return
        // A null description becomes an empty string, both in the shared text and in the tracked event.
        val description = offer.description ?: ""
        navigator.share(translator.getFormattedString(nl.galrelor.reclamefolderandroid.R.string.find_in_alroren_app_offer, description, offer.retailerName.orEmpty()))
        (eventRouter as analytics.AnalyticsTracker).trackContentShare("offer", description, AnalyticsScreen.Offer)
    }

    /** The related offers from [first] to [last] are on screen; they count as impressions while shown. */
    fun onVisibleIndicesChanged(first: Int, last: Int) {
        impressionTracker.setData(uiState.value.relatedOffers.orEmpty().map { it.offer.id }, ImpressionContext(AnalyticsScreen.Offer), updateUi = false)
        impressionTracker.onVisibleIndicesChanged(first, last)
    }

    /** Shows the offer's image enlarged over the screen. */
    fun onShowOverLayClick() = navigator.navigateTo(Destination.OfferDetailsOverlay(offerId = offerId))

    fun onNavigateToList(listId: ShoppingListId) = navigator.navigateTo(Destination.ShoppingListDetails(listId))

    /** Puts the offer on [listId] again (the snackbar's undo of a removal) through the add-to-list sheet. */
    fun onAddToList(listId: ShoppingListId) = onAddToListClicked(offerId)

    /**
     * The snackbar has been shown: the action is cleared, and whether the offer is on a list is
     * read again, since the action changed it.
     */
    fun checkOfferOnLists() {
        uiController.handleSnackBarAction(SnackBarAction.None)
        viewModelScope.launch {
            isOfferOnAnyList.value = shoppingListsRepository.observeLists().first().any { list ->
                shoppingListsRepository.isOfferListed(list.id, offerId)
            }
        }
    }
}
