/*
 * On invoke, forwards the stored Modifier, content and d to h0_2.c with the composer. It ignores
 * p2 and passes c, with bit 0 set, through x2.j_2.y.
 */
package app.ui3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class b2_2(
    @JvmField val a: Modifier,
    @JvmField val b: Function2<Composer, Int, Unit>,
    @JvmField val c: Int,
    @JvmField val d: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        h0_2.c(
            a,
            b,
            composer,
            x2.j_2.y(c or 1),
            d
        )
    }
}
