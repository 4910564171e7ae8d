/*
 * Checks that SpreadPageMapper numbers pages through a counter shared between mappers, and that it
 * refuses spreads with more than two pages.
 */
package app.folder4

import app.folder.FolderSpread
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Test

class SpreadPageMapperTest {
    private val spread = FolderSpread(emptyList(), emptyList())

    @Test
    fun pagesAreNumberedAcrossMappersSharingOneCounter() {
        // Starts at 1 and is shared, so the first mapper uses 1 and the second continues with 2
        // and 3.
        val counter = Ref.IntRef().apply { element = 1 }
        val first = SpreadPageMapper(spread, counter).invoke(listOf(0))
        val second = SpreadPageMapper(spread, counter).invoke(listOf(0, 1))
        assertEquals(SinglePage(PageViewData(spread, 0, 1)), first)
        assertEquals(DoublePage(PageViewData(spread, 0, 2), PageViewData(spread, 1, 3)), second)
        assertEquals(3, first.getPageCount() + second.getPageCount())
    }

    @Test(expected = IllegalStateException::class)
    fun moreThanTwoPagesIsRejected() {
        // Three page indexes throw IllegalStateException.
        SpreadPageMapper(spread, Ref.IntRef()).invoke(listOf(0, 1, 2))
    }
}
