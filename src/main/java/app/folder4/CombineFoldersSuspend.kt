/*
 * Builds the all-folders view state from one folder load result, the ad configs, the saved postal
 * code and the selected filter, and reports impressions each time it runs. RelatedFoldersViewModel
 * calls combine whenever one of those inputs emits. The category list and impression context come
 * from that view model's own state.
 */
package app.folder4

import app.analytics.events.AnalyticsScreen
import app.ui2.impressionContext
import app.ui2.toImpressionItems
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.mapLoadState

/**
 * Combines the loaded folders, ad configs, postal code and selected category into the view state
 * and reports the folder impressions.
 */
internal class RetailerInfoSuspend(private val viewModel: RelatedFoldersViewModel) {
    public suspend fun combine(
        categories: Result<List<Any?>>?,
        innerLoad: List<Any?>,
        ordering: String?,
        currentHomeFolders: String
    ): LoadState<AllFoldersViewState> {
        // categories is filled by loadSorted, so this list stays empty until a category fetch has
        // succeeded.
        val categoryNames = this.viewModel.categories.map { it.name }
        // "Alle" always comes first and is the value loadFolders reads as no filter, e.g. [Food,
        // Drinks] gives [Alle, Food, Drinks].
        val allCategories = listOf("Alle") + categoryNames
        // A null or failed result yields no items, so impressions are then tracked for an empty
        // list.
        val items = categories?.getOrNull() ?: emptyList()
        // This runs on every emission of the combined flows, so impressions are reported again
        // when only the ads or the postal code change.
        this.viewModel.impressionTracker.trackImpressions(
            toImpressionItems(items),
            impressionContext(
                this.viewModel.selectedCategoryName.value,
                currentHomeFolders,
                this.viewModel.ordering.value,
                AnalyticsScreen.AllNewFolders
            )
        )
        // The state's folders come from the result through mapLoadState, not from items, and its
        // postalCode is the ordering argument, which carries the saved postal code.
        return categories.mapLoadState { folders ->
            AllFoldersViewState(
                ArrayList(allCategories),
                currentHomeFolders,
                folders,
                innerLoad,
                this.viewModel.ordering.value,
                postalCode = ordering,
                isLoading = false
            )
        }
    }
}
