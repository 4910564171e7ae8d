package app.offers.favorites

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import app.folders2.CategoriesState
import app.folders2.FoldersState
import nl.galrelor.reclamefolderandroid.R

/**
 * The search of the sheet that adds a favourite retailer: each change of the query runs [onSearch];
 * a tap on a found folder saves its retailer (by id) through [onSaveRetailerToFavorites].
 */
@Composable
internal fun SearchSheetContent(
    onSearch: (String) -> Unit,
    state: FoldersState,
    onSaveRetailerToFavorites: (String) -> Unit,
) {
    SearchField(R.string.search_your_favorite_folder, onSearch)
    LazyColumn(Modifier.testTag("search_results")) {
        items(state.folders) { result ->
            val retailerId = result.folder.retailerId ?: return@items
            ResultRow(result.folder.retailerName.orEmpty(), result.isFavoriteRetailer) { onSaveRetailerToFavorites(retailerId.value) }
        }
    }
}

@Composable
internal fun SearchField(hintRes: Int, onSearch: (String) -> Unit) {
    var query by remember { mutableStateOf("") }
    OutlinedTextField(
        value = query,
        onValueChange = { query = it; onSearch(it) },
        label = { Text(stringResource(hintRes)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("search_field"),
    )
}

@Composable
internal fun ResultRow(title: String, isFavorite: Boolean, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(title)
        if (isFavorite) Text(stringResource(R.string.added_favorite))
    }
}

/**
 * The search of the sheet that adds a favourite brand or category: each change of the query runs
 * [onSearch]; a tap on a result follows it (by id) through [onSaveCategoryToFavorites].
 */
@Composable
internal fun SearchSheetContent(
    onSearch: (String) -> Unit,
    state: CategoriesState,
    onSaveCategoryToFavorites: (String) -> Unit,
) {
    SearchField(R.string.search_your_favorite_product, onSearch)
    LazyColumn(Modifier.testTag("search_results")) {
        items(state.categories) { category ->
            ResultRow(category.name, category.isFavorite) { onSaveCategoryToFavorites(category.id) }
        }
    }
}
