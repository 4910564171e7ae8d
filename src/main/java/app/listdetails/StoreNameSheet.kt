/*
 * Renders a store-name text field and a save button, and checks the typed name on every
 * recomposition. The field writes straight into inputState, which recomposes this content and runs
 * the known-store check again. The button hands the current text to onSave.
 */
package app.listdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import nl.galrelor.reclamefolderandroid.R

/**
 * The store-name field of the add-card sheet: [onResult] tells whether the typed store is known;
 * only a known one can be saved.
 */
@Composable
fun StoreNameSheetContent(
    inputState: MutableState<String>,
    isLoadingState: MutableState<Boolean>,
    extra: CoroutineScope,
    onResult: (String) -> Boolean,
    onDismiss: () -> Unit,
    onSave: (String) -> Unit,
) {
    // Blank input counts as unknown without calling onResult, so "  " gives false and onResult
    // only ever sees non-blank text.
    val isKnown = inputState.value.isNotBlank() && onResult(inputState.value)
    Column(Modifier.padding(16.dp)) {
        // The error state and its hint appear only for a non-blank name that is not known, so an
        // empty field stays neutral.
        OutlinedTextField(
            value = inputState.value,
            onValueChange = { inputState.value = it },
            label = { Text(stringResource(R.string.loyalty_cards_enter_store_name)) },
            isError = inputState.value.isNotBlank() && !isKnown,
            supportingText = { if (inputState.value.isNotBlank() && !isKnown) Text(stringResource(R.string.loyalty_cards_wrong_retailer_name)) },
            modifier = Modifier.fillMaxWidth(),
        )
        // Saving needs a known store and no load in progress.
        Button(onClick = { onSave(inputState.value) }, enabled = isKnown && !isLoadingState.value, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.save))
        }
    }
}
