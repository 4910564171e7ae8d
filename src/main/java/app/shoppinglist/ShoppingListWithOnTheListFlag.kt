/*
 * Pairs a shopping list with whether the offer or product is on it.
 */
package app.shoppinglist

import app.folder5.ShoppingList

data class ShoppingListWithOnTheListFlag(
    val list: ShoppingList,
    val containsOfferOrProduct: Boolean,
)
