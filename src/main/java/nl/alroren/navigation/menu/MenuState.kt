/*
 * Holds the grouped menu items for MenuItemsView together with a version string.
 */
package nl.alroren.navigation.menu

data class MenuState(
    val menuItems: List<List<MenuItem>>,
    val versionString: String,
)
