/*
 * Shows search results as a scrolling list, either of brands and categories or of folders. Both
 * lists carry the test tag "search_results", so tests find either one the same way. Every row is
 * drawn by ResultRow, which shows a title, adds a favourite note when flagged and runs the given
 * tap callback.
 */
package app.searchresults

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.folder5.CategoryBrandLabel
import app.folder5.RetailerId
import app.folders2.CategoriesState
import app.folders2.FoldersState
import nl.galrelor.reclamefolderandroid.R

/** The brands and categories found; a tap on one hands it to [onCategorySelected]. */
@Composable
fun CategoryResults(state: CategoriesState, onCategorySelected: (CategoryBrandLabel) -> Unit) {
    LazyColumn(Modifier.testTag("search_results")) {
        items(state.categories) { category ->
            ResultRow(category.name, category.isFavorite) { onCategorySelected(category) }
        }
    }
}

/** The folders found; a tap on one hands its retailer to [onRetailerSelected]. */
@Composable
fun FolderResults(state: FoldersState, onRetailerSelected: (RetailerId) -> Unit) {
    LazyColumn(Modifier.testTag("search_results")) {
        items(state.folders) { result ->
            val retailerId = result.folder.retailerId ?: return@items
            ResultRow(result.folder.retailerName.orEmpty(), result.isFavoriteRetailer) { onRetailerSelected(retailerId) }
        }
    }
}

@Composable
private fun ResultRow(title: String, isFavorite: Boolean, onClick: () -> Unit) {
    // The click comes before the padding, so the whole full-width padded row takes the tap.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(title)
        if (isFavorite) Text(stringResource(R.string.added_favorite))
    }
}
