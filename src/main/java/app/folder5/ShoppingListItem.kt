/*
 * A shopping list item as read: its id, name, amount and checked state.
 */
package app.folder5;

import nl.alroren.domain.ShoppingListItemId;

public interface ShoppingListItem {
    val amount: Int
    val checked: Boolean
    val id: ShoppingListItemId
    val name: String
}
