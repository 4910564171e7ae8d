/*
 * Turns the latest search inputs into a screen state. Error data gives the error state, and a null
 * query gives the empty state. Otherwise it records folder and offer impressions for the query and
 * builds a results state.
 */
package app.offers

import app.analytics.events.AnalyticsScreen
import analytics.ImpressionContext
import app.offers.SearchFilter
import app.paging.PageRequest
import app.tracking.toImpressionItems

class SearchResultsLambda(private val owner: FolderSearchViewModel) :
  suspend (String?, SearchData, Boolean, Unit, String, Boolean, SearchFilter) -> Any {
  override suspend fun invoke(
    query: String?,
    searchData: SearchData,
    loading: Boolean,
    refresh: Unit,
    selectedTagId: String,
    queryEntity: Boolean,
    filter: SearchFilter,
  ): Any {
    return when {
      // Checked first, so an error wins even when a query is present.
      searchData.isError -> FolderUiStateError
      query == null -> FolderUiStateEmpty
      else -> {
        val impressionContext = ImpressionContext(AnalyticsScreen.Search, null, "query:$query")
        owner.folderImpressionTracker.trackImpressions(searchData.folders.toImpressionItems(), impressionContext)
        // Only the offers returned for this page request are reported, not the whole list.
        owner.offerImpressionTracker.trackImpressions(
          searchData.offers.loadItems(PageRequest(2, 6, null)),
          impressionContext,
        )

        // The counts come from the same lists that are shown, and sorting by distance does not
        // change the folder count.
        ResultsSearchViewState(
          searchData.folders.size,
          searchData.offers.totalCount,
          searchData.tags.size,
          searchData.folders.sortedBy { it.distance },
          searchData.offers,
          searchData.tags,
          query,
          queryEntity,
          filter,
          selectedTagId,
        )
      }
    }
  }
}
