/*
 * Fetches offer lists and syncs lists and items when data arrives, then marks the shopping-lists
 * reminder shown even if nothing was fetched.
 */
package app.listcontext

import app.logging2.DismissalStore
import app.logging2.Reminder

class LoadShoppingListsAction(
    private val loader: ShoppingListSyncer,
) {
    suspend fun run() {
        val data = loader.fetchOfferLists()
        if (data != null) {
            loader.syncListsAndItems(data)
        }
        (loader.syncManager as DismissalStore).markShown(Reminder.SHOPPING_LISTS)
    }
}
