/*
 * Captures the arguments for one of three composable calls and replays them when invoked with a
 * Composer. The constructor used fixes a, and invoke casts c, d and e back to the types that
 * constructor accepted. The incoming p2 is ignored in every branch.
 */
package app.ui3

import app.compose3.ComposeViewHelper
import app.ui2.Label
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

class c2_2 : Function2<Composer, Int, Unit> {
    // Selects which of the three composable calls this instance performs.
    @JvmField val a: Int
    /**
     * These fields are typed Any? because each constructor stores different types here. The casts
     * in invoke rely on a staying paired with them.
     */
    @JvmField val c: Any?
    @JvmField val d: Any?
    @JvmField val e: Any?
    @JvmField val b: Int

    constructor(target: g2_2, argument: Modifier, content: Function2<Composer, Int, Unit>, bits: Int) {
        a = 0
        c = target
        d = argument
        e = content
        b = bits
    }

    /**
     * Sets a to 2, which routes invoke to Label; the final Int parameter is discarded.
     */
    constructor(text: String, argument: n7.n_2, content: z7.d_2, bits: Int, ignored: Int) {
        a = 2
        c = text
        d = argument
        e = content
        b = bits
    }

    /**
     * Mind the order: the fourth Int is discarded and the fifth is stored in b.
     */
    constructor(target: Function0<Unit>, argument: o5.s_2, content: ComposableLambda, ignored: Int, bits: Int) {
        a = 1
        c = target
        d = argument
        e = content
        b = bits
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, p2: Int) {
        when (a) {
            // b gets bit 0 set before going through x2.j_2.y, as in b2_2.
            0 -> {
                h0_2.b(
                    c as g2_2,
                    d as Modifier,
                    e as Function2<Composer, Int, Unit>,
                    composer,
                    x2.j_2.y(b or 1)
                )
            }
            // This branch passes the fixed value 385 through x2.j_2.y and hands b on unchanged as
            // the last argument.
            1 -> {
                ComposeViewHelper.setContentWithWrapper(
                    c as Function0<Unit>,
                    d as o5.s_2,
                    e as ComposableLambda,
                    composer,
                    x2.j_2.y(385),
                    b
                )
            }
            else -> {
                Label(
                    c as String,
                    d as n7.n_2,
                    e as z7.d_2,
                    b,
                    composer,
                    1
                )
            }
        }
    }
}
