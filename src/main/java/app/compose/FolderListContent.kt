/*
 * Composes the folders grid when called with a DialogControl and a Composer. It builds the cells
 * from columns, a tagged modifier, the content padding and the arrangements, and passes them to
 * gk.ne.a. It also passes a FolderGridContent lambda that is kept in the composer between calls.
 * The lambda is rebuilt only when one of its inputs or the dialogControl reports a change, or when
 * the stored value equals Composer.b. compact decides whether q1.e_2.o is applied to the modifier,
 * and its negation is passed to gk.ne.a as shouldShowBorder.
 */
package app.compose

import x2.*
import l3.*
import q1.*
import app.dialog.DialogControl
import java.util.ArrayList
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.jvm.functions.Function3

// Folders grid; the grid content lambda is remembered against all of its inputs
class FolderListContent(
    val columns: Int,
    val modifier: Modifier,
    val compact: Boolean,
    val spacing: Float,
    val verticalSpacing: Float,
    val scrollState: LazyGridState,
    val folders: ArrayList<Any?>,
    val selectedFolder: ImageVector,
    val onFolderClick: Function1<Any?, Any?>,
    val title: String,
    val onOfferClick: Function1<Any?, Any?>,
    val onAction: Function2<Any?, Any?, Any?>,
    val header: Function3,
    val onDismiss: Function1<Any?, Any?>,
    val state: dk.e_2,
    val pageContext: x2.e1_2,
) : Function3 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        // o1 is the DialogControl and o2 the Composer; the third argument is never read.
        val dialogControl = o1 as DialogControl
        val composer = o2 as Composer
        x2.u_2.a
        val columnsValue = columns
        val gridCells = t1.c_2(columnsValue)
        // The tag folders_list_grid is attached first, and the compact-dependent modifier is
        // chained after it with d0.
        val taggedModifier = m4.d2_2.j(modifier, "folders_list_grid")
        val companion: Modifier = Modifier.Companion
        val contentModifier = taggedModifier.d0(
                if (!compact) q1.e_2.o(companion) else companion
            )
        // The values go to q1.e2_2 in the order 0, spacing, 0, verticalSpacing.
        val contentPadding = q1.e2_2(0f, spacing, 0f, verticalSpacing)
        val verticalArrangement = Arrangement.g(verticalSpacing)
        // Both arrangements use verticalSpacing, so spacing only reaches the grid through the
        // content padding.
        val horizontalArrangement = Arrangement.g(verticalSpacing)
        val shouldShowBorder = !compact
        val composerImpl = composer as Composer
        // Every input of FolderGridContent is checked, including dialogControl. The checks are
        // joined with the non-short-circuit or, so each check runs even after an earlier one
        // returns true.
        val changed = (composerImpl.h(folders) or composerImpl.d(columnsValue) or
                composerImpl.f(selectedFolder) or composerImpl.g(compact) or
                composerImpl.f(onFolderClick) or composerImpl.f(title) or
                composerImpl.h(dialogControl) or composerImpl.f(onOfferClick) or
                composerImpl.h(onAction) or composerImpl.f(header) or
                composerImpl.f(onDismiss) or composerImpl.h(state) or
                composerImpl.h(pageContext))
        // This is the lambda kept from an earlier call, which is reused as it is when nothing
        // changed.
        var function = composerImpl.L()
        // The grid lambda is rebuilt only when an input changed or the stored value is Composer.b.
        if (changed || function === Composer.b) {
            function = FolderGridContent(
                    folders,
                    columnsValue,
                    selectedFolder,
                    compact,
                    onFolderClick,
                    title,
                    dialogControl,
                    onOfferClick,
                    onAction,
                    header,
                    onDismiss,
                    state,
                    pageContext
                )
            // Storing the new lambda with j0 lets the next call with unchanged inputs take it back
            // from L instead of building another FolderGridContent.
            composerImpl.j0(function)
        }
        // The cast works because FolderGridContent.invoke takes a t1.l scope and returns Unit.
        gk.ne.a(
            gridCells,
            contentModifier,
            scrollState,
            contentPadding,
            verticalArrangement,
            horizontalArrangement,
            null,
            shouldShowBorder,
            null,
            function as Function1<t1.l, Unit>,
            composerImpl,
            1769472,
            0,
            656
        )
        return Unit
    }
}
