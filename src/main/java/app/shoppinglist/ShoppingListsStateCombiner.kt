/*
 * Builds the shopping-lists view state from the ad config, the synced lists and the
 * chosen-capability flag. It reads the SHOPPING_LISTS reminder's staleness and relative sync time
 * from the view model's sync manager, which must be a DismissalStore or the cast fails.
 */
package app.shoppinglist

import ads.TargetedAdConfig
import app.logging2.DismissalStore
import app.logging2.Reminder
import app.folder5.SyncViewState

class ShoppingListsStateCombiner(
    private val viewModel: ShoppingListsViewModel,
) {
    suspend fun combine(
        adConfig: TargetedAdConfig?,
        syncedLists: List<ShoppingListWithOnTheListFlag>?,
        hasChosenCapability: Boolean,
    ): ShoppingListsViewState {
        val syncManager = viewModel.syncManager as DismissalStore
        val isStorePickerVisible = syncManager.isStale(Reminder.SHOPPING_LISTS)
        // A null list means still loading, and an empty list hides both texts. The dialog shows
        // only when the reminder is stale, no capability is chosen and lists exist. For example,
        // stale, not chosen and two lists turn the dialog on and the sync text off; once a
        // capability is chosen, the sync text shows and the dialog does not.
        val isTextVisible = syncedLists != null && syncedLists.isNotEmpty()
        val isDialogVisible = isStorePickerVisible && !hasChosenCapability && isTextVisible
        val isSyncTextVisible = hasChosenCapability && isTextVisible
        val shoppingLists = syncedLists ?: emptyList()

        return ShoppingListsViewState(
            isLoading = syncedLists == null,
            shoppingLists = shoppingLists,
            adConfig = adConfig,
            syncViewState = SyncViewState(
                syncDate = syncManager.formatRelativeTime(Reminder.SHOPPING_LISTS),
                isDialogVisible = isDialogVisible,
                isSyncTextVisible = isSyncTextVisible,
            ),
        )
    }
}
