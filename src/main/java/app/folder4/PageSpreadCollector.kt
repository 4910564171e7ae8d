package app.folder4

import favorites.FavoriteRetailer
import app.folder.FolderDetails
import app.screen.ScreenMode
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// Kind 0 maps the favorites to whether this folder's retailer is a favorite;
// any other kind maps the screen mode to the folder's page items
class PageSpreadCollector(
    private val downstream: FlowCollector<Any?>,
    private val folder: FolderDetails,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val favorites = value as List<FavoriteRetailer>
                // An empty favorites list yields false.
                downstream.emit(favorites.any { it.retailerId == folder.retailerId.value })
            }

            else -> {
                val screenMode = value as ScreenMode
                // Page numbering starts at 1 and runs across all spreads
                val pageCounter = Ref.IntRef()
                pageCounter.element = 1
                // Only tablet landscape pairs pages. Every other mode shows one page per item.
                val layout = if (screenMode == ScreenMode.TABLET_LANDSCAPE) {
                    AdvertisingIdContinuation.DOUBLE_PAGE
                } else {
                    AdvertisingIdContinuation.SINGLE_PAGE
                }
                // A fresh list and counter are built on each emission, so every screen mode change
                // renumbers from 1.
                val pageIndices = ArrayList<FolderPageItem>()
                for (spread in folder.spreads) {
                    // With two pages per item, a three-page spread chunks into [0, 1] and [2].
                    // That gives a DoublePage, then a SinglePage. A spread without pages adds
                    // nothing.
                    pageIndices += (0 until spread.pages.size).chunked(
                        layout.pagesPerItem,
                        SpreadPageMapper(
                            pageIndex = spread,
                            pageCounter = pageCounter
                        )
                    )
                }
                downstream.emit(pageIndices)
            }
        }
    }
}
