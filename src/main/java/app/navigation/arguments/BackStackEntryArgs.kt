package app.navigation.arguments

import androidx.navigation.NavBackStackEntry
import nl.alroren.domain.ShoppingListId

/**
 * Reads the arguments of the shopping-list routes ("ShoppingListDetails/{id}",
 * "AddShoppingListDialog/{id}"), which declare id as a string.
 */
object BackStackEntryArgs {
    // A missing or non-numeric id gives ShoppingListId.UNKNOWN's value.
    fun shoppingListId(entry: NavBackStackEntry): Long =
        entry.arguments?.getString("id")?.toLongOrNull() ?: ShoppingListId.UNKNOWN.value
}
