package app.controls

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.form.ChipRow
import app.folder5.SortOption
import nl.galrelor.reclamefolderandroid.R

/** The label of each sort option, in the order of [SortOption.options]. */
private val sortLabels = listOf(
    R.string.ordering_name,
    R.string.ordering_retailer_asc,
    R.string.ordering_retailer_desc,
    R.string.ordering_valid_thru_asc,
    R.string.ordering_valid_thru_desc,
)

/** The category tabs of a folder list; none is marked when [selectedIndex] is -1. */
@Composable
fun CategoryTabs(selectedIndex: Int, categories: List<String>, onCategorySelected: (String) -> Unit) {
    ScrollableTabRow(
        selectedTabIndex = selectedIndex.coerceAtLeast(0),
        edgePadding = 16.dp,
        indicator = { tabPositions ->
            if (selectedIndex in tabPositions.indices) {
                TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedIndex]))
            }
        },
    ) {
        categories.forEachIndexed { i, category ->
            Tab(selected = i == selectedIndex, onClick = { onCategorySelected(category) }, text = { Text(category) })
        }
    }
}

/** The search field of a folder list (the shared components.SearchField). */
@Composable
fun SearchField(modifier: Modifier, query: String, shape: Shape, placeholder: String, onQueryChanged: (String) -> Unit) =
    components.SearchField(modifier = modifier, value = query, shape = shape, placeholder = placeholder, onValueChange = onQueryChanged)

/** The sort choice of a folder list: one chip per option of [options], [selectedIndex] marked. */
@Composable
fun SortSelector(modifier: Modifier, selectedIndex: Int, options: List<SortOption>, onOptionSelected: (SortOption) -> Unit) {
    Column(modifier) {
        ChipRow(
            selectedIndex = selectedIndex,
            chipLabels = options.map { stringResource(sortLabels[it.index]) },
            onChipClick = { onOptionSelected(options[it]) },
        )
    }
}
