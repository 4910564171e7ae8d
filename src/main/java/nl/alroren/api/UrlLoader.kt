/*
 * Fetches a URL's whole body as UTF-8 text, blocking the calling thread.
 */
package nl.alroren.api

import java.io.IOException
import java.net.URL

class UrlLoader {
  @Throws(IOException::class)
  fun loadString(url: String): String {
    return URL(url).readText()
  }
}
