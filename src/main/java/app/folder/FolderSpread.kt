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
