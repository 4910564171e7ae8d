/*
 * Declares the fixed set of bottom navigation destinations as a sealed class of data objects. Each
 * object pairs a route constant from BottomNavScreenKt with an icon and a label string resource.
 * BackToHomeHandler passes BottomNavScreen.Home to the controller, and the tab lists in
 * BottomNavScreenKt choose which objects appear and in what order.
 */
package nl.alroren.navigation.routes

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import icons.CategoryIcons
import icons.FavoriteIcons
import icons.Home
import app.util2.ListIcons
import icons.MenuIcons
import icons.SearchIcons
import app.util2.TagIcons
import nl.alroren.navigation.R

sealed class BottomNavScreen(
    val route: String, val icon: ImageVector, @StringRes val resourceId: Int
) {
    /**
     * As a data object, Search gets a toString of "Search" and equality that holds only with
     * itself.
     */
    data object Search :
        BottomNavScreen(route = searchScreenRoute, icon = SearchIcons.search, R.string.bottom_nav_search)

    data object Favorites : BottomNavScreen(
        route = favoriteScreenRoute, icon = FavoriteIcons.favorites, R.string.bottom_nav_favorites
    )

    /**
     * getListIcon() runs once, when the Lists object is first initialised, and the result is kept
     * in icon.
     */
    data object Lists
        : BottomNavScreen(
        route = shoppingListRoute,
        icon = ListIcons.getListIcon(),
        R.string.bottom_nav_lists
    )

    data object Menu
        : BottomNavScreen(
        route = openMenuRoute,
        icon = MenuIcons.menu,
        R.string.bottom_nav_home
    )

    /**
     * Reading Icons.Filled.Home here triggers the cached build in HomeIcon the first time this
     * object is initialised.
     */
    data object Home
        : BottomNavScreen(route = homeScreenRoute, icon = Icons.Filled.Home, R.string.bottom_nav_home)

    data object Offers :
        BottomNavScreen(route = offersScreenRoute, icon = TagIcons.tag, R.string.offers)

    data object Categories :
        BottomNavScreen(
            route = categoriesScreenRoute,
            icon = CategoryIcons.categories,
            R.string.categories
        )
}
