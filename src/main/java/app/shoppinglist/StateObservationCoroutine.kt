/*
 * Runs one of three view-model jobs, picked by mode. Mode 0 collects the repository's lists and
 * updates badges for each emission. Mode 1 combines the pending-action, error and login flows
 * through ShoppingListsStateCombiner into the view model's state flow. Any other mode dismisses
 * the SHOPPING_LISTS reminder and clears the shown sync date.
 */
package app.shoppinglist

import ads.TargetedAdConfig
import kotlinx.coroutines.flow.combine
import app.logging2.DismissalStore
import app.logging2.Reminder
import app.folder5.SyncViewState

class StateObservationCoroutine(
    private val mode: Int,
    private val viewModel: ShoppingListsViewModel,
) {
    suspend fun run() = when (mode) {
        0 -> viewModel.repository.observeLists().collect { lists ->
            viewModel.updateBadgesFor(lists)
        }

        // The combine emits only after each of the three flows has emitted once, then recomputes
        // on every later emission.
        1 -> combine<TargetedAdConfig?, List<ShoppingListWithOnTheListFlag>?, Boolean, ShoppingListsViewState>(
            viewModel.pendingActionFlow,
            viewModel.errorFlow,
            viewModel.authManager.isLoggedIn(),
        ) { adConfig, syncedLists, hasChosenCapability ->
            ShoppingListsStateCombiner(viewModel).combine(adConfig, syncedLists, hasChosenCapability)
        }.collect(viewModel.stateFlow)

        else -> {
            val syncManager = viewModel.syncManager as DismissalStore
            syncManager.dismiss(Reminder.SHOPPING_LISTS)

            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                syncViewState = SyncViewState(syncDate = null),
            )
        }
    }
}
