/*
 * Builds a loyalty card's body as an androidx.compose composable, where kind chooses between two
 * node trees made from item's name, label, image and code. Each layout node is built in the same
 * order: a policy from x_2.a, l2_2.a or r_2.d, the composer hash and locals, and a materialized
 * modifier. Then c0 is called, then k(constructor) or m0() depending on S, and then the policy,
 * locals, hash and modifier are written through the i_2 setters before any children are emitted.
 * Children come from CardCode, CardImage and w6_2.d text calls. Every c0 is matched by one later
 * p(true), so the nesting balances in both branches.
 */
package app.ui.cards

import androidx.compose.foundation.layout.Arrangement
import functional.a_2
import functional.c_2
import androidx.compose.runtime.Composer
import app.layout.lookahead.i_2
import app.folder5.LoyaltyCard2
import app.layout3.e_2
import androidx.compose.ui.Modifier
import app.layout3.l2_2
import app.layout3.n1_2
import app.layout3.r_2
import app.layout3.s2_2
import app.layout3.x_2
import app.layout3.z_2
import app.color.y_2
import app.theme.AppShapes
import app.jobs.w6_2
import snapshot.j_2
import kotlin.jvm.functions.Function3
import snapshot.u_2
import x2.*

/**
 * Card body content; [kind] 0 draws the expanded layout, any other value the compact one.
 */
