// Stand-in for the minified package q1: Compose foundation layout (androidx.compose.foundation.layout).
// A call that carries a synthetic default mask (the last Int of e_2.b) hands on with the masked
// arguments at their defaults (0 dp), as the $default bridges do.
package q1

import androidx.compose.foundation.layout.Arrangement
import app.util2.inComposer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

/** e_2 = padding modifiers, Spacer and PaddingValues(horizontal, vertical). */
object e_2 {
    fun t(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)
    fun b(horizontal: Float, vertical: Float, mask: Int): PaddingValues =
        PaddingValues(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)
    /** y = padding(start, top, end, bottom) with the $default mask (1 start, 2 top, 4 end, 8 bottom at 0 dp); u = padding(all). */
    fun y(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = modifier.padding(
        if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp,
        if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp,
    )
    fun u(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    /** Spacer(modifier), emitted into the given composer. */
    fun e(modifier: Modifier, composer: Composer) = inComposer(composer) { Spacer(modifier) }
}

/** s2_2 = size modifiers. */
object s2_2 {
    fun d(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)
    fun e(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    fun f(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    fun o(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    fun s(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
}

/** Arrangement's values by its field order (Bottom and SpaceAround are not named). */
val Arrangement.a: Arrangement.Horizontal get() = Start
val Arrangement.c: Arrangement.Vertical get() = Top
val Arrangement.d: Arrangement.HorizontalOrVertical get() = Center
val Arrangement.e: Arrangement.HorizontalOrVertical get() = SpaceEvenly
val Arrangement.f: Arrangement.HorizontalOrVertical get() = SpaceBetween
fun Arrangement.g(space: Float): Arrangement.HorizontalOrVertical = spacedBy(space.dp)

/** l2_2.a = rowMeasurePolicy, r_2.d = the (cached) Box measure policy; the flags of l2_2.a go unused
 *  (the composable that builds the policy has no parameters of its own). */
object l2_2 {
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        inComposer(composer) { @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, alignment) }
}
/** x_2.a = columnMeasurePolicy (its flags go unused, as l2_2.a's). */
object x_2 {
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        inComposer(composer) { @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") androidx.compose.foundation.layout.columnMeasurePolicy(arrangement, alignment) }
}
object r_2 {
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun d(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}

/** n1_2(weight, fill) = LayoutWeightElement, the modifier that RowScope/ColumnScope.weight adds. */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
fun n1_2(weight: Float, fill: Boolean): Modifier = androidx.compose.foundation.layout.LayoutWeightElement(weight, fill)

