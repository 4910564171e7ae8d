package app.folder

/**
 * The spread pairs its pages with the content shown on them.
 */
data class FolderSpread(val pages: List<SpreadPage>, val items: List<SpreadItem>) {
    /**
     * Prints a header, then each page and each item on its own line indented by two spaces. There
     * is no trailing newline after the last item.
     */
    override fun toString() = buildString {
        appendLine("FolderSpread")
        pages.joinToString("\n") { "  $it" }.let(::appendLine)
        items.joinToString("\n") { "  $it" }.let(::append)
    }
}

/** The index of the spread (the pager's position) that holds page [pageIndex], counted from 0 over the folder's pages; past the last page, the end page's. */
fun List<FolderSpread>.spreadIndexOfPage(pageIndex: Int): Int =
    withIndex().flatMap { (index, spread) -> spread.pages.map { index } }.getOrElse(pageIndex) { size }