class CardContent(
    val item: LoyaltyCard2,
    val kind: Int,
) : Function3<z_2, Composer, Int, Unit> {

    // Emits nodes straight into composer instead of returning a value. The two branches share the
    // alignment values and reuse one set of i_2 setters for every node they open.
    override fun invoke(
        scope: z_2,
        composer: Composer,
        changed: Int,
    ) {
        // Both alignments are read once before the branch, so every column and row in either
        // layout gets the same pair.
        val horizontalAlignment = c_2.o
        val verticalAlignment = c_2.k
        when (kind) {
            0 -> {
                val composerImpl = composer as Composer
                // The changed mask feeds O. For example, changed = 16 gives O(0, false), while
                // changed = 17 gives O(1, true), because 17 and 0x11 is 17, which is not 16.
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    val currentLocal = u_2.a
                    val modifier = Modifier.Companion
                    // Outer column
                    val columnModifier = s2_2.e(e_2.u(modifier, 32f), 1.0f)
                    val columnPolicy = x_2.a(Arrangement.c, horizontalAlignment, composerImpl, 48)
                    // The hash is captured before c0 opens the node, and it is the value later
                    // written by setHash.
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = a_2.c(columnModifier, composerImpl)
                    val constructor = i_2.b
                    composerImpl.c0()
                    // S decides whether the node is constructed with k(constructor) or handled by
                    // m0(). Either way, c0 must come first.
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    val setMeasurePolicy = i_2.f
                    // The policy, locals, hash and modifier setters are kept in locals here
                    // because every nested node below reuses the same four objects.
                    j_2.v(columnPolicy, setMeasurePolicy, composerImpl)
                    val setLocals = i_2.e
                    j_2.v(columnLocals, setLocals, composerImpl)
                    val setHash = i_2.g
                    j_2.q(composerImpl, columnHash, setHash)
                    val setHashIfChanged = i_2.h
                    j_2.t(composerImpl, setHashIfChanged)
                    val setModifier = i_2.d
                    j_2.v(columnMaterialized, setModifier, composerImpl)
                    // CardCode and the name text are emitted after the column's setters and before
                    // its closing p(true), so they sit inside this column.
                    CardCode(item, s2_2.h(modifier, 0.0f, 96f, 1), composerImpl, 48)
                    e_2.e(s2_2.f(modifier, 12f), composerImpl)
                    val name = item.name
                    val textStyle = AppShapes.expandedTextStyle
                    val textColor = y_2.b
                    // The name is passed as is, with no null fallback, unlike the label below.
                    w6_2.d(name, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 384, 0, 131066)
                    e_2.e(s2_2.f(modifier, 16f), composerImpl)
                    // Row holding the image box and the label box
                    val rowPolicy = l2_2.a(Arrangement.a, verticalAlignment, composerImpl, 0)
                    val rowHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = a_2.c(modifier, composerImpl)
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    j_2.v(rowPolicy, setMeasurePolicy, composerImpl)
                    j_2.v(rowLocals, setLocals, composerImpl)
                    // Nested nodes hand the hash and both hash setters to i8.d_2.w in one call, in
                    // place of the separate j_2.q and j_2.t calls used for the outermost node.
                    i8.d_2.w(rowHash, composerImpl, setHash, composerImpl, setHashIfChanged)
                    j_2.v(rowMaterialized, setModifier, composerImpl)
                    if (!(1.0f > 0.0)) {
                        r1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The clamp caps the weight at Float.MAX_VALUE, so a literal 1.0f passes
                    // through as 1.0f.
                    val imageWeight = n1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val boxHeight = 64f
                    val imageBoxModifier = s2_2.f(imageWeight, boxHeight)
                    val imageBoxPolicy = r_2.d(c_2.g, false)
                    val imageBoxHash = composerImpl.T.hashCode()
                    val imageBoxLocals = composerImpl.l()
                    val imageBoxMaterialized = a_2.c(imageBoxModifier, composerImpl)
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    j_2.v(imageBoxPolicy, setMeasurePolicy, composerImpl)
                    j_2.v(imageBoxLocals, setLocals, composerImpl)
                    i8.d_2.w(imageBoxHash, composerImpl, setHash, composerImpl, setHashIfChanged)
                    j_2.v(imageBoxMaterialized, setModifier, composerImpl)
                    CardImage(item.image, composerImpl, 0)
                    // This p(true) pairs with the image box's c0, so the spacer that follows is
                    // emitted as a sibling inside the row.
                    composerImpl.p(true)
                    e_2.e(s2_2.s(modifier, 8f), composerImpl)
                    if (!(1.0f > 0.0)) {
                        r1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val labelBoxModifier = s2_2.f(n1_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), boxHeight)
                    // The label box gets the same n1_2 arguments and the same 64f boxHeight as the
                    // image box. Only the c_2 value given to r_2.d differs.
                    val labelBoxPolicy = r_2.d(c_2.e, false)
                    val labelBoxHash = composerImpl.T.hashCode()
                    val labelBoxLocals = composerImpl.l()
                    val labelBoxMaterialized = a_2.c(labelBoxModifier, composerImpl)
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    j_2.v(labelBoxPolicy, setMeasurePolicy, composerImpl)
                    j_2.v(labelBoxLocals, setLocals, composerImpl)
                    i8.d_2.w(labelBoxHash, composerImpl, setHash, composerImpl, setHashIfChanged)
                    j_2.v(labelBoxMaterialized, setModifier, composerImpl)
                    val label = item.label
                    // A null label is shown as an empty string.
                    w6_2.d(label ?: "", null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composerImpl,
                        384, 0, 131066)
                    // These three calls close, in reverse order of opening, the label box, the row
                    // and the outer column. Removing one would leave a c0 unmatched.
                    composerImpl.p(true)
                    composerImpl.p(true)
                    composerImpl.p(true)
                } else {
                    // When O returns false, R() is called and no nodes are emitted for this pass.
                    composerImpl.R()
                }
            }
            else -> {
                // Any kind other than 0, negative values included, takes this branch.
                val composerImpl = composer as Composer
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    val currentLocal = u_2.a
                    val modifier = Modifier.Companion
                    val padding = 16f
                    // Outer row
                    val rowModifier = e_2.v(modifier, padding, 8f)
                    val rowPolicy = l2_2.a(Arrangement.a, verticalAlignment, composerImpl, 0)
                    val rowHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = a_2.c(rowModifier, composerImpl)
                    val constructor = i_2.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    val setMeasurePolicy = i_2.f
                    j_2.v(rowPolicy, setMeasurePolicy, composerImpl)
                    val setLocals = i_2.e
                    j_2.v(rowLocals, setLocals, composerImpl)
                    val setHash = i_2.g
                    j_2.q(composerImpl, rowHash, setHash)
                    val setHashIfChanged = i_2.h
                    j_2.t(composerImpl, setHashIfChanged)
                    val setModifier = i_2.d
                    j_2.v(rowMaterialized, setModifier, composerImpl)
                    // Column with the image and the label
                    val columnArrangement = Arrangement.c
                    // The same Arrangement.c value is reused for the weighted code column further
                    // down.
                    val columnPolicy = x_2.a(columnArrangement, horizontalAlignment, composerImpl, 48)
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = a_2.c(modifier, composerImpl)
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    j_2.v(columnPolicy, setMeasurePolicy, composerImpl)
                    j_2.v(columnLocals, setLocals, composerImpl)
                    i8.d_2.w(columnHash, composerImpl, setHash, composerImpl, setHashIfChanged)
                    j_2.v(columnMaterialized, setModifier, composerImpl)
                    CardImage(item.image, composerImpl, 0)
                    e_2.e(z_2.a(modifier, 1.0f), composerImpl)
                    // As in the other branch, a null label falls back to an empty string, and the
                    // same textColor is used.
                    val label = item.label ?: ""
                    val textStyle = AppShapes.compactTextStyle
                    val textColor = y_2.b
                    w6_2.d(label, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 384, 0, 131066)
                    // This closes the image-and-label column before the spacer, so the spacer and
                    // the weighted column become siblings inside the outer row.
                    composerImpl.p(true)
                    e_2.e(s2_2.s(modifier, padding), composerImpl)
                    if (!(1.0f > 0.0)) {
                        r1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weighted column with the code and the name
                    val codeWeight = n1_2(1.0f, true)
                    val codeColumnPolicy = x_2.a(columnArrangement, horizontalAlignment, composerImpl, 48)
                    val codeColumnHash = composerImpl.T.hashCode()
                    val codeColumnLocals = composerImpl.l()
                    val codeColumnMaterialized = a_2.c(codeWeight, composerImpl)
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    j_2.v(codeColumnPolicy, setMeasurePolicy, composerImpl)
                    j_2.v(codeColumnLocals, setLocals, composerImpl)
                    i8.d_2.w(codeColumnHash, composerImpl, setHash, composerImpl, setHashIfChanged)
                    j_2.v(codeColumnMaterialized, setModifier, composerImpl)
                    // The code is drawn above the name within the weighted column. It gets flag 0
                    // here and 48 in the other branch.
                    CardCode(item, e_2.u(z_2.a(modifier, 1.0f), 4f), composerImpl, 0)
                    // The name uses compactTextStyle, the same style as the label in this branch.
                    w6_2.d(item.name, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 384, 0, 131066)
                    composerImpl.p(true)
                    // This closes the outer row, matching the third and last c0 of this branch.
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
            }
        }
    }
}
