/*
 * Places the children from startChild up to, but not including, endChild in one scope. Each
 * child's cross-axis position is its ruler's result plus a base offset, which is read from
 * positions at startIndex, or is 0 when positions is null.
 */
package app.layout3

import kotlin.Unit
import androidx.compose.ui.unit.LayoutDirection

class ChildPlacer(
    val positions: IntArray?,
    val startIndex: Int,
    val startChild: Int,
    val endChild: Int,
    val children: Array<j4.r1_2?>,
    val defaults: t0_2,
    val mode: Int,
    val direction: LayoutDirection,
    val crossAxis: Int,
    val placementIndices: IntArray
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val scope = p1 as j4.q1_2
        val startCrossAxis = positions?.get(startIndex) ?: 0
        val currentCrossAxis = startCrossAxis
        var i = startChild
        while (i < endChild) {
            val child = children[i]!!
            val prop = child.p()
            val rulerAttr = if (prop is k2_2) prop.c else null
            // A k2_2 property with a non-null c overrides the shared defaults.d for that child
            // only.
            val ruler = rulerAttr ?: defaults.d
            val crossAxisPos = ruler.a(mode, direction, child, crossAxis) + currentCrossAxis
            j4.q1_2.h(scope, child, placementIndices[i - startChild], crossAxisPos)
            i++
        }
        return Unit
    }
}
