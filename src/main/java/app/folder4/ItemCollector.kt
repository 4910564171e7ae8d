/*
 * Turns each value from a flow into one of three actions chosen by mode. Mode 0 loads folders for
 * a location into a state flow. Mode 1 calls a load-more callback once an index nears the end of a
 * list. Any other mode reports which visible lazy list items sit inside the viewport. The target,
 * amount and extra arguments are cast to a different type for each mode, so a caller must pass the
 * matching set.
 */
package app.folder4

import androidx.compose.foundation.lazy.LazyListState
import app.callbacks2.ItemListener
import app.callbacks2.RoutingCollector
import app.folder5.LocationData
import app.itemlist.ItemList
import app.mappers.FolderResultMapper
import app.result.flatMapResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

class ItemCollector(private val target: Any, private val amount: Int, private val extra: Any, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> collectOffers(value as LocationData)
            1 -> {
                val index = (value as Number).toInt()
                val list = target as ItemList
                // The callback fires only while more items can load, once the index reaches
                // items.size + amount - 3; with 20 items and amount 2, index 19 or higher triggers
                // it.
                if (list.hasMore() && index >= list.items.size + amount - 3) {
                    (extra as () -> Unit)()
                }
            }
            else -> {
                (value as Number).toInt()
                val state = target as LazyListState
                val min = state.layoutInfo.viewportStartOffset
                val max = state.layoutInfo.viewportEndOffset
                val items = state.layoutInfo.visibleItemsInfo
                // An item counts as visible when the middle of its size, less amount, lies inside the viewport.
                val visible = items.filter { item ->
                    val n = item.size - amount
                    // visibleStart and visibleEnd both land on the same midpoint; offset 100, size
                    // 60 and amount 20 give n = 40 and midpoint 120, which must lie strictly
                    // between min and max.
                    val size = n * 0.5f
                    val visibleStart = item.offset + size
                    val visibleEnd = item.offset + n - size
                    visibleStart > min && visibleEnd < max
                }
                val ids = visible.map { it.index }
                (extra as ItemListener).onSelected(ids)
            }
        }
    }

    suspend fun collectOffers(location: LocationData) {
        val viewModel = target as NearbyFoldersViewModel
        val postal = location.postalCode
        // A missing postal code emits one successful empty list, so the state flow still gets a
        // result and no repository call is made.
        val folderFlow: Flow<Any?> = if (postal == null) {
            flowOf(Result.success(emptyList<Any?>()))
        } else {
            val folders = viewModel.folderRepository.getLocalFolders(postal, amount)
            flatMapResult(folders, FolderResultMapper(viewModel, null, 11))
        }
        folderFlow.collect(RoutingCollector(extra as MutableStateFlow<Any?>, 12))
    }
}
