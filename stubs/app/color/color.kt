// Stand-in for the invented package app.color names that stand for Compose ui-graphics Color:
// y_2.b is Color.Black packed, l0_2.d is Color(argb), o1_2 and SolidColor are SolidColor, Color is Color.
package app.color

import androidx.compose.ui.graphics.Color

object l0_2 {
    fun d(argb: Long): Color = Color(argb)
    /** b = RectangleShape. */
    val b: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape
}

typealias o1_2 = androidx.compose.ui.graphics.SolidColor

typealias Color = androidx.compose.ui.graphics.Color
typealias SolidColor = androidx.compose.ui.graphics.SolidColor

fun Color(argb: Long): Color = androidx.compose.ui.graphics.Color(argb)

/** y_2 = Color's companion: b = Color.Black, as the packed colour value. */
object y_2 {
    val b: Long = Color.Black.value.toLong()
}

// Color2 is Color (Color2(argb) its packed-argb constructor); FillType.Companion is PathFillType's companion.
typealias Color2 = androidx.compose.ui.graphics.Color
fun Color2(argb: Long): Color2 = androidx.compose.ui.graphics.Color(argb)
object FillType {
    val Companion = androidx.compose.ui.graphics.PathFillType.Companion
}

// OffsetCompanion is Offset's companion.
val OffsetCompanion = androidx.compose.ui.geometry.Offset.Companion
