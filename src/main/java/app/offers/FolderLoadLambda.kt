/*
 * Loads the folders of the view model's favorite retailers in parallel and emits their converted
 * view data. invoke waits for every load, flattens the lists, then converts them in the
 * converter's own scope and forwards the value through a replaying shared flow.
 */
package app.offers

import filters.FavoriteRetailer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

internal class FolderLoadLambda(
    private val viewModel: OverviewViewModel,
    private val retailers: List<FavoriteRetailer>,
) {

    // Loads the folders of at most three retailers in parallel.
    suspend fun loadFolders(scope: CoroutineScope) =
        retailers.distinct().take(3)
            .map { retailer -> scope.async { viewModel.loadRetailerFolders(retailer) } }
            .awaitAll()

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // coroutineScope returns only when all async loads finish; a failure in one cancels the
        // others and is rethrown here.
        val folderLists = coroutineScope { loadFolders(this) }
        val converter = viewModel.folderViewDataConverter
        val folders = folderLists.flatten()
        // A replay of 1 keeps the converted value even if it is emitted before emitAll subscribes.
        // A shared flow never completes, so emitAll suspends until it is cancelled.
        val viewData = MutableSharedFlow<Any?>(replay = 1)
        converter.scope.launch { viewData.emit(converter.toViewData(folders)) }
        collector.emitAll(viewData)
    }
}
