// Stand-in for the minified package s3: Compose ui-graphics. z_2.a(a0_2.Companion, colour) is
// ColorFilter.tint with a packed colour; a0_2 only carries the companion that the call names.
package s3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

class a0_2 { companion object }

object z_2 {
    fun a(companion: a0_2.Companion, color: Long): ColorFilter = ColorFilter.tint(Color(color.toULong()))
    fun a(companion: a0_2.Companion, color: Color): ColorFilter = ColorFilter.tint(color)
}

// o1_2 is a solid colour brush (its packed colour); l0_2 carries the companion that colours and shapes name.
class o1_2(val color: Long)
abstract class l0_2 { companion object }

// e1_2 is PathFillType (its companion names the default fill type); l0_2.d(argb) is Color(argb) as the
// packed colour value that o1_2 (SolidColor) carries.
class e1_2 { companion object }
fun l0_2.Companion.d(argb: Long): Long = Color(argb).value.toLong()

/** l0_2.b is Compose graphics' RectangleShape, as the screens name it (val rectangleShape = s3.l0_2.b). */
val l0_2.Companion.b: androidx.compose.ui.graphics.Shape get() = androidx.compose.ui.graphics.RectangleShape

/** y_2.c: the fill a selected category cell keeps under its border (Color.Transparent). */
object y_2 {
    val c: Color = Color.Transparent
}
