package app.listitems

import app.folder5.ShoppingListItem
import nl.alroren.domain.ShoppingListItemId

/** What the rows of a shopping list report: removal, a new amount, a tap, and a change of selection. */
interface ItemCallbacks {
    fun onItemsRemoved(ids: Set<ShoppingListItemId>)

    fun onQuantityChanged(id: ShoppingListItemId, quantity: Int)

    fun onItemClicked(item: ShoppingListItem)

    fun onSelectedChanged(id: ShoppingListItemId, checked: Boolean)
}
