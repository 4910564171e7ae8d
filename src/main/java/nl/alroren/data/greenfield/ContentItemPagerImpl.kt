/*
 * Pages content items across a fixed sequence of view blocks. It asks the provider for a page of
 * items from the current block and moves on to the next block when too few come back. Each load
 * appends to an accumulated list, which is regrouped into a map from each text heading to the
 * offers after it and published through loadedItems. lastRef is the cursor passed to the provider
 * and is reset whenever a new block starts. A loadNextPage call made while another is running
 * returns at once.
 */
package nl.alroren.data.greenfield

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.alroren.greenfield.view.models.ViewBlock
import y80.a_2

class ContentItemPagerImpl(blocks: List<ViewBlock>, private val provider: ContentItemProvider) :
    ContentItemPager {

    private var _isLoading: Boolean = false
    override val isLoading: Boolean
        get() = _isLoading

    private var lastRef: String? = null
    private val contentItems = mutableListOf<ContentItem>()

    private val _loadedItems: MutableStateFlow<Map<TextItem, List<Offer>>> = MutableStateFlow(emptyMap())
    override val loadedItems: StateFlow<Map<TextItem, List<Offer>>> = _loadedItems

    private val blockIterator: Iterator<ViewBlock> = blocks.iterator()
    /**
     * The first block is taken at construction, so blockIterator must be declared above this line
     * or it would still be null here.
     */
    private var currentBlock: ViewBlock? =  nextBlock()

    /**
     * Walks items in order, so offers before the first TextItem are dropped and OfferReference
     * entries are ignored; for example [T1, O1, O2, T2] gives {T1: [O1, O2], T2: []}.
     */
    private fun getGroupedItems(items: List<ContentItem>): Map<TextItem, List<Offer>> {
        val result = mutableMapOf<TextItem, List<Offer>>()
        var last: TextItem? = null
        var offers = mutableListOf<Offer>()
        for (item in items) {
            when (item) {
                is TextItem -> {
                    last?.let {
                        result[it] = offers
                    }
                    offers = mutableListOf()
                    last = item
                }
                is Offer -> offers.add(item)
                is OfferReference -> Unit
            }
        }
        // Flushes the offers collected under the final heading.
        last?.let { result[it] = offers }
        return result
    }

    private suspend fun loadMoreFromBlock(block: ViewBlock?, count: Int, weekNumber: Int?): Int {
        if (block == null) return 0
        val items = provider.load(block, lastRef, count, weekNumber)
        val fetchCount = items.size
        lastRef = items.lastOrNull()?.ref
        contentItems.addAll(items)
        // Regrouped from the whole accumulated list, so the published map covers every page loaded
        // so far.
        val groupedItems = getGroupedItems(contentItems)
        _loadedItems.value = groupedItems
        return fetchCount
    }

    private fun nextBlock(): ViewBlock? = if (blockIterator.hasNext()) {
        lastRef = null
        blockIterator.next()
    } else {
        null
    }

    override suspend fun loadNextPage(pageSize: Int, weekNumber: Int?) {
        if (isLoading) {
            a_2.a.s("Already loading")
            return
        }
        _isLoading = true
        try {

        // load page size items over all blocks
        var currentFetchCount = loadMoreFromBlock(currentBlock, pageSize, weekNumber)
        // Each further block is asked for the full pageSize, not the remainder: with pageSize 10
        // and 4 items from the first block, the next block may add 10, giving 14. The loop ends
        // once nextBlock returns null.
        while (currentFetchCount < pageSize && currentBlock != null)  {
            currentBlock = nextBlock()
            currentFetchCount += loadMoreFromBlock(currentBlock, pageSize, weekNumber)
        }

        } finally {
            // Cleared even if loading throws, so later pages can still be requested.
            _isLoading = false
        }
    }
}
