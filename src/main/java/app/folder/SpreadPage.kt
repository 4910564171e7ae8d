package app.folder

import java.net.URL

/**
 * One page image of a folder spread; its text form is the image address the pager loads.
 */
data class SpreadPage(val url: URL) {
    override fun toString(): String = url.toString()
}
