package nl.alroren.data.greenfield

import kotlinx.coroutines.flow.StateFlow

/**
 * Loads a page's content page by page; [loadedItems] holds every offer loaded so far, grouped under
 * its heading.
 */
interface ContentItemPager {
    val isLoading: Boolean

    val loadedItems: StateFlow<Map<TextItem, List<Offer>>>

    suspend fun loadNextPage(pageSize: Int, weekNumber: Int?)
}
