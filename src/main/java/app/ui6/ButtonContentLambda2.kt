/*
 * Renders one of two composable bodies, chosen by `variant`, which is fixed by the constructor
 * that ran. Variant 0 keeps an optional `ImageVector`. It lays out a node holding the text from
 * `vb.e(composer, number)`, then a 4f element from `q1.e_2.e`, then the icon through `n1_2.b` when
 * one is present. Variant 1 keeps a `ComposableLambda` and forwards the item scope, `number` and
 * masked change bits to it. Both paths cast `p2` to `Composer` and `p3` to `Int`, so `variant` and
 * `payload` must stay in step.
 */
package app.ui6

import x2.*
import l3.*
import q1.*
import app.util2.vb
import app.layout3.l2_2
import app.layout3.s2_2
import app.jobs.n1_2
import app.jobs.w6_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

class ButtonContentLambda2 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Any value other than 0 falls into the else branch, which casts `payload` to
     * `ComposableLambda`.
     */
    @JvmField val variant: Int
    @JvmField val payload: Any?
    @JvmField val number: Int

    constructor(number: Int, content: ComposableLambda) : super() {
        this.variant = 1
        this.payload = content
        this.number = number
    }

    constructor(number: Int, icon: ImageVector?) : super() {
        this.variant = 0
        this.number = number
        this.payload = icon
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.variant) {
            0 -> {
                // Button label text followed by an optional icon
                val icon = payload as ImageVector?
                val changed = p3 as Int
                // With `changed` = 16, `16 and 0x11` is 16, so `shouldRender` is false. With 17 or
                // 0 the result is not 16, so it is true.
                val shouldRender = (changed and 0x11) != 16
                val composer = p2 as Composer
                if (composer.O(changed and 1, shouldRender)) {
                    val modifier = Modifier.Companion
                    val rowPolicy = l2_2.a(Arrangement.d, Alignment.l, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(modifier, composer)
                    val factory = l4.i_2.b
                    // `factory` is passed to `k` only when `composer.S` is true, and `m0` is
                    // called otherwise. The five `j_2` calls after this run in both cases and hand
                    // over the policy, local map, key hash, `T.hashCode()` value and materialized
                    // modifier.
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(rowPolicy, l4.i_2.f, composer)
                    x2.j_2.v(localMap, l4.i_2.e, composer)
                    x2.j_2.q(composer, keyHash, l4.i_2.g)
                    x2.j_2.t(composer, l4.i_2.h)
                    x2.j_2.v(materialized, l4.i_2.d, composer)
                    w6_2.d(
                        vb.e(composer, number), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                    q1.e_2.e(s2_2.s(modifier, 4f), composer)
                    // Each branch calls `Y` with its own key and has no `p(false)` of its own. The
                    // `p(false)` after the if closes whichever one ran.
                    if (icon == null) {
                        composer.Y(1942691645)
                    } else {
                        composer.Y(1942691646)
                        n1_2.b(icon, null, null, 0L, composer, 48, 12)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.R()
                }
                return Unit
            }

            else -> {
                // Forwards the item scope and index to the wrapped content
                val content = payload as ComposableLambda
                val itemScope = p1 as LazyItemScope?
                var changed = p3 as Int
                // When bits 1 and 2 of `changed` are both clear, 4 is added if
                // `composer.f(itemScope)` returns true and 2 otherwise. For example, 0 with f true
                // becomes 4, and `4 and 0x13` is 0, not 18, so `shouldRender` is true.
                if ((changed and 6) == 0) {
                    changed = changed or if (!(p2 as Composer).f(itemScope)) 2 else 4
                }
                val shouldRender = (changed and 0x13) != 18
                val composer = p2 as Composer
                if (composer.O(changed and 1, shouldRender)) {
                    // Only bits 1 to 3 (mask 0xe) reach `content`. The index argument is the
                    // stored `number`, not anything taken from `p1`.
                    content.invoke(itemScope, number, composer, changed and 0xe)
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }

}
