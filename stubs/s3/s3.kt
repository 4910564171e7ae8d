// Stand-in for the minified package s3: Compose ui-graphics. z_2.a(a0_2.Companion, colour) is
// ColorFilter.tint with a packed colour; a0_2 only carries the companion that the call names.
package s3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

class a0_2 { companion object }

object z_2 {
    fun a(companion: a0_2.Companion, color: Long): ColorFilter = ColorFilter.tint(Color(color.toULong()))
}

// Shapes of further Compose ui-graphics internals that merged lambdas name (i_2 rect, y_2 colour,
// o1_2 solid colour brush, i1_2 graphics layer scope, l0_2 outline and transform origin, m1_2 shape
// measurer); nothing in the build constructs them.
abstract class i_2
abstract class y_2 { abstract val a: Long }
class o1_2(val color: Long)
abstract class i1_2 {
    @JvmField var q: Long = 0
    abstract fun p(value: Float)
    abstract fun q(value: Float)
    abstract fun y(origin: Long)
}
abstract class l0_2 {
    companion object {
        fun i(x: Float, y: Float): Long = throw UnsupportedOperationException()
        fun m(scope: u3.f_2, outline: l0_2, brush: Any?): Unit = throw UnsupportedOperationException()
    }
}
abstract class m1_2 { abstract fun a(size: Long, layoutDirection: androidx.compose.ui.unit.LayoutDirection, density: Any?): l0_2 }

// e1_2 is PathFillType (its companion names the default fill type); l0_2.d(argb) is Color(argb) as the
// packed colour value that o1_2 (SolidColor) carries.
class e1_2 { companion object }
fun l0_2.Companion.d(argb: Long): Long = Color(argb).value.toLong()

/** l0_2.b is Compose graphics' RectangleShape, as the screens name it (val rectangleShape = s3.l0_2.b). */
val l0_2.Companion.b: androidx.compose.ui.graphics.Shape get() = androidx.compose.ui.graphics.RectangleShape
