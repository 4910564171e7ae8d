/*
 * A list row for an offer item; isSelected mirrors the selected flag.
 */
package app.shoppinglist

import app.folder5.ShoppingListItem

data class OfferViewData(
    override val item: ShoppingListItem,
    val selected: Boolean,
    val validityDate: String,
) : ShoppingListRow {
    override val isSelected: Boolean
        get() = selected
}
