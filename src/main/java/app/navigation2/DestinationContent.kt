/*
 * A composable function object renders one screen, chosen by a fixed number, and wires that
 * screen's close and navigate callbacks to the shared NavHostController. The two shopping list
 * variants first read the list id from the back stack entry's arguments. Numbers 0 and 3 navigate
 * to "Menu", and the others pop the back stack.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.home.HomeScreen
import app.navigation.arguments.BackStackEntryArgs
import app.ui2.ShoppingListScreen as ShoppingListScreen2
import app.ui2.shoppingListScreen as ShoppingListScreen3
import app.ui2.SimpleScreen
import app.util2.CategoryFavoritesScreen
import app.util2.SearchFolderScreen
import nl.alroren.domain.ShoppingListId

class DestinationContent(
    val number: Int,
    val navController: NavHostController
) : @Composable (Any, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: Any, entry: NavBackStackEntry) {
        // Any number other than 0 to 4, negative ones included, falls through to
        // CategoryFavoritesScreen.
        when(number){
            0 -> HomeScreen(onReclameFeedbackClicked = { navController.navigate("Menu")})
            1 -> {
                // The raw id comes from this entry through BackStackEntryArgs, so cases 1 and 2
                // need a route that carries a shopping list id.
                val shoppingListId = ShoppingListId(BackStackEntryArgs.shoppingListId(entry))
                ShoppingListScreen3(id = shoppingListId, onClosed = { navController.popBackStack()})
            }

            2 -> {
                val shoppingListId = ShoppingListId(BackStackEntryArgs.shoppingListId(entry))
                ShoppingListScreen2(listId = shoppingListId, onClosed = { navController.popBackStack()})
            }
            3 -> SimpleScreen(onNavigate = {navController.navigate("Menu")}, null)
            4 -> SearchFolderScreen(onClosed = { navController.popBackStack()})
            else -> CategoryFavoritesScreen(onClosed = { navController.popBackStack()})
        }
    }

}
