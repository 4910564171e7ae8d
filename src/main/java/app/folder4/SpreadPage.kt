package app.folder4

import app.folder.FolderSpread

/**
 * A page of [spread] at [pageIndex], numbered [currentPage] across the whole folder.
 */
data class SpreadPage(
    val spread: FolderSpread,
    val pageIndex: Int,
    val currentPage: Int,
)
