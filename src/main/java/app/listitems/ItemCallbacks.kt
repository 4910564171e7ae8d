package app.listitems

import app.folder5.ShoppingListItem
import app.shoppinglist.ShoppingListRow
import nl.alroren.domain.ShoppingListItemId

/** What the rows of a shopping list report: removal, a new amount, a tap, and a change of selection. */
interface ItemCallbacks {
    fun onItemsRemoved(ids: Set<ShoppingListItemId>)

    fun onQuantityChanged(id: ShoppingListItemId, quantity: Int)

    fun onItemClicked(item: ShoppingListItem)

    fun onSelectedChanged(id: ShoppingListItemId, checked: Boolean)

    /** A tap on the row of [row]: opens its item. */
    fun onClickOpenProduct(row: ShoppingListRow) = onItemClicked(row.item)

    /** The row's box: selects the item for the action bar or leaves it out. */
    fun onCheckedChange(row: ShoppingListRow, checked: Boolean) = onSelectedChanged(row.item.id, checked)

    /** The row's amount stepper. */
    fun onAmountChanged(row: ShoppingListRow, amount: Int) = onQuantityChanged(row.item.id, amount)
}
