/*
 * Maps one chunk of page positions within a spread to a page item. The mapper is called once per
 * chunk. The shared counter carries page numbers on across calls and across spreads, so numbers
 * keep rising from one item to the next without gaps.
 */
package app.folder4

import app.folder.FolderSpread
import app.folder4.PageViewData as SpreadPage
import kotlin.jvm.internal.Ref

// Turns a chunk of one or two page indices of a spread into a page item, numbering pages as it goes
class SpreadPageMapper(
    val pageIndex: FolderSpread,
    val pageCounter: Ref.IntRef
) : (List<Int>) -> FolderPageItem {

    override fun invoke(pageIndices: List<Int>): FolderPageItem {
        return when (pageIndices.size) {
            1 -> {
                val getFirst = pageIndices.first()
                // Post-increment: the page gets the counter's current value, and the counter moves
                // on by one.
                val getAndIncrement = pageCounter.element++
                SinglePage(
                    page = SpreadPage(
                        spread = pageIndex,
                        pageIndex = getFirst,
                        pageNumber = getAndIncrement
                    )
                )
            }

            2 -> {
                val getFirst = pageIndices.first()
                val getLast = pageIndices.last()
                // With the counter at 5, the chunk [0, 1] gives pages 5 and 6 and leaves the
                // counter at 7.
                val getAndIncrement = pageCounter.element++
                val getAndIncrement2 = pageCounter.element++
                DoublePage(
                    first = SpreadPage(
                        spread = pageIndex,
                        pageIndex = getFirst,
                        pageNumber = getAndIncrement
                    ),
                    second = SpreadPage(
                        spread = pageIndex,
                        pageIndex = getLast,
                        pageNumber = getAndIncrement2
                    )
                )
            }

            else -> {
                // A chunk of any other size, an empty one included, throws IllegalStateException
                // naming the size.
                error("Invalid number of pages: ${pageIndices.size}")
            }
        }
    }
}
