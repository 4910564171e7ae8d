// Stand-in for the invented package app.color names that stand for Compose ui-graphics Color:
// y_2.b is Color.Black packed, l0_2.d and Color2 are Color(argb).
package app.color

import androidx.compose.ui.graphics.Color

object l0_2 {
    fun d(argb: Long): Color = Color(argb)
    /** b = RectangleShape. */
    val b: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape
}

/** y_2 = Color's companion: b = Color.Black, as the packed colour value. */
object y_2 {
    val b: Long = Color.Black.value.toLong()
}

// Color2(argb) is Color's packed-argb constructor; FillType.Companion is PathFillType's companion.
fun Color2(argb: Long): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(argb)
object FillType {
    val Companion = androidx.compose.ui.graphics.PathFillType.Companion
}

// OffsetCompanion is Offset's companion.
val OffsetCompanion = androidx.compose.ui.geometry.Offset.Companion
