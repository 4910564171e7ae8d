/*
 * Bundles several small Compose pieces behind one three-argument function, with kind choosing the
 * branch and every branch using the same callback. Kinds 0, 1, 2, 5 and the default branch take a
 * scope, a Composer and an int mask, and run their body only when composer.O accepts the mask;
 * otherwise they call composer.R. Kind 3 returns the value built by a0_2.a, and kind 4 shows a
 * remove-card dialog button. Kind 6 measures and places one child, with a height limit taken from
 * invoking callback. Kinds 4 and 5 keep their callback wrapper in a composer slot and rebuild it
 * only on a reported change or when the slot equals emptySlot.
 */
package app.home

import x2.*
import l3.*
import q1.*
import app.compose.panels.ActionLambda
import app.ui6.ComposeComponentsKt
import app.util2.ea_2
import app.util2.q0_2
import app.util2.vb
import handlers.ItemAction
import androidx.compose.foundation.layout.Arrangement
import app.ui3.d1_2
import app.ui4.a0_2
import app.ui4.f1_2
import app.layout.PlacementBlock
import nl.galrelor.reclamefolderandroid.R
import offers.DialogControl
import app.address.form.OfferScreens
import app.layout3.l2_2
import app.layout3.s2_2
import app.layout3.v_2
import app.layout3.z_2
import app.color.l0_2
import app.theme.AppShapes
import app.theme.ColorsKt
import theme.ThemeColors
import app.jobs.n1_2
import app.jobs.w6_2
import w4.a1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlin.jvm.functions.Function3

/**
 * Any kind outside 0 to 6 falls to the last branch, which casts first to t1.p_2; each branch casts
 * its arguments with as, so a mismatched argument type throws ClassCastException.
 */
