// Stand-in for the minified package t1: the shapes of Compose foundation lazy-grid span internals
// that merged lambdas name; nothing in the build constructs them.
package t1

import androidx.compose.foundation.lazy.grid.LazyGridState

abstract class e_2 { abstract val a: Long }
abstract class b0_2 { abstract fun b(line: Int): Line
    abstract class Line { abstract val a: Int; abstract val b: List<*> } }
abstract class s_2 { abstract val e: Spans; abstract fun a(offset: Int, length: Int): Long
    abstract class Spans { abstract val i: Int; abstract fun e(index: Int, start: Int): Int } }
abstract class r_2 { abstract val d: Int; abstract fun k1(index: Int, constraints: Long, start: Int, span: Int, mainAxis: Int): Any? }

/** LazyGridState.Companion.i(state, index) = scrollToItem(index) with the scroll offset at its default. */
suspend fun androidx.compose.foundation.lazy.grid.LazyGridState.Companion.i(state: androidx.compose.foundation.lazy.grid.LazyGridState, index: Int) =
    state.scrollToItem(index)

/** u_2/v_2: a lazy-grid layout pass and one of its measured items (m the items, p/q the item's main and cross size). */
abstract class u_2 { abstract val m: List<*> }
abstract class v_2 { abstract val p: Int; abstract val q: Int }
