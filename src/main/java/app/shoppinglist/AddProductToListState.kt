/*
 * State of the add-to-list sheet: its lists, loading flag and result.
 */
package app.shoppinglist

import app.folder5.ShoppingList
import app.folder5.ShoppingList2

data class AddProductToListState(
    val lists: List<ShoppingList>,
    val isLoading: Boolean,
    val isDone: ShoppingList2?,
)
