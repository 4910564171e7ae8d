/*
 * Supplies a prefixed log tag and the file suffixes SQLite keeps beside a database.
 */
package app.workdb

import androidx.work.Logger

object WorkDbPathHelper {
    val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")

    val SIDECAR_SUFFIXES = arrayOf("-journal", "-shm", "-wal")
}
