/*
 * Builds and caches a list icon as a Compose ImageVector, and assembles the flat item list for an
 * aisle. getListIcon builds the vector on its first call, stores it in listIcon and returns the
 * stored one afterward. buildAisleItems makes a fresh list on every call, with an optional header
 * followed by the aisle's items from AisleListItems.
 */
package app.util2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.folder5.AisleData
import app.ui2.AisleListItems

object ListIcons {
    /**
     * Null until getListIcon first runs; the also block at the end of the build writes it.
     */
    private var listIcon: ImageVector? = null
    
    fun getListIcon(): ImageVector {
        // The 24 by 25 viewport matches the 24 by 25 dp default size, so path units are dp.
        return listIcon ?: ImageVector.Builder(
            name = "List",
            defaultWidth = 24.dp,
            defaultHeight = 25.dp,
            viewportWidth = 24f,
            viewportHeight = 25f
        ).apply {
            // The group sets no transform, so the path draws in plain viewport coordinates.
            group {
                // Three dots, three bars and an outer rounded square share one path with the
                // default NonZero fill. The dots and bars wind the opposite way to the square, so
                // they are cut out of it instead of being filled on top.
                path(
                    fill = SolidColor(Color(0xFF1C1B1F))
                ) {
                    // Each dot is a circle of radius 1 drawn as eight cubic segments. This one is
                    // centred at (8, 16.5) and the next two at (8, 12.5) and (8, 8.5), 4 units
                    // apart.
                    moveTo(8f, 17.5f)
                    curveTo(8.2833f, 17.5f, 8.5208f, 17.4042f, 8.7125f, 17.2125f)
                    curveTo(8.9042f, 17.0208f, 9f, 16.7833f, 9f, 16.5f)
                    curveTo(9f, 16.2167f, 8.9042f, 15.9792f, 8.7125f, 15.7875f)
                    curveTo(8.5208f, 15.5958f, 8.2833f, 15.5f, 8f, 15.5f)
                    curveTo(7.7167f, 15.5f, 7.4792f, 15.5958f, 7.2875f, 15.7875f)
                    curveTo(7.0958f, 15.9792f, 7f, 16.2167f, 7f, 16.5f)
                    curveTo(7f, 16.7833f, 7.0958f, 17.0208f, 7.2875f, 17.2125f)
                    curveTo(7.4792f, 17.4042f, 7.7167f, 17.5f, 8f, 17.5f)
                    close()
                    moveTo(8f, 13.5f)
                    curveTo(8.2833f, 13.5f, 8.5208f, 13.4042f, 8.7125f, 13.2125f)
                    curveTo(8.9042f, 13.0208f, 9f, 12.7833f, 9f, 12.5f)
                    curveTo(9f, 12.2167f, 8.9042f, 11.9792f, 8.7125f, 11.7875f)
                    curveTo(8.5208f, 11.5958f, 8.2833f, 11.5f, 8f, 11.5f)
                    curveTo(7.7167f, 11.5f, 7.4792f, 11.5958f, 7.2875f, 11.7875f)
                    curveTo(7.0958f, 11.9792f, 7f, 12.2167f, 7f, 12.5f)
                    curveTo(7f, 12.7833f, 7.0958f, 13.0208f, 7.2875f, 13.2125f)
                    curveTo(7.4792f, 13.4042f, 7.7167f, 13.5f, 8f, 13.5f)
                    close()
                    moveTo(8f, 9.5f)
                    curveTo(8.2833f, 9.5f, 8.5208f, 9.4042f, 8.7125f, 9.2125f)
                    curveTo(8.9042f, 9.0208f, 9f, 8.7833f, 9f, 8.5f)
                    curveTo(9f, 8.2167f, 8.9042f, 7.9792f, 8.7125f, 7.7875f)
                    curveTo(8.5208f, 7.5958f, 8.2833f, 7.5f, 8f, 7.5f)
                    curveTo(7.7167f, 7.5f, 7.4792f, 7.5958f, 7.2875f, 7.7875f)
                    curveTo(7.0958f, 7.9792f, 7f, 8.2167f, 7f, 8.5f)
                    curveTo(7f, 8.7833f, 7.0958f, 9.0208f, 7.2875f, 9.2125f)
                    curveTo(7.4792f, 9.4042f, 7.7167f, 9.5f, 8f, 9.5f)
                    close()
                    // Each bar is 6 wide and 2 tall, running from x 11 to 17 on the same rows as
                    // the dots.
                    moveTo(11f, 17.5f)
                    horizontalLineTo(17f)
                    verticalLineTo(15.5f)
                    horizontalLineTo(11f)
                    verticalLineTo(17.5f)
                    close()
                    moveTo(11f, 13.5f)
                    horizontalLineTo(17f)
                    verticalLineTo(11.5f)
                    horizontalLineTo(11f)
                    verticalLineTo(13.5f)
                    close()
                    moveTo(11f, 9.5f)
                    horizontalLineTo(17f)
                    verticalLineTo(7.5f)
                    horizontalLineTo(11f)
                    verticalLineTo(9.5f)
                    close()
                    // The outer square spans x 3 to 21 and y 3.5 to 21.5, with corners of radius
                    // 2.
                    moveTo(5f, 21.5f)
                    curveTo(4.45f, 21.5f, 3.9792f, 21.3042f, 3.5875f, 20.9125f)
                    curveTo(3.1958f, 20.5208f, 3f, 20.05f, 3f, 19.5f)
                    verticalLineTo(5.5f)
                    curveTo(3f, 4.95f, 3.1958f, 4.4792f, 3.5875f, 4.0875f)
                    curveTo(3.9792f, 3.6958f, 4.45f, 3.5f, 5f, 3.5f)
                    horizontalLineTo(19f)
                    curveTo(19.55f, 3.5f, 20.0208f, 3.6958f, 20.4125f, 4.0875f)
                    curveTo(20.8042f, 4.4792f, 21f, 4.95f, 21f, 5.5f)
                    verticalLineTo(19.5f)
                    curveTo(21f, 20.05f, 20.8042f, 20.5208f, 20.4125f, 20.9125f)
                    curveTo(20.0208f, 21.3042f, 19.55f, 21.5f, 19f, 21.5f)
                    horizontalLineTo(5f)
                    close()
                }
            }
        }.build().also { listIcon = it }
    }
    
    fun buildAisleItems(storeName: String?, aisle: AisleData): ArrayList<Any> {
        val items = ArrayList<Any>()
        // Only a null storeName skips the header; when a name is given, the header comes before
        // every aisle item.
        storeName?.let { items.add(AisleListItems.headerItem(it)) }
        items.addAll(AisleListItems.aisleItems(aisle))
        return items
    }
}
