/*
 * Shows a list item's details through ItemDetailsSheet, with an optional header built from
 * item.title. SheetCallbackEffect receives onEvent on each composition. Choosing a value or
 * clicking the header calls its callback and then dismisses the dialog. onItemAction and onClose
 * are passed through unchanged.
 */
package app.listdetails

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.effects.SheetCallbackEffect
import app.items.SheetItem
import app.sheets.ItemDetailsSheet
import app.sheets.SheetHeader
import app.address.form.ScreenState

/** Bottom sheet content showing the details of a list item. */
class ItemSheetContent(
    private val onEvent: (Any?) -> Unit,
    private val item: SheetItem,
    private val onSelect: (Any?) -> Unit,
    private val onItemAction: (Any?, Any?) -> Unit,
    private val onClose: () -> Unit,
    private val onHeaderClick: (SheetItem) -> Unit
) {
    @Composable
    operator fun invoke(
        sheetScope: ColumnScope,
        dialog: ScreenState
    ) {
        SheetCallbackEffect(onEvent)
        val details = item.details
        // The header is only shown when the item has a title.
        val header: (@Composable () -> Unit)? = if (item.title.length > 0) {
            {
                SheetHeader(
                    title = item.title,
                    onClick = {
                        onHeaderClick(item)
                        dialog.dismiss()
                    }
                )
            }
        } else {
            null
        }
        // The arguments are positional. The fifth is an empty lambda, so that slot does nothing
        // here.
        ItemDetailsSheet(
            details,
            header,
            { value ->
                onSelect(value)
                // Dismissal comes after onSelect, so the callback runs while the sheet is still
                // open.
                dialog.dismiss()
            },
            onItemAction,
            {},
            onClose
        )
    }
}
