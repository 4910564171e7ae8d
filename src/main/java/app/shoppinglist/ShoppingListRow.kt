/*
 * Describes a row that pairs a shopping list item with whether it is selected.
 */
package app.shoppinglist;

import app.folder5.ShoppingListItem;

public interface ShoppingListRow {
    val item: ShoppingListItem

    val isSelected: Boolean
}
