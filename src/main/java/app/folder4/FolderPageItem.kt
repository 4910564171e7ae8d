package app.folder4

/**
 * One item of the folder pager: a single page or two facing pages of a spread.
 */
interface FolderPageItem {
    /** How many folder pages the item shows. */
    fun getPageCount(): Int
}
