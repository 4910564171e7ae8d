/*
 * Renders a padded column with a title, a text field bound to nameState and a submit button, for
 * adding or renaming a list. Each keystroke stores the new text in nameState and passes it,
 * duplicateFlag and onDuplicateCheck to nameChecker.check. The field's error display reads
 * duplicateFlag. Clicking the button calls onSubmit with the current text and then onCancel.
 */
package app.listdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui6.resourceSectionTitle
import app.ui6.resourceStyledButton
import app.ui6.searchField
import app.address.form.ScreenState
import app.validation.NameDuplicateChecker
import nl.galrelor.reclamefolderandroid.R

/** Bottom sheet content for adding a new list or renaming an existing one. */
class AddListSheetContent(
    private val nameState: MutableState<String>,
    private val duplicateFlag: MutableState<Boolean>,
    private val nameChecker: NameDuplicateChecker,
    private val onDuplicateCheck: suspend (String) -> Boolean,
    private val isEdit: Boolean,
    private val onSubmit: (String) -> Unit,
    private val onCancel: () -> Unit
) {
    @Composable
    operator fun invoke(
        sheetScope: ColumnScope,
        sheetHost: ScreenState
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            resourceSectionTitle(res = R.string.add_new_list_hint)
            // isError mirrors duplicateFlag directly, so the duplicate message shows whenever the
            // flag is true. onClear empties nameState without calling nameChecker, so the flag
            // keeps its last value.
            searchField(
                value = nameState.value,
                errorRes = R.string.add_new_list_duplicate,
                isError = duplicateFlag.value,
                onValueChange = { value: String ->
                    nameState.value = value
                    nameChecker.check(value, duplicateFlag, onDuplicateCheck)
                },
                onClear = { nameState.value = "" }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The label defaults to the add action; with isEdit true it switches to the edit
            // action.
            var labelRes = R.string.add_new_list_add_action
            if (isEdit) labelRes = R.string.edit_list_action
            // The button is enabled only for non-empty text: "" disables it, while " " enables it
            // because its length is 1. onSubmit runs before onCancel.
            resourceStyledButton(
                labelRes = labelRes,
                onClick = {
                    onSubmit(nameState.value)
                    onCancel()
                },
                enabled = nameState.value.length > 0
            )
        }
    }
}
