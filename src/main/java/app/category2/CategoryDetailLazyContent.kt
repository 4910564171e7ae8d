/*
 * Builds the lazy list for the category detail screen by adding entries to a LazyListScope. It
 * adds a top item built from uiState, a sticky header built from the categories, load states and
 * items, and a spacer. After those, each category load state gets its own section: a clickable
 * header, a spacer, and then a loading item, an error item, or one item per loaded result.
 * CategoryDetailScreenContent remembers an instance of this class and passes it as the content of
 * its lazy column, which calls invoke with the list scope.
 */
package app.category2

import androidx.navigation.serialization.b_2
import androidx.navigation.serialization.c_2
import app.changes.ArrayChangeCreator
import app.compose.ComposableLambda
import app.dispatch2.MultiplexFunction
import app.dnr.MetaInfo
import app.folder5.AisleData
import app.compose.ItemKeyProvider
import app.layout.VisibilityTracker
import androidx.compose.foundation.lazy.LazyListScope
import app.callbacks2.MeasureValueSupplier
import androidx.compose.runtime.State
import nl.alroren.navigation.loading.LoadState
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The constructor values are captured once; a new instance has to be built for the list to see
 * changed state or callbacks, which the caller does when its inputs change.
 */
class CategoryDetailLazyContent(
    val loadStatesById: Map<String, LoadState<List<Any>>>,
    val uiState: MetaInfo,
    val categories: List<AisleData>,
    val itemsByCategory: Map<String, List<Any>>,
    val onBack: () -> Unit,
    val onCategoryClick: (Any) -> Unit,
    val scrollState: MeasureValueSupplier,
    val onItemClick: (Any) -> Unit,
    val positionState: State<Any?>,
    val positionTracker: VisibilityTracker,
    val onLoadNextPage: (Any) -> Unit,
    val onRefresh: (Any) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Entries appear in the order they are added, so the top item, the sticky header and the top
     * spacer always come before any section.
     */
    override operator fun invoke(ch: LazyListScope) {
        ch.item(
            content = ComposableLambda(
                675121324,
                b_2(uiState, 11),
                true
            )
        )
        ch.stickyHeader(
            content = ComposableLambda(
                371061688,
                ComposeLambdaSwitch(categories, loadStatesById, itemsByCategory, onBack, 1),
                true
            )
        )
        ch.item(content = AdEvent2.topSpacer)

        // Only categories that are part of the category list get a section
        val nonEmptyCategories = loadStatesById.filterKeys { id -> categories.any { category -> category.id.toString() == id } }

        // Each section starts with a header item that passes its categoryId to onCategoryClick,
        // followed by a spacer.
        nonEmptyCategories.forEach { (categoryId: String, loadState: LoadState<List<Any>>) ->
            ch.item(
                content = ComposableLambda(
                    1820059655,
                    c_2(14, onCategoryClick, categoryId),
                    true
                )
            )
            ch.item(content = AdEvent2.sectionSpacer)
            when (loadState) {
                is LoadState.Loading -> ch.item(content = AdEvent2.loadingItem)
                is LoadState.Error -> ch.item(content = AdEvent2.errorItem)
                is LoadState.Loaded -> {
                    // For a loaded list of n results, ch.items adds n entries, and their keys and
                    // content are derived from that same list. An empty result still gets the
                    // header and spacer but no item entries.
                    val b = loadState.result
                    val arrayChangeCreator = ArrayChangeCreator(6)
                    val size = b.size
                    val keyFactory = MultiplexFunction(3, arrayChangeCreator, b)
                    val itemKeys = ItemKeyProvider(8, b)
                    val itemContent = OfferItemContent(
                        b,
                        scrollState,
                        itemsByCategory,
                        onItemClick,
                        positionState,
                        positionTracker,
                        onLoadNextPage,
                        onRefresh,
                        b
                    )
                    ch.items(
                        size,
                        keyFactory,
                        itemKeys,
                        ComposableLambda(2039820996, itemContent, true)
                    )
                }
            }
        }
    }
}
