/*
 * Runs one of two view-model jobs chosen by variant. Variant 0 fetches retailers once, then
 * recategorizes the cards on every DAO emission with the current login flag. Any other value
 * dismisses the loyalty-card reminder and clears the sync text.
 */
package app.loyalty.cards

import app.folder5.SyncViewState
import app.logging2.Reminder

class LoadCardsCoroutine(private val variant: kotlin.Int, private val viewModel: PrideRelViewModel2) {
	suspend operator fun invoke() {
		if(variant == 0) {
			val retailers = viewModel.retailersRepository.fetchRetailers()
			viewModel.prideRelRepository.prideRelDao.getPrideRel().collect { cards ->
				CategorizeCardsCoroutine(viewModel, cards, retailers)(viewModel.authManager.isLoggedIn.value)
			}
		} else {
			viewModel.dataSyncManager.dismiss(Reminder.LOYALTY_CARDS)
			val currentState = viewModel.state.value
			viewModel.state.value = PrideRelState(
				cardsWithCategories = currentState.cardsWithCategories,
				syncViewState = SyncViewState(syncTimeText = null),
				isLoading = currentState.isLoading
			)
		}
	}
}
