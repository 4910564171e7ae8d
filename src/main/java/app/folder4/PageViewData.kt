/*
 * Ties a folder spread to the page index and page number shown.
 */
package app.folder4

import app.folder.FolderSpread

public data class PageViewData(
    public val spread: FolderSpread,
    public val pageIndex: Int,
    public val pageNumber: Int
)
