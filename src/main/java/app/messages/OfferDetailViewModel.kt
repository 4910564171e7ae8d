package app.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.callbacks2.EventImpressionTracker
import app.device.ResourceStrings
import app.folder5.OfferId
import app.folder5.SnackBarAction
import app.folders.stats.StatsRepository
import app.layout.Callbacks
import app.listcontext.ShoppingListRepository
import app.lists.OfferRepository2
import app.tags.TagRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.routes.MessageKeys
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.scaffold.AppUiController
import java.util.UUID

internal class OfferDetailViewModel(
    private val offerId: OfferId,
    private val repository: OfferRepository2,
    private val navigator: Navigator,
    private val eventRouter: EventRouter,
    val context: AdError,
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
        // A ShoppingListId result from the add-to-list flow becomes an "added to list" snackbar;
        // any other result is ignored.
        navigator.observeMessage(MessageKeys.AddToListResult.key).onEach { result ->
            if (result is ShoppingListId) {
                uiController.handleSnackBarAction(
                    SnackBarAction.AddedToList(
                        listId = result,
                    ),
                )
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
                shoppingListsRepository.observeAllLists().collect { lists ->
                    isOfferOnAnyList.value = lists.any { list ->
                        shoppingListsRepository.updateItemNote(list.id, offerId)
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
}
