package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.folder5.ShoppingList
import app.folder5.ShoppingList2
import app.shoppinglist.ShoppingListWithOnTheListFlag
import nl.alroren.domain.ShoppingListId
import nl.galrelor.reclamefolderandroid.R

/**
 * The sheet that puts an offer or a product on one of the user's lists: a line per list (a check
 * where the item is already on it); a tap hands the list's id on. Once [AddToListContent]'s done
 * holds the result of the tap, the sheet closes with it. While loading, the sheet shows its title
 * and the lists known so far, without an endless progress animation.
 */
object AddToListSheet {
    @Composable
    fun AddToListContent(
        done: ShoppingList2?,
        @Suppress("UNUSED_PARAMETER") loading: Boolean,
        lists: List<Any?>,
        onListClicked: (ShoppingListId) -> Unit,
        onClosed: (ShoppingList2) -> Unit,
    ) {
        LaunchedEffect(done) {
            if (done != null) onClosed(done)
        }
        Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
            Text(stringResource(R.string.add_to_shopping_list), Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            lists.forEach { line ->
                // A line is a plain list, or a list flagged with whether the item is on it.
                val list = if (line is ShoppingListWithOnTheListFlag) line.list else line as ShoppingList
                val onTheList = line is ShoppingListWithOnTheListFlag && line.containsOfferOrProduct
                HorizontalDivider()
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable(enabled = done == null) { onListClicked(list.id) }
                        .padding(16.dp)
                        .testTag("add_to_list_${list.id.value}"),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(list.name, Modifier.weight(1f))
                    if (onTheList) {
                        Icon(Icons.Filled.Check, contentDescription = stringResource(R.string.saved_on_your_list))
                    }
                }
            }
        }
    }
}

/** The add-to-list sheet over plain lists, as the add-product screen shows it. */
@Composable
fun ShoppingListSheet(
    closed: ShoppingList2?,
    isLoading: Boolean,
    shoppingLists: List<ShoppingList>,
    onListClicked: (ShoppingListId) -> Unit,
    onClosed: (ShoppingList2) -> Unit,
) = AddToListSheet.AddToListContent(closed, isLoading, shoppingLists, onListClicked, onClosed)
