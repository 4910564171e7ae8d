/*
 * Backs the loyalty-card overview screen. The init block starts the variant-0 card load, whose
 * categorizations keep replacing the state flow the screen collects. Click handlers forward to the
 * navigator, and the dismiss handler runs the variant-1 job. saveWidgetCard writes a chosen card
 * into a Glance widget's state and then redraws that widget.
 */
package app.loyalty.cards

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventRouter
import app.favorites.LoyaltyCardSyncRepository
import app.folder5.LoyaltyCard2
import app.priderel.CardKeys
import app.layout.Callbacks
import app.logging2.DismissalRepository
import app.retailer.RetailerRepository2
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.alroren.api.AuthManager
import nl.alroren.feature.priderel.ui.view.BarcodeWidgetReceiver
import nl.alroren.navigation.routes.Destination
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

	// CategorizeCardsCoroutine appends one retailer permaName per matched card on every run, so
	// repeated entries pile up across emissions.
	val pendingCardIds = mutableListOf<String?>()

	init {
		viewModelScope.launch {
			// Collecting the card DAO keeps this coroutine suspended while the flow emits, until
			// viewModelScope is cancelled.
			LoadCardsCoroutine(0, this@PrideRelViewModel2)()
		}
	}

	override fun start() {
	}

	// Leaving the screen starts a card sync through the repository, while start does nothing.
	override fun stop() {
		prideRelRepository.startSync()
	}

	/** The overview's state as the widget's configuration activity reads it. */
	val prideRelState get() = state

	fun onBackClicked() = navigator.goBack()

	fun onAddCardClicked() = navigator.navigateTo(Destination.AddLoyaltyCard)

	fun onCardClicked(card: LoyaltyCard2) = navigator.navigateTo(Destination.LoyaltyCardDetail(card.loyaltyCardId))

	fun onLoginClicked() = navigator.openInBrowser(authManager.getLoginUri())

	/** Dismisses the sync reminder for this month and clears the sync text. */
	fun onDismissDialogClicked() {
		viewModelScope.launch { LoadCardsCoroutine(1, this@PrideRelViewModel2)() }
	}

	/**
	 * Stores [card] as the card of the home-screen widget [appWidgetId] (the five CardKeys of its
	 * Glance state) and draws the widget. The save outlives the configuration activity, which closes
	 * at once.
	 */
	fun saveWidgetCard(context: Context, appWidgetId: Int, card: LoyaltyCard2) {
		viewModelScope.launch(NonCancellable) {
			val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId)
			// The widget state is written before the update call, so the redraw reads the new
			// card.
			updateAppWidgetState(context, glanceId) { prefs ->
				prefs[CardKeys.numberKey as Preferences.Key<String>] = card.cardNumber
				prefs[CardKeys.retailerKey as Preferences.Key<String>] = card.retailerName ?: ""
				prefs[CardKeys.typeKey as Preferences.Key<String>] = card.barcodeFormat
				prefs[CardKeys.colorKey as Preferences.Key<String>] = card.retailerColor ?: ""
				// Only the id key holds an Int, and the other four keys hold Strings.
				prefs[CardKeys.idKey as Preferences.Key<Int>] = card.loyaltyCardId
			}
			BarcodeWidgetReceiver().glanceAppWidget.update(context, glanceId)
		}
	}
}
