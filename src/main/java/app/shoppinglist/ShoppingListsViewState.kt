/*
 * Overview screen state: loading flag, lists, optional ad config and sync status.
 */
package app.shoppinglist

import ads.TargetedAdConfig
import app.folder5.ShoppingList
import app.folder5.SyncViewState

data class ShoppingListsViewState(
    val isLoading: Boolean,
    val shoppingLists: List<ShoppingList>,

    val adConfig: TargetedAdConfig?,
    val syncViewState: SyncViewState,
)
