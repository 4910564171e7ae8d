/*
 * Drives the screen for one stored loyalty card and its removal. Both init blocks launch on
 * viewModelScope and write stateFlow. The second watches the stored cards and publishes the
 * matching one. The first time that card appears, selectRetailerCard resolves its analytics labels
 * into uiState. onRemoveClicked later reads those labels for the removal event.
 */
package app.loyalty.cards

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.folder5.LoyaltyCard2
import app.loyalty.cards.PrideRelRepository
import app.retailer.RetailerRepository2
import app.analytics.events.EventRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.alroren.navigation.routes.Navigator

class LoyaltyCardListViewModel(
    private val retailerId: Int,
    private val prideRelRepository: PrideRelRepository,
    private val navigator: Navigator,
    private val appScope: CoroutineScope,
    private val eventRouter: EventRouter,
    private val retailerRepository: RetailerRepository2
) : ViewModel() {

    /**
     * Declared above both init blocks, because their coroutines may write it as soon as they are
     * launched.
     */
    val stateFlow = MutableStateFlow(State(null, true))


    /**
     * Stays null until the card is first found, so the labels are resolved only once.
     */
    private var uiState: LoyaltyCardEventData? = null

    /**
     * Looks up the card's retailerId among all fetched retailers. A match supplies the name and
     * category. Otherwise both stay null and the card's retailerId value fills customCardName.
     */
    suspend fun selectRetailerCard(card: LoyaltyCard2) {
        val retailer = retailerRepository.fetchRetailers().firstOrNull { retailer ->
            retailer.id == card.retailerId
        }

        if (retailer != null) {
            uiState = LoyaltyCardEventData(
                retailer.name,
                retailer.category?.name,
                null
            )
        } else {
            uiState = LoyaltyCardEventData(
                null, null,
                card.retailerId.value
            )
        }

    }

    init {

        viewModelScope.launch {

            stateFlow.value = State(
                details = null,
                isLoading = false
            )

        }

    }


    init {
        // retailerId is the id of the card this screen shows; it follows the stored row.
        viewModelScope.launch {
            // Each emission is the full stored list, and the card is picked by matching
            // loyaltyCardId to retailerId. Once the row is gone, details becomes null.
            prideRelRepository.prideRelDao.getPrideRel().collect { cards ->
                val card = cards.firstOrNull { it.loyaltyCardId == retailerId }
                stateFlow.value = State(card, false)
                // collect handles one emission at a time, so the suspending lookup finishes before
                // the next null check. This keeps the lookup from running twice.
                if (card != null && uiState == null) selectRetailerCard(card)
            }
        }
    }

    fun onBackClicked() = navigator.goBack()

    /**
     * Removes the card in the app scope, so leaving the screen does not cancel it (a card the account
     * knows is marked for the sync to delete there), then tracks the removal.
     */
    fun onRemoveClicked() {
        appScope.launch {
            prideRelRepository.removeCard(retailerId)
            eventRouter.trackEvent(AnalyticsEvent.LOYALTY_CARD_REMOVE, mapOf(
                AnalyticsParam.RETAILER_NAME to uiState?.retailerName,
                AnalyticsParam.CATEGORY_NAME to uiState?.retailerCategory,
                AnalyticsParam.CUSTOM_CARD_NAME to uiState?.customCardName,
            ))
        }
        // Runs right after launching, without waiting for the removal or the event.
        navigator.goBack()
    }
}
