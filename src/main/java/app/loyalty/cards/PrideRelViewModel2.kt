package app.loyalty.cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.favorites.LoyaltyCardSyncRepository
import app.layout.Callbacks
import app.logging2.DismissalRepository
import app.retailer.RetailerRepository2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.alroren.api.AuthManager
import nl.alroren.navigation.routes.Navigator

class PrideRelViewModel2(
	val prideRelRepository: LoyaltyCardSyncRepository,
	val retailersRepository: RetailerRepository2,
	val navigator: Navigator,
	val eventRouter: EventRouter,
	val authManager: AuthManager,
	val dataSyncManager: DismissalRepository
) : ViewModel()
	, Callbacks
{
	val state = MutableStateFlow(PrideRelState())

	// CategorizeCardsCoroutine adds matched retailer permaNames here.
	val pendingCardIds = mutableListOf<String>()

	init {
		// Collection starts on construction and stops when viewModelScope is cancelled on clear.
		viewModelScope.launch {
			LoadCardsCoroutine(0, this@PrideRelViewModel2)()
		}
	}

	override fun start() {
	}

	override fun stop() {
		// A sync starts when the screen stops, not when it starts.
		prideRelRepository.startSync()
	}
}
