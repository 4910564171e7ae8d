/*
 * Turns a card list and a retailer catalogue into grouped card sections and publishes them, with
 * sync flags, as a new PrideRelState on the view model's state flow. Each card is matched by
 * retailer name to a catalogue entry. A match adds that retailer's permaName to the view model's
 * shared pendingCardIds and gives the card its category name. Analytics then learn whether any
 * card matched in this run.
 */
package app.loyalty.cards

import analytics.AnalyticsTracker
import analytics.ContactKeys
import app.folder5.LoyaltyCard2
import app.folder5.SyncViewState
import app.logging2.Reminder
import retailer.model.RetailerData

class CategorizeCardsCoroutine(
	private val viewModel: PrideRelViewModel2,
	private val cards: List<LoyaltyCard2>,
	private val cardItems: List<RetailerData>
) {
	suspend operator fun invoke(wasSubscribed: Boolean) {
		val dataSyncManager = viewModel.dataSyncManager

		val isStale = dataSyncManager.isStale(Reminder.LOYALTY_CARDS)
		// The banner needs stale data, wasSubscribed false and at least one card, while content
		// shows only when subscribed and cards exist.
		val shouldShowBanner = isStale && !wasSubscribed && cards.isNotEmpty()
		val shouldShowContent = wasSubscribed && cards.isNotEmpty()

		// Get the state flow and pendingCardIds
		val state = viewModel.state
		val pendingCardIds = viewModel.pendingCardIds

		// Build categorized cards
		val uiCards = mutableListOf<CategoryCards>()
		if (cards.isNotEmpty()) {
			uiCards.add(0, CategoryCards("Alles", cards))

			val pendingCountBefore = pendingCardIds.size
			// A card whose retailer is absent, or whose matched retailer has a null category,
			// lands in "Overig". Only the absent case skips adding to pendingCardIds.
			val cardsWithCategories = cards.map { card ->
				val category = cardItems
					.groupBy { it.category }
					.entries.firstOrNull { (_, retailers) ->
						retailers.any { it.name == card.retailerName }
					}
					?.let { (category, retailers) ->
						val retailer = retailers.first { it.name == card.retailerName }
						pendingCardIds.add(retailer.permaName)
						category?.name
					}
					?: "Overig"

				card to category
			}

			val categoryPairs = cardsWithCategories
				.groupBy(keySelector = { it.second }, valueTransform = { it.first })
				.toMutableMap()

			// Sections run "Alles" with every card first, then the other categories
			// alphabetically, then "Overig" last. For example, cards at Mode and Eten retailers
			// plus one unmatched card give Alles, Eten, Mode, Overig.
			val categories = (categoryPairs.keys - "Overig").sorted()

			categories.forEach { category ->
				val cards = categoryPairs[category] ?: emptyList()
				uiCards.add(CategoryCards(category, cards))
			}
			val overigCards = categoryPairs["Overig"]
			if (overigCards != null) {
				uiCards.add(CategoryCards("Overig", overigCards))
			}

			// Report whether any of the user's cards matched a retailer as an analytics property
			val hasSubscribedCards = pendingCardIds.size > pendingCountBefore
			(viewModel.eventRouter as AnalyticsTracker).valueStore[ContactKeys.SUBSCRIBED_LOYALTY_CARDS] =
				hasSubscribedCards.toString()
			// The cast above requires eventRouter to be an AnalyticsTracker, and the property is
			// stored before dispatchParams sends it.
			viewModel.eventRouter.dispatchParams()
		}

		val syncTimeText = dataSyncManager.formatRelativeTime(Reminder.LOYALTY_CARDS)
		val newSyncViewState = SyncViewState(
			syncTimeText = syncTimeText,
			showBanner = shouldShowBanner,
			showContent = shouldShowContent
		)

		state.value = PrideRelState(
			cardsWithCategories = uiCards,
			isLoading = false,
			syncViewState = newSyncViewState,
		)
	}
}
