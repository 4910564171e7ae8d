/*
 * Holds screen state for adding an offer: candidate lists, loading, result list.
 */
package app.shoppinglist

import app.folder5.ShoppingList2

data class AddOfferToListState(
    val lists: List<ShoppingListWithOnTheListFlag>,
    val isLoading: Boolean,
    val isDone: ShoppingList2?
)
