/*
 * Asks the list repository whether offerKey is on any list, then stores the offer under offerKey
 * in the overview's offer states as Loaded with that mark, replacing any earlier entry for the
 * key.
 */
package app.dnr

import kotlinx.coroutines.flow.update
import nl.alroren.data.greenfield.Offer
import nl.alroren.navigation.loading.LoadState

class LoadOfferListState(
    private val viewModel: app.dnr.DnrOverviewViewModel,
    private val offerKey: String,
    private val offer: Offer,
) {
    suspend operator fun invoke() {
        val isChecked = viewModel.shoppingListsRepository.isOfferInAnyList(offerKey)
        viewModel._offerStates.update { currentState ->
            val nextState =
                currentState +
                    (offerKey to
                        LoadState.Loaded(
                            result = offer.copy(isOnList = isChecked),
                        ))
            nextState
        }
    }
}
