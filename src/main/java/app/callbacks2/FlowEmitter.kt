/*
 * Receives each value from a snapshotFlow and ignores the value itself. On each emission it
 * recomputes which items of a lazy grid (mode 0) or lazy list (any other mode) count as visible,
 * drops keys found in excluded, and passes the rest to collector.report. runSuspendWorker pairs
 * mode 0 with a LazyGridState and mode 1 with a LazyListState, and source must match that pairing
 * or the cast fails.
 */
package app.callbacks2

import kotlinx.coroutines.flow.FlowCollector
import app.motion.n2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState

/** Reports the indices of visible items that are not yet excluded. */
class FlowEmitter(
    val source: n2,
    val offset: Int,
    val excluded: List<Any?>,
    val collector: ItemCollector,
    val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                (value as Number).toInt()
                val state = source as LazyGridState
                val top = state.g().n + offset
                val bottom = state.g().o
                val visible = (state.g().m as Iterable<*>).filter { item ->
                    val measured = item as t1.v_2
                    val sh = (measured.n and 0xFFFFFFFFL).toInt() - offset
                    val shrink = sh * 0.5f
                    val sy = (measured.o and 0xFFFFFFFFL).toInt()
                    // Both bounds test the same point, sy + sh/2, so an item passes when that
                    // point lies strictly between top and bottom. For example, sy 80 and sh 100
                    // give 130, which fails against a bottom of 120.
                    sy + shrink > top && sy + sh - shrink < bottom
                }.filter { (it as t1.v_2).a !in excluded }.map { (it as t1.v_2).a }
                collector.report(visible)
            }

            else -> {
                (value as Number).toInt()
                val state = source as LazyListState
                val top = state.g().l + offset
                val bottom = state.g().m
                val visible = (state.g().k as Iterable<*>).filter { item ->
                    val measured = item as s1.n_2
                    val sy = measured.m - offset
                    val shrink = sy * 0.5f
                    // Same midpoint test as the grid branch: l + sy/2 must lie strictly between
                    // top and bottom.
                    measured.l + shrink > top && measured.l + sy - shrink < bottom
                }.filter { (it as s1.n_2).a !in excluded }.map { (it as s1.n_2).a }
                collector.report(visible)
            }
        }
    }
}
