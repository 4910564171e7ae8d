/*
 * Bundles several unrelated one-argument callbacks into one function class: the kind field picks a
 * branch in invoke, and each branch casts first, second and the argument to the fixed types that
 * branch expects. Callers must pair a kind with matching values, because a mismatch fails with a
 * ClassCastException only when the callback runs. Most branches run for their side effects and
 * return Unit. Kind 4 instead returns a new DisposeAction built from its two values and does not
 * use the argument. Any kind outside 0 to 6 falls to the last branch.
 */
package app.categories.ui

import app.category.RetailerLocationOverviewViewState
import app.compose.ItemKeyProvider
import app.compose.RetailerPageComposable
import app.layout.DisposeAction
import app.state2.FlashEventBus
import compose.ime.h0_2
import app.ui3.q1_2
import app.ui3.r1_2
import density.o_2
import kotlin.jvm.internal.Ref
import kotlin.math.min
import app.layout.lookahead.q0_2
import app.color.i1_2
import app.color.r_2
import app.jobs.m2_2
import app.jobs.w5_2
import w4.g_2
import w4.k0_2
import w4.p_2
import w4.t0_2
import snapshot.e1_2
import snapshot.e3_2
import z1.n1_2
import z1.o1_2
import z1.s0_2
import z1.u0_2
import z1.w0_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambda

class MultiCaseLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    /**
     * Builds a kind 6 instance, storing range as first and styles as second.
     */
    constructor(owner: o1_2, range: g_2, styles: u0_2) : this(6, range, styles)

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = first as RetailerLocationOverviewViewState
                val onSelectStore = second as (Any?) -> Any?
                val scope = arg as LazyListScope
                val stores = state.storeList
                // The item count, the key provider and the item content are all built from the
                // same stores list, so each index passed on refers to the same store in all three.
                val count = stores.size
                val keyProvider = ItemKeyProvider(26, stores)
                val itemContent = RetailerPageComposable(stores, onSelectStore, 9)
                scope.f(count, null, keyProvider, f3.e_2(2039820996, itemContent, true))
                Unit
            }
            1 -> {
                val current = first as h0_2
                val onValueChange = second as (Any?) -> Any?
                val value = arg as h0_2
                // Compares with != (equals), so the callback fires only when the new value differs
                // from the one held in first; an equal value is dropped.
                if (current != value) {
                    onValueChange(value)
                }
                Unit
            }
            2 -> {
                val state = first as s0_2
                val brush = second as r_2
                val drawScope = arg as q0_2
                drawScope.b()
                // Both state values are cast to Boolean. The brush is drawn when either is true
                // and skipped only when both are false; drawScope.b() has already run in both
                // cases.
                if ((state.s as e3_2<*>).value as Boolean || (state.t as e3_2<*>).value as Boolean) {
                    u3.f_2.J(drawScope, brush, 0L, 0L, 0.0f, null, 126)
                }
                Unit
            }
            3 -> {
                val placeables = first as List<*>
                val measureResult = second as w5_2
                val scope = arg as q1_2
                val placements = z1.r_2.l(placeables, measureResult.b as () -> Any?)
                // A null result places nothing; otherwise each pair is placed in list order.
                if (placements != null) {
                    val size = placements.size
                    for (i in 0 until size) {
                        val pair = placements[i] as Pair<*, *>
                        val placeable = pair.first as r1_2
                        val offsetProvider = pair.second as (() -> Any?)?
                        // no provider means a zero offset
                        val offset = if (offsetProvider != null) (offsetProvider() as o_2).a else 0L
                        q1_2.l(scope, placeable, offset)
                    }
                }
                Unit
            }
            4 -> {
                val state = first as e1_2<*>
                val bus = second as FlashEventBus
                DisposeAction(12, state, bus)
            }
            5 -> {
                val linkScope = first as o1_2
                val range = second as g_2
                val layer = arg as i1_2
                val layoutId = linkScope.b
                val layoutState = linkScope.a
                val layout = (layoutState as e3_2<*>).value as t0_2?
                var shape: n1_2? = null
                // The path is built only when linkScope.b matches the id held in the current
                // layout. A mismatch, a missing layout or missing bounds leaves the path null and
                // the layer untouched.
                val path = if (layoutId == layout?.a?.a) {
                    val result = (layoutState as e3_2<*>).value as t0_2?
                    if (result != null) {
                        val paragraphs = result.b
                        val bounds = o1_2.c(range, result)
                        if (bounds != null) {
                            val end = bounds.c
                            val start = bounds.b
                            val rangePath = result.i(start, end)
                            val firstBox = result.b(start)
                            // end is treated as exclusive: for bounds 3 to 7 the path covers 3
                            // until 7, while the boxes come from indices 3 and 6.
                            val lastIndex = end - 1
                            val lastBox = result.b(lastIndex)
                            // ranges on one line start at their leftmost box, others at zero
                            val left = if (paragraphs.d(start) == paragraphs.d(lastIndex)) min(lastBox.a, firstBox.a) else 0.0f
                            val top = firstBox.b
                            // moves the path by the negated (left, top) offset
                            rangePath.h(((top.toRawBits().toLong() and 0xffffffffL) or (left.toRawBits().toLong() shl 32)) xor -0x7FFFFFFF80000000L)
                            rangePath
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (path != null) {
                    shape = n1_2(path)
                }
                if (shape != null) {
                    // The shape is set before f(true) is called on the layer, and both happen only
                    // when a path was produced.
                    layer.u(shape)
                    layer.f(true)
                }
                Unit
            }
            6 -> {
                val range = first as g_2
                val interaction = (second as u0_2).b
                val annotator = arg as w0_2
                val link = range.a as p_2
                val styles = link.b()
                var thirdStyle: k0_2? = null
                val baseStyle = styles?.a
                // Bits of interaction.f() choose which link styles join the chain: bit 1 the b
                // style, bit 2 the c style and bit 4 the d style. Each present style is passed to
                // c of the one before it, starting from the base style. For flags 5 the middle
                // step is skipped, so withSecond equals withFirst and the result is
                // withFirst.c(thirdStyle).
                var withFirst = if ((interaction.f() and 1) != 0) link.b()?.b else null
                if (baseStyle != null) {
                    withFirst = baseStyle.c(withFirst)
                }
                var withSecond = if ((interaction.f() and 2) != 0) link.b()?.c else null
                if (withFirst != null) {
                    withSecond = withFirst.c(withSecond)
                }
                if ((interaction.f() and 4) != 0) {
                    val current = link.b()
                    if (current != null) {
                        thirdStyle = current.d
                    }
                }
                // When no earlier style exists, the third style, which may be null, is used as it
                // stands.
                val finalStyle = if (withSecond != null) withSecond.c(thirdStyle) else thirdStyle
                val applied = Ref.BooleanRef()
                annotator.b = annotator.a.c(m2_2(applied, range, finalStyle, 10))
                Unit
            }
            else -> {
                val placed = first as List<*>?
                val provided = second as List<*>?
                val scope = arg as q1_2
                // Pairs with fixed offsets are placed first, then pairs whose offsets come from
                // providers; a null list is skipped.
                if (placed != null) {
                    val size = placed.size
                    for (i in 0 until size) {
                        val pair = placed[i] as Pair<*, *>
                        q1_2.l(scope, pair.first as r1_2, (pair.second as o_2).a)
                    }
                }
                if (provided != null) {
                    val size = provided.size
                    for (i in 0 until size) {
                        val pair = provided[i] as Pair<*, *>
                        val placeable = pair.first as r1_2
                        val offsetProvider = pair.second as (() -> Any?)?
                        val offset = if (offsetProvider != null) (offsetProvider() as o_2).a else 0L
                        q1_2.l(scope, placeable, offset)
                    }
                }
                Unit
            }
        }
    }
}