class LoyaltyCardLambda(val kind: Int,
    val callback: () -> Unit
) : Function3 {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Both values are read once per call and shared: alignment by the box branches, and
        // emptySlot as the sentinel that remembered slots are compared against with ===.
        val alignment = Alignment.f
        val emptySlot = Composer.b
        return when (kind) {
            0 -> { val scope = first as z_2
                val composerArg = second as Composer
                val changed = third as Int

                // Only bits 0 and 4 of the mask matter: changed = 16 gives 16 and so false, while
                // changed = 17 gives 17 and changed = 0 gives 0, both true.
                val hasChanges = (changed and 0x11) != 16
                val lowBit = changed and 1
                val composer = composerArg as Composer
                // The drawing body runs only when O returns true for these two values; the else
                // path calls R instead.
                if (composer.O(lowBit, hasChanges)) {
                    val marker = x2.u_2.a
                    val modifierCompanion = Modifier.Companion
                    // The modifier is built inside-out: s2_2.o with 60f, then k1.o_2.g with the
                    // secondary surface color and l0_2.b, then a0_2.c, which receives callback.
                    val clickable = a0_2.c(k1.o_2.g(s2_2.o(modifierCompanion, 60f), ColorsKt.colors(composer).surface.secondary, l0_2.b), false, null, null, callback, 15)
                    val boxPolicy = q1.r_2.d(alignment, false)
                    // Long.hashCode folds the 64-bit value into an int as high half xor low half,
                    // so T = 0x1_00000002 gives 1 xor 2 = 3.
                    val compositeKey = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(clickable, composer)
                    val nodeFactory = l4.i_2.b
                    // Exactly one of k(nodeFactory) or m0 runs, chosen by S, between c0 and the
                    // setter calls below.
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    // The five setters run in a fixed order: policy, local map, key, key update,
                    // then modifier. The same order appears in every node this class opens.
                    x2.j_2.v(boxPolicy, l4.i_2.f, composer)
                    x2.j_2.v(localMap, l4.i_2.e, composer)
                    x2.j_2.q(composer, compositeKey, l4.i_2.g)
                    x2.j_2.t(composer, l4.i_2.h)
                    x2.j_2.v(materialized, l4.i_2.d, composer)
                    val boxScope = v_2.a
                    // The art and the overlay icon are both aligned with the same alignment
                    // through boxScope, so they share one anchor inside the box.
                    CardArt.Content(boxScope.a(modifierCompanion, alignment), ColorsKt.colors(composer).content.primary, composer, 0, 0)
                    val icon = q0_2.b()
                    val tint = ThemeColors.overlayIcon
                    val padding = 16f
                    // The two 16f values and the two zeros are passed to q1.e_2.y with mask 12,
                    // and the icon uses the fixed overlayIcon tint rather than a theme color.
                    n1_2.b(icon, null, q1.e_2.y(boxScope.a(modifierCompanion, alignment), padding, padding, 0f, 0f, 12), tint, composer, 48, 0)
                    // Every c0 in this class is matched by one p(true): once here, twice in kind 1
                    // and once in kind 2.
                    composer.p(true)
                }
                else { composer.R() }
                Unit }
            1 -> { val scope = first as z_2
                val composerArg = second as Composer
                val changed = third as Int

                val hasChanges = (changed and 0x11) != 16
                val lowBit = changed and 1
                val composer = composerArg as Composer
                if (composer.O(lowBit, hasChanges)) {
                    val marker = x2.u_2.a
                    val modifierCompanion = Modifier.Companion
                    // Only this outer 160f by 60f modifier receives callback; the inner circle
                    // below gets no callback.
                    val clickable = a0_2.c(s2_2.p(modifierCompanion, 160f, 60f), false, null, null, callback, 15)
                    val rowPolicy = l2_2.a(Arrangement.e, Alignment.l, composer, 54)
                    val compositeKey = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(clickable, composer)
                    val nodeFactory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    // The setters are kept in locals so that the inner circle node reuses the same
                    // five references.
                    val policySetter = l4.i_2.f
                    x2.j_2.v(rowPolicy, policySetter, composer)
                    val localsSetter = l4.i_2.e
                    x2.j_2.v(localMap, localsSetter, composer)
                    val boxedKey: Int? = compositeKey
                    val keySetter = l4.i_2.g
                    x2.j_2.q(composer, boxedKey, keySetter)
                    val keyUpdater = l4.i_2.h
                    x2.j_2.t(composer, keyUpdater)
                    val modifierSetter = l4.i_2.d
                    x2.j_2.v(materialized, modifierSetter, composer)
                    // The circle modifier is built as p3.f_2.b with y1.g_2.a, then the accent
                    // color through k1.o_2.f, then 40f through s2_2.o.
                    val circleModifier = s2_2.o(k1.o_2.f(p3.f_2.b(modifierCompanion, y1.g_2.a), ColorsKt.accent), 40f)
                    val boxPolicy = q1.r_2.d(alignment, false)
                    val innerKey = java.lang.Long.hashCode(composer.T)
                    val innerLocalMap = composer.l()
                    val innerMaterialized = l3.a_2.c(circleModifier, composer)
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(boxPolicy, policySetter, composer)
                    x2.j_2.v(innerLocalMap, localsSetter, composer)
                    // The inner node passes its key through a single i8.d_2.w call that takes both
                    // keySetter and keyUpdater, instead of separate q and t calls.
                    i8.d_2.w(innerKey, composer, keySetter, composer, keyUpdater)
                    x2.j_2.v(innerMaterialized, modifierSetter, composer)
                    CardArt.Content(s2_2.o(modifierCompanion, 24f), 0L, composer, 6, 2)
                    // This closes the inner circle node first, so the text call below comes after
                    // the circle but before the outer row is closed at 134.
                    composer.p(true)
                    // The label comes from give_away_button_text and is styled with
                    // AppShapes.buttonText and the secondary content color.
                    w6_2.d(vb.e(composer, R.string.give_away_button_text), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, a1_2.a(AppShapes.buttonText, ColorsKt.colors(composer).content.secondary, 0L, null, null, 0L, null, 0L, null, null, 16777214), composer, 0, 0, 131070)
                    composer.p(true)
                }
                else { composer.R() }
                Unit }
            2 -> { val scope = first as z_2
                val composerArg = second as Composer
                val changed = third as Int

                val hasChanges = (changed and 0x11) != 16
                val lowBit = changed and 1
                val composer = composerArg as Composer
                if (composer.O(lowBit, hasChanges)) {
                    val marker = x2.u_2.a
                    // Same box sequence as kind 0, but with the accent color, no inner alignment
                    // and no overlay icon.
                    val clickable = a0_2.c(k1.o_2.f(s2_2.o(Modifier.Companion, 60f), ColorsKt.accent), false, null, null, callback, 15)
                    val boxPolicy = q1.r_2.d(alignment, false)
                    val compositeKey = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(clickable, composer)
                    val nodeFactory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(boxPolicy, l4.i_2.f, composer)
                    x2.j_2.v(localMap, l4.i_2.e, composer)
                    x2.j_2.q(composer, compositeKey, l4.i_2.g)
                    x2.j_2.t(composer, l4.i_2.h)
                    x2.j_2.v(materialized, l4.i_2.d, composer)
                    // The art receives null and 0L with mask 3, unlike the 0 and 2 masks in the
                    // other box branches.
                    CardArt.Content(null, 0L, composer, 0, 3)
                    composer.p(true)
                }
                else { composer.R() }
                Unit }
            3 -> { val modifier = first as Modifier
                val composerArg = second as Composer

                val composer = composerArg as Composer
                // Each Y call here is paired with one p(false): the inner keys at 178 and 182
                // close within their branch, and this outer key closes at 192.
                composer.Y(-756081143)
                val marker = x2.u_2.a
                // When the read value is non-null, no interaction source is used. Otherwise one
                // o1.l is created only while the slot still equals emptySlot, and it is kept
                // through j0.
                val indication = composer.j(k1.b1_2.a) as f1_2?
                val interactionSource: o1.l?
                if (indication != null) {
                    composer.Y(-1604682242)
                    composer.p(false)
                    interactionSource = null
                } else {
                    composer.Y(-1604549624)
                    var remembered = composer.L()
                    if (remembered === emptySlot) {
                        remembered = o1.l()
                        composer.j0(remembered)
                    }
                    interactionSource = remembered as o1.l
                    composer.p(false)
                }
                // Unlike the other composable branches, this one returns a0_2.a's result built on
                // Modifier.Companion, passing true and callback.
                val result = a0_2.a(Modifier.Companion, interactionSource, indication, true, null, callback)
                composer.p(false)
                result }
            4 -> { val dialogControl = first as DialogControl
                val composerArg = second as Composer

                val marker = x2.u_2.a
                val composer = composerArg as Composer
                // Kotlin's or does not short-circuit, so both h and f run on every call.
                val changed = composer.h(dialogControl) or composer.f(callback)
                var remembered = composer.L()
                // Fast path: when neither input reports a change and the slot holds a value, that
                // stored wrapper is reused and the rebuild below is skipped.
                if (!changed) {
                    if (remembered !== emptySlot) {
                        ComposeComponentsKt.DialogActionButton(R.string.action_remove_card, null, null, false, 0L, true, remembered as () -> Unit, composer, 12582912, 126)
                        return Unit
                    }
                }
                // A new ItemAction(14, dialogControl, callback) is stored with j0 before the
                // button uses it, so the next unchanged call takes the fast path.
                remembered = ItemAction(14, dialogControl, callback)
                composer.j0(remembered)
                ComposeComponentsKt.DialogActionButton(R.string.action_remove_card, null, null, false, 0L, true, remembered as () -> Unit, composer, 12582912, 126)
                Unit
            }
            5 -> { val scope = first as LazyItemScope
                val composerArg = second as Composer
                val changed = third as Int

                val hasChanges = (changed and 0x11) != 16
                val lowBit = changed and 1
                val composer = composerArg as Composer
                if (composer.O(lowBit, hasChanges)) {
                    val marker = x2.u_2.a
                    val icon = ea_2.d()
                    // Only callback is checked here; ActionLambda(1, callback) is rebuilt when it
                    // reports a change or when the slot still equals emptySlot.
                    val callbackChanged = composer.f(callback)
                    var remembered = composer.L()
                    run {
                        if (!callbackChanged) {
                            if (remembered !== emptySlot) {
                                return@run
                            }
                        }
                        remembered = ActionLambda(1, callback)
                        composer.j0(remembered)
                    }
                    ComposeComponentsKt.LabeledIconButton(R.string.loyalty_cards_add_card, null, icon, false, remembered as () -> Unit, composer, 0, 10)
                    // After the button, s2_2.f with 16f is passed to q1.e_2.e, adding one more
                    // element below it.
                    q1.e_2.e(s2_2.f(Modifier.Companion, 16f), composer)
                }
                else { composer.R() }
                Unit }
            6 -> { val measureScope = first as d1_2
                val measurable = second as j4.a1_2
                val constraints = third as k5.b_2

                // Caps the measured height at the supplied value unless that value is unspecified.
                val height = ((callback as Function0<*>).invoke() as Dp).a

                val packedConstraints = constraints.a
                // When Dp.b(height, NaN) holds, 0 is passed instead of measureScope.L(height), and
                // k5.c_2.f combines that number with packedConstraints.
                val maxHeight = k5.c_2.f(if (Dp.b(height, Float.NaN)) 0 else measureScope.L(height), packedConstraints)
                // The child is measured against constraints rebuilt from constraints.a, with
                // maxHeight in the fourth slot and mask 11.
                val placeable = measurable.T(k5.b_2.a(constraints.a, 0, 0, maxHeight, 0, 11))
                // The layout takes the placeable's a and b as its size and places the child
                // through PlacementBlock(placeable, 12).
                d1_2.d0(measureScope, placeable.a, placeable.b, PlacementBlock(placeable, 12)) }
            else -> { val scope = first as t1.p_2
                val composerArg = second as Composer
                val changed = third as Int

                val hasChanges = (changed and 0x11) != 16
                val lowBit = changed and 1
                val composer = composerArg as Composer
                if (composer.O(lowBit, hasChanges)) {
                    val marker = x2.u_2.a
                    // Negative kinds and kinds above 6 land here, passing callback unchanged to
                    // OfferScreens.ActionTile.
                    OfferScreens.ActionTile(callback, composer, 0)
                }
                else { composer.R() }
                Unit }
        }
    }
}
