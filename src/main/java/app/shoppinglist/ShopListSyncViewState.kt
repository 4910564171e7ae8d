package app.shoppinglist

import app.folder5.ShoppingList

/**
 * Where a run of ShoppingListSyncer.syncAllLists stands: started, complete with the lists as they
 * are after it, then synchronised; NoConnection when the account could not be reached.
 */
sealed interface ShopListSyncViewState {
    data object NotInitialised : ShopListSyncViewState

    data object SynchronisationStarted : ShopListSyncViewState

    data class SynchronisationComplete(val viewState: List<ShoppingList>) : ShopListSyncViewState

    data object NoConnection : ShopListSyncViewState

    data object Synchronised : ShopListSyncViewState

    data object SynchronisationNeeded : ShopListSyncViewState
}
