package app.itemlist

import app.paging.Page

/**
 * A list that loads page by page: the items loaded so far, and the total count the source reported.
 * It reads as the list of its items, so it can be handed to lazy-list item builders as it is.
 * An empty list with no total yet has no more pages; pages are appended at the number of items
 * loaded so far.
 */
data class ItemList(
    val items: List<Any?> = emptyList(),
    val totalCount: Int = items.size,
) : List<Any?> by items {

    /**
     * The callers pass the synthetic default mask first: a set bit 0 leaves [items] at its
     * default, so ItemList(7, null) is an empty list and ItemList(6, offers) holds [offers] whole.
     */
    constructor(mask: Int, items: List<Any?>?) : this(if (mask and 1 != 0 || items == null) emptyList() else items)

    /** True while the source holds more items than are loaded. */
    fun hasMore(): Boolean = items.size < totalCount

    /** The loading footer is shown below the items while more pages can be loaded. */
    fun hasFooter(): Boolean = hasMore()

    /** The offer lists show their loading footer and ask for more while this is true. */
    fun isLoading(): Boolean = hasMore()

    /** Adds the page's items after the loaded ones and takes the page's total count. */
    fun appendPage(page: Page): ItemList = ItemList(items + page.data, page.totalCount)

    /** Maps every loaded item, keeping the total count. */
    suspend fun <T, R> transform(mapper: suspend (T) -> R): ItemList =
        copy(items = items.map { @Suppress("UNCHECKED_CAST") mapper(it as T) })
}
