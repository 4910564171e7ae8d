package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import retailer.model.CategoryData

/**
 * The offers tab's row of categories, one chip each; the chip at [selection] is selected and a tap
 * on a chip hands its category to [onCategoryClick].
 */
@Composable
fun CategoryLanes(categories: List<CategoryData>, selection: Int, onCategoryClick: (CategoryData) -> Unit) {
    LazyRow(
        modifier = Modifier.testTag("category_lane"),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        itemsIndexed(categories) { index, category ->
            FilterChip(selected = index == selection, onClick = { onCategoryClick(category) }, label = { Text(category.name) })
        }
    }
}
