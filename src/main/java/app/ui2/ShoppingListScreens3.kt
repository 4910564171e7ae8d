/*
 * Shows a sheet for naming a shopping list. addShoppingListDialog keeps the edited name and a
 * taken flag in remembered state and passes them, with a scope-bound NameDuplicateChecker, to
 * AddListSheetContent, then invokes the result with the Column scope. shoppingListScreen fetches
 * the stored name for an id and then shows the dialog, wiring saves to updateListName.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import app.address.form.DismissibleSheet
import app.address.form.ScreenState
import app.validation.NameDuplicateChecker
import androidx.compose.foundation.layout.Column
import app.address.form.ScreenScaffold
import app.address.form.TextContent
import app.listdetails.AddListSheetContent
import app.shoppinglist.ShoppingListsViewModel
import app.util2.StringResolver
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.domain.ShoppingListId
import org.koin.androidx.compose.koinViewModel

@Composable
fun addShoppingListDialog(
    shoppingListName: String,
    onSaveShoppingList: (String) -> Unit,
    onClosed: () -> Unit,
    isListNameTaken: suspend (String) -> Boolean,

    ) {
    // The remember call has no key, so a later shoppingListName argument does not reset the edited
    // name.
    val name = remember { mutableStateOf(shoppingListName) }
    // Checked once against the initial name only; edits made in the sheet do not update this flag.
    val isNotEmpty = remember { shoppingListName.isNotBlank() }
    val isTaken = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    ScreenScaffold(header = TextContent(StringResolver.getString(R.string.add_new_list_title)), closeButton = DismissibleSheet(onClosed))
    {
        Column { AddListSheetContent(
            name,
            isTaken,
            NameDuplicateChecker(scope),
            isListNameTaken,
            isNotEmpty,
            onSaveShoppingList,
            onClosed

        )(this, ScreenState(scope, null, DismissibleSheet(onClosed))) } // the content reads no sheet state

    }
}

@Composable
fun shoppingListScreen(id: ShoppingListId, viewModel: ShoppingListsViewModel = koinViewModel(), onClosed: () -> Unit) {
    // Loads the stored name in a coroutine once per id; the dialog is drawn once the name is
    // available.
    val name by produceState<String?>(null, id) { value = viewModel.getList(id).name }
    // Inside the save lambda, it is the edited name, shadowing the loaded one.
    name?.let { addShoppingListDialog(it, { viewModel.updateListName(id, it) }, onClosed, viewModel::isListNameTaken) }
}
