package app.shoppinglist

import app.folder5.Text as TextItem

data class ProductViewData(
    override val item: TextItem,
    val selected: Boolean,
    val matchCount: Int,
) : ShoppingListRow {
    /**
     * Mirrors selected. matchCount is not part of ShoppingListRow.
     */
    override val isSelected: Boolean
        get() = selected

    /** The product's id on the list: its item's. */
    val productId: Int get() = item.id.value.toInt()
}
