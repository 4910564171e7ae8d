package app.ui2

import androidx.compose.runtime.Composable
import retailer.model.CategoryData

/** The offers tab's row of categories, as OffersContent calls it: the category lane of [CategoryLanes]. */
@Composable
fun CategoryLanes(categories: List<CategoryData>, selection: Int, onCategoryClick: (CategoryData) -> Unit) =
    CategoryLanes.CategoryLane(categories, onCategoryClick, selection)
