/*
 * Runs one stored `ComposableLambda` under one of two layouts picked by `variant`. Variant 0
 * builds a node from `s2_2.o(Modifier, 36f)` with a `q1.r_2.d(Alignment.f, false)` policy, then
 * places `content` inside through `lk.c_2.s`. Any other variant calls `content` directly with the
 * composer and 0. Both read `p2` as `Composer` and `p3` as change bits.
 */
package app.ui6

import x2.*
import l3.*
import q1.*
import app.layout3.s2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class CardContentLambda : Function3<Any?, Any?, Any?, Any?> {
    @JvmField val variant: Int
    @JvmField val content: ComposableLambda

    constructor(variant: Int, content: ComposableLambda) : super() {
        this.variant = variant
        this.content = content
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val changed = p3 as Int
        when (this.variant) {
            0 -> {
                // `changed` = 16 gives `16 and 0x11` = 16, so `shouldRender` is false. 17 gives
                // 17, so it is true.
                val shouldRender = (changed and 0x11) != 16
                val composer = p2 as Composer
                if (composer.O(changed and 1, shouldRender)) {
                    // Fixed-size box hosting the content
                    val boxModifier = s2_2.o(Modifier.Companion, 36f)
                    val boxPolicy = q1.r_2.d(Alignment.f, false)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(boxModifier, composer)
                    val factory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(boxPolicy, l4.i_2.f, composer)
                    x2.j_2.v(localMap, l4.i_2.e, composer)
                    x2.j_2.q(composer, keyHash, l4.i_2.g)
                    x2.j_2.t(composer, l4.i_2.h)
                    x2.j_2.v(materialized, l4.i_2.d, composer)
                    // The node's policy, local map, key hash and modifier are all handed over
                    // before `content` is placed, so this call must stay after them.
                    lk.c_2.s(0, content, composer, true)
                } else {
                    composer.R()
                }
                return Unit
            }

            else -> {
                val shouldRender = (changed and 0x11) != 16
                val composer = p2 as Composer
                if (composer.O(changed and 1, shouldRender)) {
                    // Always passes 0 as change bits, whatever `changed` held.
                    content.invoke(composer, 0)
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }

}
