/*
 * Renders a column with a store-name prompt, a text field bound to inputState and a save button.
 * Each edit stores the new text in inputState and calls extra.check with that text, state and
 * onResult. state is read as "name accepted". Clearing empties inputState but skips the check, so
 * state keeps its previous value.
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
import app.components.resourceSectionTitle
import app.components.resourceStyledButton
import app.components.searchField
import app.address.form.ScreenState
import app.validation.NameDuplicateChecker
import nl.galrelor.reclamefolderandroid.R

/** Bottom sheet content for entering the store name of a loyalty card. */
class StoreNameSheetContent(
    private val inputState: MutableState<String>,
    private val state: MutableState<Boolean>,
    private val extra: NameDuplicateChecker,
    private val onResult: (String) -> Unit,
    private val onSave: () -> Unit,
    private val onDismiss: (String) -> Unit
) {
    @Composable
    operator fun invoke(
        sheetScope: ColumnScope,
        sheetHost: ScreenState
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            resourceSectionTitle(res = R.string.loyalty_cards_enter_store_name)
            // wrongName is the negation of state, the opposite of the list sheet's duplicate flag.
            // When state is false, the wrong-retailer error shows and the save button stays
            // disabled even for non-empty text like "abc". When state is true, the error hides and
            // "abc" enables saving.
            searchField(
                query = inputState.value,
                errorRes = R.string.loyalty_cards_wrong_retailer_name,
                wrongName = !state.value,
                onQueryChange = { newValue: String ->
                    inputState.value = newValue
                    extra.check(newValue, state, onResult)
                },
                onCancel = { inputState.value = "" }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // onSave runs before onDismiss, which gets the text as it is at click time. The button
            // needs non-empty input and state true.
            resourceStyledButton(
                labelRes = R.string.loyalty_cards_save,
                onClick = {
                    onSave()
                    onDismiss(inputState.value)
                },
                enabled = (inputState.value.length > 0) &&
                    state.value
            )
        }
    }
}
