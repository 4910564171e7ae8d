package app.listdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.folder5.ShoppingList
import nl.alroren.domain.ShoppingListId

/** A line per list, its name and how many items are still to get; a tap hands the list's id on. */
@Composable
fun ShoppingListLines(shoppingListLines: List<ShoppingList>, onClick: (ShoppingListId) -> Unit) {
    Column {
        shoppingListLines.forEachIndexed { index, list ->
            if (index > 0) HorizontalDivider()
            Row(Modifier.fillMaxWidth().clickable { onClick(list.id) }.padding(16.dp)) {
                Text(list.name, Modifier.weight(1f))
                Text(list.items.count { !it.checked }.toString())
            }
        }
    }
}
