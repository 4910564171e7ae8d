/*
 * Lays folders out as a horizontally scrolling row of cards. Through a callback it reports which
 * cards are sufficiently on screen, both as the row scrolls and when the list changes.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.util2.CategoryButtonRow

@Composable
fun renderFolders(
        folders: List<Any>,
        onVisibleIndicesChanged: (first: Int, count: Int) -> Unit,
        onOfferClick: ((Offer) -> Unit)?
) {
    val listState = rememberLazyListState()
    CategoryButtonRow.HorizontalList(
            modifier = Modifier.padding(bottom = 16.dp).padding(horizontal = 16.dp),
            state = listState,
            spacing = Arrangement.spacedBy(16.dp)
    )
    {
        items(folders) { folder -> FolderCard(folder, onOfferClick) }
    }

    // The slack in pixels equals the 16dp item spacing; at density 2 it is 32.
    val pxPerItem = with(LocalDensity.current) { 16.dp.toPx() }.toInt()
    // Reports which items are on screen, leaving out items that stick out by more than one spacing
    LaunchedEffect(listState, folders.hashCode()) {
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            // With a slack of 32px and a viewport of 0..1000, an item at offset -40 with size 60
            // ends at 20, which is not past 32, so it is dropped.
            layoutInfo.visibleItemsInfo.filter { item ->
                item.offset + item.size > layoutInfo.viewportStartOffset + pxPerItem &&
                        item.offset < layoutInfo.viewportEndOffset - pxPerItem
            }
        }.collect { visibleItems ->
            onVisibleIndicesChanged(visibleItems.firstOrNull()?.index ?: 0, visibleItems.size)
        }
    }
}
