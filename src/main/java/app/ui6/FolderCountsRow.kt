/*
 * Lays out a header inside scope `p1`. It shows a title from `R.string.newest_folders`, a header
 * indicator only when `compact` is true, and a `p1.b`-weighted element. After those come up to two
 * count buttons, with a divider only when both counts are present. Each button fires its own click
 * callback. Its semantics lambda is created only when `composer.L` returns the `Composer.b`
 * sentinel, and it is then passed to `j0`. The null checks on `firstCount` and `secondCount`
 * decide which `Y` keys run, so every path must reach a matching `p(false)`.
 */
package app.ui6

import x2.*
import l3.*
import q1.*
import app.theme.AppTheme
import nl.galrelor.reclamefolderandroid.R
import app.layout3.s2_2
import app.layout3.w0_2
import app.layout3.w1_2
import app.jobs.x3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class FolderCountsRow(
    @JvmField val compact: Boolean,
    @JvmField val firstCount: Int?,
    @JvmField val secondCount: Int?,
    @JvmField val onFirstCountClick: () -> Unit,
    @JvmField val onSecondCountClick: () -> Unit,
) : Function3<w0_2, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: w0_2,
        p2: Composer,
        p3: Int
    ) {
        var changed = p3
        // If bits 1 and 2 are clear, 4 is added when `composer.f(p1)` is true and 2 otherwise. For
        // example, 0 with f true becomes 4, and `4 and 0x13` is 0, not 18, so `shouldRender` is
        // true.
        if ((changed and 6) == 0) {
            changed = changed or if ((p2 as Composer).f(p1)) 4 else 2
        }
        val shouldRender = (changed and 0x13) != 18
        val composer = p2 as Composer
        if (composer.O(changed and 1, shouldRender)) {
            val modifier = Modifier.Companion
            FolderHeaderWidgets.screenTitle(R.string.newest_folders, p1.c(modifier), null, composer, 0, 4)
            if (compact) {
                composer.Y(-1586069894)
                FolderHeaderWidgets.headerIndicator(p1, 0.0f, composer, changed and 0xe, 1)
            } else {
                composer.Y(-1589806913)
            }
            composer.p(false)
            // Sits between the title group and the counts. It is built from `p1.b(Modifier,
            // 1.0f)`.
            q1.e_2.e(p1.b(modifier, 1.0f), composer)
            val first = firstCount
            // Sentinel for an empty remembered slot
            val empty = Composer.b
            if (first == null) {
                composer.Y(-1585952281)
                composer.p(false)
            } else {
                composer.Y(-1585952280)
                val itemModifier = p1.c(modifier)
                var semantics = composer.L()
                // `w1_2(13)` is built only when the read returns the empty sentinel. Any other
                // value from `composer.L` is used as it is.
                if (semantics == empty) {
                    semantics = w1_2(13)
                    composer.j0(semantics)
                }
                FolderHeaderWidgets.countButton(
                    first,
                    t4.u_2.b(itemModifier, false, semantics as Function1<Any?, Unit>),
                    null,
                    false,
                    0L,
                    false,
                    onFirstCountClick,
                    composer,
                    12582912,
                    124
                )
                composer.p(false)
            }
            val second = secondCount
            // The divider needs both counts. With `firstCount` = 3 and `secondCount` = null it is
            // left out and only the first button is shown.
            if (first != null && second != null) {
                composer.Y(-1585579660)
                val dividerModifier = q1.e_2.w(s2_2.f(modifier, 16f), 4f, 0.0f, 2)
                x3_2.q(p1.a(dividerModifier, Alignment.l), 0.0f, AppTheme.current(composer).colors.divider, composer, 0)
            } else {
                composer.Y(-1589806913)
            }
            composer.p(false)
            // Neither branch here calls `p(false)` itself. The one after the if closes either `Y`,
            // unlike the first count, where each branch closes its own.
            if (second == null) {
                composer.Y(-1585286618)
            } else {
                composer.Y(-1585286617)
                val itemModifier = p1.c(modifier)
                var semantics = composer.L()
                if (semantics == empty) {
                    semantics = w1_2(14)
                    composer.j0(semantics)
                }
                FolderHeaderWidgets.countButton(
                    second,
                    t4.u_2.b(itemModifier, false, semantics as Function1<Any?, Unit>),
                    null,
                    false,
                    0L,
                    false,
                    onSecondCountClick,
                    composer,
                    12582912,
                    124
                )
            }
            composer.p(false)
        } else {
            composer.R()
        }
    }
}
