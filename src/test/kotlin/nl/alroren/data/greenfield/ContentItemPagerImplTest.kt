/*
 * Checks how ContentItemPagerImpl walks a list of ViewBlocks, asking a ContentItemProvider for
 * each block's items and grouping each Offer under the TextItem heading before it in loadedItems.
 * One test checks that a page draws on later blocks to fill its size. Another checks that the next
 * page of a block resumes after the ref of its last loaded item. The last checks that a thrown
 * load does not keep the next call from loading the page.
 */
package nl.alroren.data.greenfield

import kotlinx.coroutines.runBlocking
import nl.alroren.greenfield.view.models.BlockFormattedText
import nl.alroren.greenfield.view.models.ViewBlock
import org.junit.Assert.assertEquals
import org.junit.Test

class ContentItemPagerImplTest {
    private val first = BlockFormattedText(content = "first")
    private val second = BlockFormattedText(content = "second")

    /** Serves each block's items once, as the first page of that block. */
    private val provider = object : ContentItemProvider {
        val served = mutableSetOf<ViewBlock>()

        override suspend fun load(source: ViewBlock, startRef: String?, count: Int, weekNumber: Int?): List<ContentItem> {
            // Set.add returns false for a block already served, which then yields an empty list,
            // as for a finished block.
            if (!served.add(source)) return emptyList()
            return when (source) {
                // first gives one heading and one offer; any other block gives one heading and two
                // offers, five items in all.
                first -> listOf(TextItem("Fruit"), Offer(ref = "a1"))
                else -> listOf(TextItem("Bread"), Offer(ref = "b1"), Offer(ref = "b2"))
            }
        }
    }

    @Test
    fun aPageFillsFromTheNextBlocksAndGroupsOffersUnderTheirHeading() = runBlocking {
        val pager = ContentItemPagerImpl(listOf(first, second), provider)

        // The expected map holds all five items, one more than the page size, since this provider
        // ignores count.
        pager.loadNextPage(pageSize = 4, weekNumber = null)

        assertEquals(
            mapOf(
                TextItem("Fruit") to listOf(Offer(ref = "a1")),
                TextItem("Bread") to listOf(Offer(ref = "b1"), Offer(ref = "b2")),
            ),
            pager.loadedItems.value,
        )
    }

    @Test
    fun theNextPageOfABlockStartsAfterItsLastItem() = runBlocking {
        val items = listOf(TextItem("Fruit"), Offer(ref = "a1"), Offer(ref = "a2"), Offer(ref = "a3"))
        val asked = mutableListOf<String?>()
        val pager = ContentItemPagerImpl(listOf(first), object : ContentItemProvider {
            override suspend fun load(source: ViewBlock, startRef: String?, count: Int, weekNumber: Int?): List<ContentItem> {
                asked += startRef
                // Resumes just after the item whose ref is startRef, or from the start when it is
                // null, and returns at most count items.
                return items.drop(if (startRef == null) 0 else items.indexOfFirst { it.ref == startRef } + 1).take(count)
            }
        })

        pager.loadNextPage(pageSize = 2, weekNumber = null)
        pager.loadNextPage(pageSize = 2, weekNumber = null)

        // First page: null gives Fruit and a1. Second page: starting after a1 gives a2 and a3. So
        // the provider saw null, then a1.
        assertEquals(listOf(null, "a1"), asked)
        // The second page's offers join the Fruit group from the first page instead of starting a
        // new group.
        assertEquals(mapOf(TextItem("Fruit") to listOf(Offer(ref = "a1"), Offer(ref = "a2"), Offer(ref = "a3"))), pager.loadedItems.value)
    }

    @Test
    fun aFailedLoadDoesNotStopTheNextPage() = runBlocking {
        var failed = false
        val pager = ContentItemPagerImpl(listOf(first), object : ContentItemProvider {
            override suspend fun load(source: ViewBlock, startRef: String?, count: Int, weekNumber: Int?): List<ContentItem> {
                // Only the first call throws; each later call returns the Fruit heading and a1.
                if (!failed) {
                    failed = true
                    throw java.io.IOException("offline")
                }
                return listOf(TextItem("Fruit"), Offer(ref = "a1"))
            }
        })

        // runCatching absorbs the IOException if the first load passes it on.
        runCatching { pager.loadNextPage(pageSize = 2, weekNumber = null) }
        pager.loadNextPage(pageSize = 2, weekNumber = null)

        // The second load's items appear exactly once, so the failed attempt left nothing behind.
        assertEquals(mapOf(TextItem("Fruit") to listOf(Offer(ref = "a1"))), pager.loadedItems.value)
    }
}
