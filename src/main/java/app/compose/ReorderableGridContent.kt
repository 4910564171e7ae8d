/*
 * Lays out folder items in a grid for a given available width, placing inserted content entries at
 * row boundaries. With no items it shows a loader or the empty content instead. Otherwise it
 * computes a column count and builds the expanded list of items and inserts. It passes the insert
 * indices to visibility tracking and hands everything to FolderListContent, which is shown with
 * the footer through PopupDialogs.showDialogState.
 */
package app.compose

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import app.address.form.OfferScreens
import app.address.form.PopupDialogs
import app.drag.DragEffect
import app.folder6.FolderViewData
import app.logging.Logger
import app.session.ScreenContext
import app.sorting.InsertComparator
import app.ui.loader
import app.util.trackVisibleIndicesLazy

class ReorderableGridContent(
    val emptyStateEnabled:Boolean?,
    val items:List<FolderViewData>,

    val emptyContent: () -> Unit,

    val horizontalPadding: Float,
    val columnWidth: Float,
    val keys: List<ContentInsert>,
    val gridState: LazyGridState,
    val onContentInsert: (Int, Boolean) -> Unit,
    val footerContent: () -> Unit,
    val showIndexer:Boolean,

    val modifier: Modifier,
    val activeElevation: Float,
    val dragEffect: DragEffect,
    val onMove: (List<GridEntry>) -> Unit,
    val extraTag: String?,
    val onDraggingStarted: (Offset) -> Unit,
    val onDraggingEnded: (Int, Int) -> Unit,
    val itemTransitions: @Composable (ContentInsert) -> Unit,
    val onItemDropped: (GridEntry) -> Unit,
    val context: ScreenContext,
    val parentSpec: MutableState<IntSize>
) : @Composable (Dp) -> Unit {


    @Composable
    override fun invoke(
        width: Dp,
    ) {
        // The loader is chosen only when emptyStateEnabled is exactly true; null or false falls
        // through to the empty content below.
        if(emptyStateEnabled == true && items.isEmpty()) {
            loader()
            return
        }

        if(items.isEmpty()) {
            OfferScreens.ErrorRetryState(emptyContent)
            return
        }

        // Each column takes columnWidth plus one padding after one leading padding; for example,
        // width 360, padding 8 and columnWidth 80 give 352 / 88 = 4 columns. The count is never
        // below 1, so the modulo below cannot divide by zero.
        val columns = (
                (maxOf(
                    ((width.value - horizontalPadding) / (columnWidth + horizontalPadding))
                        .toInt(),
                    1
                ))
                )

        val expandedItems: MutableList<GridEntry> = items
            .map { FolderItem(it) }
            .toMutableList()


        // Inserts are placed in comparator order, and repl.index counts the inserts already
        // placed, so each later position is shifted past them.
        for (repl in keys.sortedWith(InsertComparator(2))
            .withIndex()) {

            val position = repl.value.position
            if (position < 0) {
                // A negative position puts the insert at its own sort index near the front.
                expandedItems.add(repl.index, repl.value)
            } else if (position >= expandedItems.size) {
                expandedItems.add(repl.value)
            } else {
                // offset by rem row index counter
                // add self index and rem and columns
                val rem = position % columns
                // A position inside a row is rounded up to the next row start and then shifted by
                // the earlier inserts; for example, with 4 columns, position 5 and index 1, rem is
                // 1 and newPosition is 5 + 1 + 3 = 9.
                var newPosition = position + repl.index +  (if(rem == 0) 0 else columns - rem)

                if (!showIndexer) {
                    Logger.instance.log(
                        "position: $position, rem: $rem, columns: $columns, new position: $newPosition"
                    )
                }
                // Rounding up can pass the end of the list, so the position is clamped to avoid an
                // IndexOutOfBoundsException from add.
                if (newPosition > expandedItems.size) {
                    // reset position
                    newPosition = expandedItems.size
                }
                expandedItems.add(newPosition, repl.value)
            }
        }


        // indices of the inserted content within the expanded list
        val indies = expandedItems.mapIndexedNotNull { index: Int, folderItem: GridEntry ->
            if(folderItem is ContentInsert) index else null
        }
        // The key changes whenever the column count, items or inserts change, so visibility
        // tracking restarts for each new layout.
        val resetHandlersKey = columns.toLong() + items.hashCode() + keys.hashCode()
        trackVisibleIndicesLazy(
            gridState,
            resetHandlersKey,
            horizontalPadding,
            indies,
            onContentInsert
        )
        val listContent: @Composable () -> Unit = FolderListContent(
            columns= columns,
            modifier = modifier,
            showIndexer =showIndexer,
            activeElevation = activeElevation,
            horizontalPadding= horizontalPadding,
            gridState = gridState,
            expandedItems = expandedItems,
            dragEffect= dragEffect,
            onMove= onMove,
            extraTag = extraTag,
            onDragStart = onDraggingStarted,
            onDragEnd= onDraggingEnded,
            itemTransitions = itemTransitions,
            onItemDropped= onItemDropped,
            context = context,
            parentSpec= parentSpec,
        )
        PopupDialogs.showDialogState(footerContent, listContent)
    }


}
