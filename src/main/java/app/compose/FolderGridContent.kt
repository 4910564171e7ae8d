/*
 * Registers the folder grid's items on a t1.l scope, adding one entry for each element of folders.
 * The span lambda wraps a kind-0 ComposableDispatcher that holds columnCount, so a ContentInsert
 * fills columnCount cells. The content-type lambda and FolderGridItem read the same list, and
 * FolderGridItem also receives every callback held here.
 */
package app.compose

import x2.*
import app.dialog.DialogControl
import app.lists.ListIndexLambda
import java.util.ArrayList
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.vector.ImageVector
import kotlin.jvm.functions.Function3

// Adds one grid item per folder, with its span, content type and content
class FolderGridContent(
    val folders: ArrayList<Any?>,
    val columnCount: Int,
    val selectedFolder: ImageVector,
    val compact: Boolean,
    val onFolderClick: Function1<Any?, Any?>,
    val title: String,
    val dialogControl: DialogControl,
    val onOfferClick: Function1<Any?, Any?>,
    val onAction: Function2<Any?, Any?, Any?>,
    val header: Function3,
    val onDismiss: Function1<Any?, Any?>,
    val state: dk.e_2,
    val pageContext: x2.e1_2,
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val scope = o as t1.l
        // Kind 0 selects the span branch, and columnCount becomes the span given to ContentInsert
        // items.
        val dispatcher = ComposableDispatcher(columnCount, 0)
        val items = folders
        val size = items.size
        val spanLambda = ItemSpanLambda(0, dispatcher, items)
        val contentTypeLambda = ListIndexLambda(items, 5)
        val itemLambda = FolderGridItem(
                items,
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
        // FolderGridItem is wrapped by f3.e_2 with a fixed key and true before it goes to scope.e
        // with the item count.
        scope.e(size, spanLambda, contentTypeLambda, f3.e_2(-1117249557, itemLambda, true))
        return Unit
    }
}
