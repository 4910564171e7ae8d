// Stand-in for the minified Compose foundation layout classes that some files name under app.layout3:
// they are q1's classes again (SizeKt s2_2), so the names point at the q1 stand-ins.
package app.layout3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn

typealias s2_2 = q1.s2_2
typealias e_2 = q1.e_2
typealias l2_2 = q1.l2_2
typealias x_2 = q1.x_2
typealias r_2 = q1.r_2
fun n1_2(weight: Float, fill: Boolean): androidx.compose.ui.Modifier = q1.n1_2(weight, fill)
// Compose foundation internals a merged lambda (app.layout3.LambdaDispatcher) names here: h3_2 a view holder
// (a binds the view), f3_2/i0_2 an interaction value and the pair built from two; they are not public API,
// so these are their shapes; nothing in the build constructs them. L0/j/x/H0/w0 are androidx.sqlite's
// prepare, bindLong, bindText, step and getText under their minified names.
abstract class h3_2 { abstract fun a(view: android.view.View) }
abstract class f3_2
class i0_2(@JvmField val a: f3_2, @JvmField val b: f3_2)
fun androidx.sqlite.SQLiteConnection.L0(sql: String): androidx.sqlite.SQLiteStatement = prepare(sql)
fun androidx.sqlite.SQLiteStatement.j(index: Int, value: Long) = bindLong(index, value)
fun androidx.sqlite.SQLiteStatement.x(index: Int, value: String) = bindText(index, value)
fun androidx.sqlite.SQLiteStatement.H0(): Boolean = step()
fun androidx.sqlite.SQLiteStatement.w0(index: Int): String = getText(index)

/** SizeModifiers = foundation layout's size modifiers under readable names (sizes in dp). */
object SizeModifiers {
    @JvmStatic fun fillMaxSize(modifier: androidx.compose.ui.Modifier, fraction: Float): androidx.compose.ui.Modifier = q1.s2_2.d(modifier, fraction)
    @JvmStatic fun fillMaxWidth(modifier: androidx.compose.ui.Modifier?, fraction: Float): androidx.compose.ui.Modifier = q1.s2_2.e(modifier ?: androidx.compose.ui.Modifier, fraction)
    @JvmStatic fun fillWidth(modifier: androidx.compose.ui.Modifier, fraction: Float): androidx.compose.ui.Modifier = q1.s2_2.e(modifier, fraction)
    @JvmStatic fun height(modifier: androidx.compose.ui.Modifier, height: Number): androidx.compose.ui.Modifier = q1.s2_2.f(modifier, height.toFloat())
    @JvmStatic fun width(modifier: androidx.compose.ui.Modifier, width: Number): androidx.compose.ui.Modifier = q1.s2_2.s(modifier, width.toFloat())
    @JvmStatic fun size(modifier: androidx.compose.ui.Modifier, size: Number): androidx.compose.ui.Modifier = q1.s2_2.o(modifier, size.toFloat())
    @JvmStatic fun minHeight(modifier: androidx.compose.ui.Modifier, height: Number): androidx.compose.ui.Modifier =
        modifier.heightIn(min = androidx.compose.ui.unit.Dp(height.toFloat()))
    /** heightIn(modifier, min, max, $default): mask bit 1 leaves max unspecified. */
    @JvmStatic fun heightIn(modifier: androidx.compose.ui.Modifier, min: Float, max: Float, default: Int): androidx.compose.ui.Modifier =
        modifier.heightIn(
            androidx.compose.ui.unit.Dp(min),
            if (default and 2 != 0) androidx.compose.ui.unit.Dp.Unspecified else androidx.compose.ui.unit.Dp(max),
        )
}

// Foundation layout calls of the offer lists (sizes in dp): Arrangement.spacedBy, PaddingValues(start, top,
// end, bottom), IntrinsicSizing.Min = IntrinsicSize.Min, LayoutFunctions.minIntrinsicHeight =
// Modifier.height(IntrinsicSize.Min), fillRemaining = fillMaxSize.
object Arrangement {
    @JvmField val Start: androidx.compose.foundation.layout.Arrangement.Horizontal = androidx.compose.foundation.layout.Arrangement.Start
    @JvmField val Top: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top
    @JvmStatic fun spacedBy(space: Float): androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical =
        androidx.compose.foundation.layout.Arrangement.spacedBy(androidx.compose.ui.unit.Dp(space))
}

fun PaddingValues(start: Float, top: Float, end: Float, bottom: Float): androidx.compose.foundation.layout.PaddingValues =
    androidx.compose.foundation.layout.PaddingValues(
        androidx.compose.ui.unit.Dp(start), androidx.compose.ui.unit.Dp(top), androidx.compose.ui.unit.Dp(end), androidx.compose.ui.unit.Dp(bottom),
    )

object IntrinsicSizing {
    @JvmField val Min = androidx.compose.foundation.layout.IntrinsicSize.Min
}


object LayoutFunctions {
    /** paddingValues(horizontal, vertical, $default) = PaddingValues(horizontal dp, vertical dp); mask bits 1 and 2 leave them at 0 dp. */
    @JvmStatic fun paddingValues(horizontal: Float, vertical: Float, default: Int): androidx.compose.foundation.layout.PaddingValues =
        androidx.compose.foundation.layout.PaddingValues(
            androidx.compose.ui.unit.Dp(if (default and 1 != 0) 0f else horizontal), androidx.compose.ui.unit.Dp(if (default and 2 != 0) 0f else vertical),
        )
    @JvmStatic fun minIntrinsicHeight(modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier =
        modifier.height(androidx.compose.foundation.layout.IntrinsicSize.Min)
    @JvmStatic fun fillRemaining(modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier =
        modifier.fillMaxSize()
}


// minHeight(modifier, height) = Modifier.heightIn(min = height dp), the top-level form of SizeModifiers.minHeight.
fun minHeight(modifier: androidx.compose.ui.Modifier, height: Number): androidx.compose.ui.Modifier = SizeModifiers.minHeight(modifier, height)
