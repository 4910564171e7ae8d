package app.category2

import androidx.compose.foundation.lazy.LazyListState

/**
 * Returns the list to its first item.
 */
suspend fun LazyListState.syncOffers(): Unit = scrollToItem(0)

suspend fun LazyListState.syncOffersAt(index: Int) {
    // Jump to the item with no offset and force a remeasure
    scrollToItem(index)
}
