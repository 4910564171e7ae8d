package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.util2.CategoryIcons
import retailer.model.CategoryData

/**
 * The category lane of the category folders page, readable: the kept-out CategoryLanes.kt holds
 * the same lane decompiled (through merged classes) together with R8-merged text-selection code.
 */
object CategoryLanes {

    /**
     * The categories in one scrolling row, 16dp apart and 16dp in from the edges; the one at index
     * [selection] is marked and scrolled into view when it changes. A tap chooses a category.
     */
    @Composable
    fun CategoryLane(categories: List<CategoryData>, onCategoryClicked: (CategoryData) -> Unit, selection: Int) {
        val listState = rememberLazyListState()
        val selected = categories.getOrNull(selection)
        LaunchedEffect(selected) {
            val visible = listState.layoutInfo.visibleItemsInfo.map { it.index }
            if (selected != null && selection !in visible) listState.animateScrollToItem(selection)
        }
        LazyRow(
            modifier = Modifier.testTag("category_lane"),
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            itemsIndexed(categories) { _, category ->
                FilterChip(
                    selected = category == selected,
                    onClick = { onCategoryClicked(category) },
                    label = { Text(category.name) },
                    leadingIcon = { Icon(CategoryIcons.getCategoryIcon(category.name), contentDescription = null, Modifier.size(18.dp)) },
                )
            }
        }
    }
}
