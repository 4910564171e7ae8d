/*
 * Turns the six values combined in CategoriesViewModel into a CategoriesViewState. Along the way
 * it reports impressions of the current folders, tagged with the selected category's name.
 */
package app.aisles

import ads.AnyAdConfig
import app.analytics.events.AnalyticsScreen
import retailer.model.CategoryData
import kotlinx.coroutines.flow.first
import mappers.toImpressionItems
import screens.ScreenContext

class CategoriesStateMapper(val viewModel: CategoriesViewModel) :
        suspend (List<CategoryData>, List<Any>, Int, Boolean, String?, List<AnyAdConfig>) -> CategoriesViewState {

    override suspend fun invoke(
            categories: List<CategoryData>,
            folders: List<Any>,
            selection: Int,
            isLoading: Boolean,
            postalCode: String?,
            adConfigs: List<AnyAdConfig>,
    ): CategoriesViewState {
        val impressionTracker = viewModel.impressionTracker
        val impressionItems = toImpressionItems(folders)
        // The selected category is read from the view model's flows, not from the arguments; when
        // nothing matches, extras is an empty string.
        val selectedCategory = viewModel.categories.value.firstOrNull { it.id == viewModel.selectedCategory.value }
        val extras = if (selectedCategory != null) "category:" + selectedCategory.name else ""
        impressionTracker.trackImpressions(impressionItems, ScreenContext(AnalyticsScreen.CategoryFolders, null, extras))
        // A null postal code falls back to the first location emitted by the location repository,
        // suspending until one arrives.
        val resolvedPostalCode = postalCode ?: viewModel.locationRepository.location.first().postalCode
        return CategoriesViewState(
                categories = categories,
                folders = folders,
                selection = selection,
                isLoading = isLoading,
                postalCode = resolvedPostalCode,
                adConfigs = adConfigs,
        )
    }
}
