/*
 * Holds the route strings used by the BottomNavScreen objects and two tab lists. The first has
 * five tabs, including Offers and Categories, and the alternative has four tabs with Search in
 * place of both.
 */
@file:JvmName("BottomNavScreenKt")

package nl.alroren.navigation.routes

const val categoriesScreenRoute = "CategoryOverview"
const val favoriteScreenRoute = "FavoriteFoldersOverview"
const val homeScreenRoute = "Home"
const val offersScreenRoute = "OfferOverview"
const val openMenuRoute = "Menu"
const val searchScreenRoute = "SearchOverview"
const val shoppingListRoute = "ShoppingListOverview"

val bottomNavItems = listOf(
    BottomNavScreen.Home,
    BottomNavScreen.Offers,
    BottomNavScreen.Favorites,
    BottomNavScreen.Categories,
    BottomNavScreen.Lists
)

val bottomNavItemsABTest = listOf(
    BottomNavScreen.Home,
    BottomNavScreen.Search,
    BottomNavScreen.Favorites,
    BottomNavScreen.Lists
)
