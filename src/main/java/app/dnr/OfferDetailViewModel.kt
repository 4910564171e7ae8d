package app.dnr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.ActionCoroutine
import app.analytics.events.EventRouter
import app.listcontext.ShoppingListRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nl.alroren.data.greenfield.repositories.OfferRepository
import nl.alroren.navigation.routes.MessageKeys
import nl.alroren.navigation.routes.Navigator

/**
 * Timer calls are delegated to the injected DnrTimerManagerImpl, so timers run on its app scope
 * rather than on this view model's scope.
 */
internal class OfferDetailViewModel(
    private val offerReference: String,
    private val offerId: String?,
    private val offerRepository: OfferRepository,
    private val shoppingListsRepository: ShoppingListRepository,
    private val navigator: Navigator,
    private val eventRouter: EventRouter,
    private val dnrTimerManagerImpl: DnrTimerManagerImpl,
) : ViewModel(), DnrTimerManager by dnrTimerManagerImpl {
    /**
     * Starts with null content and the second flag true until the loader replaces the state.
     */
    private val mutableState = MutableStateFlow(OfferViewState2(null, true))
    val state = mutableState

    init {
        // The result listener is launched in viewModelScope, so it stops when the view model is
        // cleared.
        navigator
            .observeMessage(MessageKeys.AddToListResult.key)
            .onEach(ActionCoroutine(this, null, 26))
            .launchIn(viewModelScope)
        viewModelScope.launch(n10.e_2.b, block = OfferDetailsLoader(this, null))
    }
}
