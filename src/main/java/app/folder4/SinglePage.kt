/*
 * Wraps one page view into an item that counts as one page.
 */
package app.folder4

import app.folder4.PageViewData as SpreadPage

data class SinglePage(val page: SpreadPage) : FolderPageItem {
    override fun getPageCount(): Int = 1
}
