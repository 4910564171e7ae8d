/*
 * Loads folder lists for a sort order, category filter and search text. loadSorted refreshes the
 * view model's categories and turns the Ordering into a FolderOrderBy. It then runs loadFolders
 * for each location emission. loadFolders queries the folder repository by postal code and
 * converts each page of results before emitting it into the caller's collector. Because
 * transformLatest is used, a new location cancels the load still running for the previous one.
 */
package app.folder4

import app.folder5.LocationData
import app.folder5.Ordering
import app.ui2.switchMap
import app.util2.FolderOrderByFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import nl.alroren.api.type.FolderEditionOptions
import nl.alroren.api.type.FolderOptionFilter
import nl.alroren.api.type.FolderOrderBy
import nl.alroren.api.type.FolderOrderByColumn
import nl.alroren.api.type.SortOrder

/**
 * Loads the folders for the chosen ordering and category, reloading whenever the location changes.
 */
internal class FolderOrderBySortSuspend(private val viewModel: RelatedFoldersViewModel) {
    public suspend fun loadFolders(
        collector: FlowCollector<Result<List<Any?>>>,
        ordering: LocationData,
        category: String,
        orderBy: FolderOrderBy,
        categoryName: String?
    ) {
        // The postal code comes from the location emission, so each location triggers a new query.
        val postalCode = ordering.postalCode
        // "Alle" means no category filter
        val categoryFilter = if (category == "Alle") null else category
        // Only a real category builds a filter, e.g. "Food" gives FolderOptionFilter("FOLDER",
        // retailerCategoryName, "Food").
        val filter = if (categoryFilter != null) {
            FolderOptionFilter("FOLDER", FolderEditionOptions.retailerCategoryName, categoryFilter)
        } else {
            null
        }
        // At most 500 folders are requested per query.
        val folderListFlow = this.viewModel.folderRepository.groupSearchPages(
            limit = 500,
            postalCode = postalCode,
            orderBy = orderBy,
            filter = filter
        )
        // Every list from the repository goes through the converter together with categoryName,
        // which the view model fills with the search text.
        val locationAwareFlow = switchMap(folderListFlow) { folders ->
            this.viewModel.folderViewDataConverter.convert(folders, categoryName)
        }
        // emitAll keeps collecting until the flow ends or the surrounding transformLatest cancels
        // it.
        collector.emitAll(locationAwareFlow)
    }

    public suspend fun loadSorted(
        collector: FlowCollector<Result<List<Any?>>>,
        ordering: Ordering,
        category: String,
        categoryName: String?
    ) {
        // On failure the previous categories stay in place, so the category list does not empty
        // out.
        this.viewModel.retailersRepository.fetchRetailerCategories(true).onSuccess {
            this.viewModel.categories = it
        }

        // The branches depend on the declaration order of Ordering's constants. Reordering them
        // changes the sort, and a sixth constant throws here. By name and by retailer name both sort by retailer.
        val baseUrl = when (ordering.ordinal) {
            0, 1 -> FolderOrderByFactory.create(FolderOrderByColumn.retailerName, SortOrder.ASC)
            2 -> FolderOrderByFactory.create(FolderOrderByColumn.retailerName, SortOrder.DESC)
            3 -> FolderOrderByFactory.create(FolderOrderByColumn.validThru, SortOrder.ASC)
            4 -> FolderOrderByFactory.create(FolderOrderByColumn.validThru, SortOrder.DESC)
            else -> throw NoWhenBranchMatchedException()
        }

        // Each new location cancels the running loadFolders and starts a new one with the same
        // sort and filter.
        val spreadFlow = this.viewModel.locationRepository.location.transformLatest { location ->
            loadFolders(this, location, category, baseUrl, categoryName)
        }
        collector.emitAll(spreadFlow)
    }
}
