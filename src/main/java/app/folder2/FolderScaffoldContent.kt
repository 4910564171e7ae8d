/*
 * Fills the scaffold body. It builds a modifier carrying the theme background, the scaffold
 * padding and the "FolderDetails" tag, emits one layout node for it and picks one of three
 * children from folderState. An empty spread list gives OfferScreens.EmptyOffersPreview; otherwise
 * PagerContent receives index, folderState and all nine callbacks unchanged.
 */
package app.folder2

import x2.*
import app.util2.inComposer
import l3.*
import q1.*
import app.address.form.OfferScreens
import app.folder4.FolderDetailsViewData
import app.folder.FolderSpread
import app.folder5.OfferId
import app.folder5.RetailerId
import app.ui6.loader
import s3.b
import java.net.URL
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3

// Scaffold content inside the padding: loader, empty state or the spread pager.
class FolderScaffoldContent(
    @JvmField val folderState: FolderDetailsViewData,
    @JvmField val index: Int,
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onItemClick: (FolderSpread) -> Unit,
    @JvmField val onLongClick: (FolderSpread) -> Unit,
    @JvmField val onReorder: (OfferId, Int) -> Unit,
    @JvmField val onSelect: (RetailerId) -> Unit,
    @JvmField val onAddClick: () -> Unit,
    @JvmField val onSettingsClick: () -> Unit,
    @JvmField val onMove: (URL, OfferId?) -> Unit,
    @JvmField val onDelete: (Boolean) -> Unit
) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var flag = changed
        // When bits 1 and 2 of changed are both clear, bit 2 (4) is set if
        // composer.f(paddingValues) returns true, else bit 1 (2).
        if ((changed and 6) == 0) {
            flag = changed or if (composer.f(paddingValues)) 4 else 2
        }
        val composerImpl = composer
        // The second argument is false only when flag and 19 equals 18; for example flag 2 gives
        // 2, so it is true. When O returns false, R is called and nothing is emitted.
        if (!composerImpl.O(flag and 1, (flag and 19) != 18)) {
            composerImpl.R()
            return
        }
        val surfaceColor = x2.u_2.a
        // Nesting from inside out: the theme background with s3.l0_2.b, the fraction 1f, the
        // scaffold paddingValues, then the "FolderDetails" tag outermost.
        val contentModifier = m4.d2_2.j(
            q1.e_2.t(
                q1.s2_2.d(
                    k1.o_2.g(Modifier.Companion, themeBackground(composerImpl), s3.l0_2.b),
                    1f
                ),
                paddingValues
            ),
            "FolderDetails"
        )
        // Emission runs in a fixed order: k(factory) when S is set, m0() otherwise, then the
        // policy, applier, key hash and modifier, each paired with its own l4.i_2 member.
        // FolderSpreadItem repeats the same order.
        val columnPolicy = q1.r_2.d(Alignment.b, false)
        val currentCompositeKeyHash = composerImpl.T.hashCode()
        val applier = composerImpl.l()
        val modifier = l3.a_2.c(contentModifier, composerImpl)
        composerImpl.c0()
        if (composerImpl.S) {
            val factory = l4.i_2.b
            composerImpl.k(factory)
        } else {
            composerImpl.m0()
        }
        x2.j_2.v(columnPolicy, l4.i_2.f, composerImpl)
        x2.j_2.v(applier, l4.i_2.e, composerImpl)
        x2.j_2.q(composerImpl, currentCompositeKeyHash, l4.i_2.g)
        x2.j_2.t(composerImpl, l4.i_2.h)
        x2.j_2.v(modifier, l4.i_2.d, composerImpl)
        // isLoading is tested first, so the loader shows even when spreads already holds items.
        // Each branch is bracketed by Y with its own constant and p(false).
        if (folderState.isLoading) {
            composerImpl.Y(1482514884)
            inComposer(composerImpl) { loader() }
            composerImpl.p(false)
        } else if (folderState.spreads.isEmpty() && !folderState.isLoading) {
            composerImpl.Y(1482517198)
            inComposer(composerImpl) { OfferScreens.EmptyOffersPreview() }
            composerImpl.p(false)
        } else {
            composerImpl.Y(1482519672)
            inComposer(composerImpl) { PagerContent(
                index,
                folderState,
                onDismiss,
                onItemClick,
                onLongClick,
                onReorder,
                onSelect,
                onAddClick,
                onSettingsClick,
                onMove,
                onDelete
            ) }
            composerImpl.p(false)
        }
        // p(true) follows whichever branch ran, after that branch's own p(false).
        composerImpl.p(true)
    }
}

/** The background colour of the app theme in use. */
private fun themeBackground(composer: androidx.compose.runtime.Composer): androidx.compose.ui.graphics.Color {
    // Color.Unspecified is returned if the block passed to inComposer does not assign the theme
    // colour.
    var color = androidx.compose.ui.graphics.Color.Unspecified
    inComposer(composer) { color = app.theme.AppTheme.current.colors.background }
    return color
}
