/*
 * One drawer entry: a title string resource, an icon, and an optional destination that defaults to
 * null.
 */
package nl.alroren.navigation.menu

import androidx.compose.ui.graphics.vector.ImageVector
import nl.alroren.navigation.routes.Destination

data class MenuItem(
    val titleResId: Int,
    val icon: ImageVector,
    val destination: Destination? = null
)
