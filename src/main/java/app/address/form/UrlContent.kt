package app.address.form

import java.net.URL

/**
 * Wraps a URL so it can be passed wherever a BaseContent is expected.
 */
class UrlContent(val url: URL) : BaseContent() {
    /** The address of the header image. */
    val imageUrl: String get() = url.toString()
}
