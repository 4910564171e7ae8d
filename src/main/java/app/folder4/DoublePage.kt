/*
 * Pairs two page views into one item that counts as two pages.
 */
package app.folder4

import app.folder4.PageViewData as SpreadPage

data class DoublePage(
    val first: SpreadPage,
    val second: SpreadPage
) : FolderPageItem {
    override fun getPageCount(): Int = 2
}
