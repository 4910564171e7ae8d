/*
 * Lets other code show or hide the bottom navigation bar.
 */
package nl.alroren.navigation.scaffold

interface AppUi {
    fun setBottomNavBarVisibility(showNavBar: Boolean)
}
