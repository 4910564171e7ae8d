package app.jobs

import androidx.compose.foundation.lazy.LazyListScope
import app.offers.favorites.OfferSectionItem
import retailer.model.CategoryData
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Kind 3 of the merged SwitchLambda (app/jobs/SwitchLambda.kt, kept out: its other bodies need classes that exist
 * nowhere), the content of the category lane (app.ui2.CategoryLanes): one selectable cell per category
 * (OfferSectionItem mode 1, the thumbnail items the merged class names ThumbnailItemsLambda), [selected] marked.
 */
@Suppress("UNCHECKED_CAST")
fun SwitchLambda(categories: List<CategoryData>, onClick: (CategoryData) -> Unit, selected: CategoryData?, kind: Int): (LazyListScope) -> Unit {
    require(kind == 3) { "kind $kind" }
    return { scope ->
        s1.items(scope, categories.size, null, f3.e_2(802480018, OfferSectionItem(categories, onClick as (Any?) -> Unit, selected), true), 6)
    }
}
