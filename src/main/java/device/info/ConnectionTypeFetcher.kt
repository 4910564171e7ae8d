/*
 * Keeps a context and a logger obtained from LoggerFactory for this class at construction.
 */
package device.info

import android.content.Context
import logging.EventLogger2
import logging.LoggerFactory

internal class ConnectionTypeFetcher(private val context: Context) {
    private val logger: EventLogger2 = LoggerFactory.getLogger(ConnectionTypeFetcher::class.java)
}
