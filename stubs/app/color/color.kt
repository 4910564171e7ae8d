// Stand-in for the invented package app.color names that stand for Compose ui-graphics Color:
// y_2.b is Color.Black packed, l0_2.d is Color(argb), androidx.compose.ui.graphics.SolidColor and androidx.compose.ui.graphics.SolidColor are androidx.compose.ui.graphics.SolidColor, Color is Color.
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

// androidx.compose.ui.graphics.Color is Color (Color2(argb) its packed-argb constructor); FillType.Companion is PathFillType's companion.
fun Color2(argb: Long): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(argb)
object FillType {
    val Companion = androidx.compose.ui.graphics.PathFillType.Companion
}

// OffsetCompanion is Offset's companion.
val OffsetCompanion = androidx.compose.ui.geometry.Offset.Companion
