/*
 * Wraps Android Log calls under tags prefixed with TRuntime., writing a message only when that tag
 * is loggable at the given level. Also finds an aisle in a list by the string form of its id.
 */
package app.ui2

import android.util.Log
import app.folder5.AisleData

object RuntimeLogs {
    fun debugLog(
        formatArg: Any?,
        tag: String,
        message: String
    ) {
        val logTag = "TRuntime.$tag"
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            // Formatting runs only when the tag is loggable, and message must be a format string
            // that takes a single argument.
            Log.d(logTag, String.format(message, formatArg))
        }
    }

    fun errorLog(
        tag: String,
        message: String,
        exception: Exception
    ) {
        val logTag = "TRuntime.$tag"
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, exception)
        }
    }

    fun findMatchingItem(
        list: List<AisleData>,
        aisle: AisleData
    ): AisleData? {
        return list.firstOrNull { it.id.toString() == aisle.id.toString() }
    }
}
