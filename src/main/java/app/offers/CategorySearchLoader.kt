/*
 * Sends a filter-applied analytics event and builds the search aisle view state, both reading from
 * the shared AisleSearchViewModel. trackFilterApplied waits for the first non-null category and
 * the first aisle value, then merges the screen, category and source parameters into one map for
 * the navigator. loadOffers picks a retailer id from the filter and narrows the offer source with
 * a list-based filter. It then fetches one page, passes it to ListHelper with an impression
 * context and returns the state.
 */
package app.offers

import app.analytics.events.AnalyticsScreen
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.ImpressionContext
import app.query.ItemQuery
import app.util.ListHelper
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class CategorySearchLoader(private val viewModel: AisleSearchViewModel) {
    suspend fun trackFilterApplied(appliedFilter: String) {
        // Suspends until the category flow emits a non-null value, so this call waits for as long
        // as the category is null.
        val category = viewModel.categoryFlow.filterNotNull().first()
        val tracker = viewModel.navigator
        val source = AnalyticsScreen.SearchRetailerCategory
        val aisle = viewModel.aisleRepository.first()
        val event = AnalyticsEvent.APPLY_FILTER
        val mapBundledParams = mapOf(
            AnalyticsParam.SUBCATEGORY_NAME to (aisle?.name ?: ""),
            AnalyticsParam.CATEGORY_NAME to category.name,
            AnalyticsParam.APPLIED_FILTER to appliedFilter
        )
        val screenName = mapOf(AnalyticsParam.SCREEN_NAME to AnalyticsScreen.SearchSubCategory.name)
        // Map addition lets later keys win, so on a clash sourceParams overrides the earlier
        // entries.
        tracker.trackEvent(event, screenName + mapBundledParams + tracker.sourceParams(source))
    }

    suspend fun loadOffers(input: ViewStateInput): SearchAisleViewState {
        val aisle = input.aisle
        val category = input.lists
        val product = input.offersAndRetailers
        val id = input.filter
        val category2 = input.category
        val listOf = category.map { it.id }
        // For AllFilter, the view model's retailer id is used; with id 7, the impression context
        // below becomes "retailer:7".
        val n = when (id) {
            is Retailer2 -> id.retailer
            is AllFilter -> viewModel.retailerId
        }
        val impressionContext = ImpressionContext(AnalyticsScreen.SearchSubCategory, "retailer:$n", 2)
        val checkOfferOnLists =
            product.offerSource.applyFilter(OfferViewDataConverter.checkOfferOnLists(viewModel.categoryId, viewModel.aisleId, listOf))
        val itemList =
            checkOfferOnLists.fetch(ItemQuery(2, 5, null))
        ListHelper.setData(viewModel.eventRouter, itemList, impressionContext, 12)
        // A null aisle or category becomes an empty-string name.
        return SearchAisleViewState(aisle?.name ?: "", category2?.name ?: "", checkOfferOnLists, product.offers, n)
    }
}
