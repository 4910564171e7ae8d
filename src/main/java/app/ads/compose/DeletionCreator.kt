/*
 * Renders one of four composable bodies, chosen by userRole, when invoked with a composer and
 * change flags. Role 0 emits a fixed element and, if selected with non-empty text, adds the
 * no-results content. Role 1 builds a layout node that holds the info text, with a background
 * taken from the theme's item background. Role 2 hands everything to customWebViewBody, and any
 * other role draws the text in a theme color picked by selection. Roles 0, 1 and the default skip
 * all drawing through composerImpl.R() when O reports nothing to do, and they return Unit.
 */
package app.ads.compose

import androidx.compose.foundation.layout.PaddingValues
import app.listdetails.ShoppingListComponents
import app.modifiers.ModifierExtensions
import app.theme.AppShapes
import app.theme.ColorsKt
import app.ui4.o_2
import functional.a_2
import functional.c_2
import androidx.compose.runtime.Composer
import app.layout.lookahead.i_2
import nl.alroren.navigation.intents.customWebViewBody
import androidx.compose.ui.Modifier
import app.layout3.e_2
import app.layout3.r_2
import app.layout3.s2_2
import app.color.l0_2
import app.jobs.w6_2
import snapshot.j_2
import kotlin.jvm.functions.Function3

/**
 * The secondary constructor fixes userRole at 2, while the primary one lets callers pick any role;
 * every value outside 0 to 2 lands in the default branch.
 */
class DeletionCreator(
    private val text: String?,
    private val userRole: Int,
    private val isSelected: Boolean
) : Function3 {

    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?
    ): Any {
        when (userRole) {
            0 -> {
                // In every branch, composer must be an Composer and changed an Int, or the casts throw
                // ClassCastException.
                val composerImpl = composer as Composer
                val flags = changed as Int
                // render unless the changed flags mark the call as skippable
                val mustRender = (flags and 0x11) != 16
                // For flags 16, flags and 0x11 is 16, so mustRender is false and lowBit is 0; for
                // flags 17 it is 17, giving true and 1. Both values go to O, whose result decides
                // between drawing and R().
                val lowBit = flags and 1
                if (composerImpl.O(lowBit, mustRender)) {
                    e_2.e(s2_2.f(Modifier.Companion, 72), composerImpl)
                    // Null or empty text, or an unselected item, skips the call, yet a group key
                    // is still passed to Y, so both paths end with the same p(false).
                    if (isSelected && text != null && text.length > 0) {
                        composerImpl.Y(-593182610)
                        ContentComponents.showNoResults(composerImpl, 0)
                    } else {
                        composerImpl.Y(-598160931)
                    }
                    composerImpl.p(false)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            1 -> {
                val composerImpl = composer as Composer
                val flags = changed as Int
                // render unless the changed flags mark the call as skippable
                val mustRender = (flags and 0x11) != 16
                val lowBit = flags and 1
                if (composerImpl.O(lowBit, mustRender)) {
                    // Padding is chosen by isSelected, and the background color comes from the
                    // current theme.
                    val modifier = o_2.g(
                        ModifierExtensions.padByFlags(Modifier.Companion, isSelected, false),
                        ColorsKt.currentTheme(composerImpl).surfaceColors.itemBackground,
                        l0_2.b
                    )
                    val measurePolicy = r_2.d(c_2.b, false)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = a_2.c(modifier, composerImpl)
                    val nodeFactory = i_2.b
                    // c0 and the closing p(true) bracket the node. composerImpl.S picks k with the
                    // node factory over m0, and the j_2 calls then feed the node the measure
                    // policy, local map, key hash and modifier before its child text.
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    j_2.v(measurePolicy, i_2.f, composerImpl)
                    j_2.v(localMap, i_2.e, composerImpl)
                    j_2.q(composerImpl, keyHash, i_2.g)
                    j_2.t(composerImpl, i_2.h)
                    j_2.v(materializedModifier, i_2.d, composerImpl)
                    ShoppingListComponents.InfoText(text, composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            2 -> {
                // Role 2 returns whatever customWebViewBody returns instead of Unit, and scope
                // must be an PaddingValues here.
                return customWebViewBody(text, isSelected, scope as PaddingValues, composer as Composer, changed as Int)
            }

            else -> {
                val composerImpl = composer as Composer
                val flags = changed as Int
                // render unless the changed flags mark the call as skippable
                val mustRender = (flags and 0x11) != 16
                val lowBit = flags and 1
                if (composerImpl.O(lowBit, mustRender)) {
                    val modifier = s2_2.e(
                        s2_2.c(e_2.u(Modifier.Companion, 8), 1.0f),
                        1.0f
                    )
                    val textStyle = AppShapes.cardTextStyle
                    val color: Long
                    // Each color branch passes its own key to Y before reading the theme, and the
                    // p(false) after it closes whichever branch ran.
                    if (isSelected) {
                        composerImpl.Y(911355825)
                        color = ColorsKt.currentTheme(composerImpl).textColors.highlighted
                    } else {
                        composerImpl.Y(911356754)
                        color = ColorsKt.currentTheme(composerImpl).textColors.regular
                    }
                    composerImpl.p(false)
                    w6_2.d(
                        text, modifier, color, 0L, null, 0L, null, null, 0L, 0, false, 1, 0,
                        textStyle, composerImpl, 48, 12607488, 114680
                    )
                } else {
                    composerImpl.R()
                }
                return Unit
            }
        }
    }

    constructor(text: String?, isSelected: Boolean) : this(text, 2, isSelected)
}
