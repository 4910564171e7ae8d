/*
 * Runs a folder search from a filter, an ordering and an optional category, and forwards the
 * mapped results into a flow collector. invoke maps the Ordering to a column and a direction, and
 * turns the category into an optional retailer-category filter. It then asks the view model's
 * repository for up to 500 folders near the filter's postal code. Each result passes through the
 * view model's folderStates before it is emitted.
 */
package app.offers

import app.util2.FolderOrderByFactory
import filters.FolderFilter
import app.folder5.Ordering
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import nl.alroren.api.type.FolderEditionOptions
import nl.alroren.api.type.FolderOptionFilter
import nl.alroren.api.type.FolderOrderBy
import nl.alroren.api.type.FolderOrderByColumn
import nl.alroren.api.type.SortOrder
import results.mapResultToFlow

internal class FolderFetchLambda(
    private val viewModel: CategoryFoldersViewModel,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, input: Triple<FolderFilter, Ordering, String?>) {
        val folderFilter = input.first
        val sortOrder = input.second
        var category = input.third
        // This when is used as a value, so it must be exhaustive: adding an Ordering value stops
        // compilation until it gets a branch here.
        val orderBy: FolderOrderBy = when (sortOrder) {
            Ordering.RETAILER_NAME_ASC -> FolderOrderByFactory.createFolderOrderBy(
                FolderOrderByColumn.retailerName,
                SortOrder.ASC
            )

            Ordering.RETAILER_NAME_DESC -> FolderOrderByFactory.createFolderOrderBy(
                FolderOrderByColumn.retailerName,
                SortOrder.DESC
            )

            Ordering.VALID_THRU_ASC -> FolderOrderByFactory.createFolderOrderBy(
                FolderOrderByColumn.validThru,
                SortOrder.ASC
            )

            Ordering.VALID_THRU_DESC -> FolderOrderByFactory.createFolderOrderBy(
                FolderOrderByColumn.validThru,
                SortOrder.DESC
            )
        }
        // "Alle" stands for all categories, so no category filter is applied.
        if (category == "Alle") {
            category = null
        }
        // A null category gives a null filter, so the search is not narrowed by category at all.
        val filter = category?.let {
            FolderOptionFilter("FOLDER", FolderEditionOptions.retailerCategoryName, it)
        }
        // The original folderFilter goes to folderStates with each result, so the state mapping
        // can use more of the filter than the postal code.
        val folders = viewModel.folderRepository.searchFolders(
            limit = 500,
            postalCode = folderFilter.postalCode,
            orderBy = orderBy,
            filter = filter,
        ).mapResultToFlow { result -> viewModel.folderStates(result, folderFilter) }
        // This suspends until the folder flow completes, passing along each value it produces.
        collector.emitAll(folders)
    }
}
