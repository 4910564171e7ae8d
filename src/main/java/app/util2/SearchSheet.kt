/*
 * Shows a search query field above caller-supplied results and passes every edit straight to the
 * caller.
 */
package app.util2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * A search sheet's body: a query field with the hint [hintRes], whose every change runs
 * [onQueryChange], above the [results].
 */
@Composable
fun SearchSheet(hintRes: Int, onQueryChange: (String) -> Unit, results: @Composable () -> Unit) {
    // Plain remember means the query is not saved, so it starts empty again after the sheet leaves
    // composition or the activity is recreated.
    var query by remember { mutableStateOf("") }
    OutlinedTextField(
        value = query,
        onValueChange = { query = it; onQueryChange(it) },
        label = { Text(stringResource(hintRes)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("search_field"),
    )
    // No layout wraps the field and the results, so the caller's parent decides how they are
    // stacked.
    results()
}
