package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Reports which folders of a folder list are on screen, as the first and last index among its
 * [folderCount] folders, each time they change. The list's first [firstIndex] items come before the
 * folders (a title); the item after the last folder holds what follows them.
 */
@Composable
fun ListStateTracker(listState: LazyListState, folderCount: Int, firstIndex: Int, onVisibleIndicesChanged: (Int, Int) -> Unit) {
    val report by rememberUpdatedState(onVisibleIndicesChanged)
    LaunchedEffect(listState, folderCount, firstIndex) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.index - firstIndex }.filter { it in 0 until folderCount } }
            .distinctUntilChanged()
            .collect { visible -> if (visible.isNotEmpty()) report(visible.first(), visible.last()) }
    }
}
