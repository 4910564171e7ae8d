/*
 * Defines a filled house glyph as an extension property on Icons.Filled. The first read builds a
 * 24 by 25 dp vector from one filled path and stores it in homeIcon, and every later read returns
 * that same ImageVector.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Built on first access and cached afterwards
private var homeIcon: ImageVector? = null

val Icons.Filled.Home: ImageVector
    get() {
        // An early return on a cached vector skips the builder, so repeated reads from
        // recomposition don't allocate new paths.
        homeIcon?.let { return it }
        return ImageVector.Builder(
            name = "Home",
            defaultWidth = 24.dp,
            defaultHeight = 25.dp,
            viewportWidth = 24f,
            viewportHeight = 25f
        ).apply {
            group {
                path(fill = SolidColor(Color(0xFF1C1B1F))) {
                    // The outline starts bottom left, rises to the eave at y 9.5, peaks at (12,
                    // 3.5), descends the right wall and then cuts a door from x 10 to 14 up to y
                    // 14.5 before closing.
                    moveTo(4f, 21.5f)
                    verticalLineTo(9.5f)
                    lineTo(12f, 3.5f)
                    lineTo(20f, 9.5f)
                    verticalLineTo(21.5f)
                    horizontalLineTo(14f)
                    verticalLineTo(14.5f)
                    horizontalLineTo(10f)
                    verticalLineTo(21.5f)
                    horizontalLineTo(4f)
                    close()
                }
            }
        }.build().also { homeIcon = it }
    }
