package app.util2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/** Holds the "Eten & Drinken" icon once CategoryIcons has built it. */
object FoodDrinkIcons {
    var cachedIcon: ImageVector? = null
}

/** The "Elektronica" category icon; its art is not in the sources, so it is a plain one-shape placeholder. */
object ElektronicaIcons {
    private val icon by lazy { placeholderIcon("Elektronica") }
    fun getElektronicaIcon(): ImageVector = icon
}

/** The "Mode" category icon (plain placeholder art). */
object ModeIcons {
    private val icon by lazy { placeholderIcon("Mode") }
    fun getModeIcon(): ImageVector = icon
}

/** The "Wonen" category icon (plain placeholder art). */
object HomeIcons {
    private val icon by lazy { placeholderIcon("Wonen") }
    fun getWonenIcon(): ImageVector = icon
}

/** A filled circle on the 512-unit grid and in the colour of the other category icons. */
private fun placeholderIcon(name: String): ImageVector =
    ImageVector.Builder(name, 512.dp, 512.dp, 512f, 512f).addPath(
        PathBuilder().apply {
            moveTo(256f, 64f)
            arcToRelative(192f, 192f, 0f, true, true, 0f, 384f)
            arcToRelative(192f, 192f, 0f, true, true, 0f, -384f)
            close()
        }.nodes,
        fill = SolidColor(Color(0xFF582AB4)),
    ).build()
