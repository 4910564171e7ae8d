package app.shoppinglist

import app.folder5.ShoppingList

/**
 * The stored shopping lists, seen from the user who holds them. shopping_lists keeps no owner: every
 * list on the device is the user's own, so all of them can take new items.
 */
class ShoppingListsDb(private val lists: List<ShoppingList>) {
    fun ownerLists(): List<ShoppingList> = lists
}
