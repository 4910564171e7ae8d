package app.shoppinglist;

import app.folder5.ShoppingListItem;

/**
 * A row pairs a shopping list item with its selection flag.
 */
public interface ShoppingListRow {
    val item: ShoppingListItem

    val isSelected: Boolean

    /** Whether the row's box is ticked: it is the row's selection. */
    val checked: Boolean get() = isSelected
}
