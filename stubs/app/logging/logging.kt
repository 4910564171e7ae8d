// Stands for Timber (com.jakewharton.timber) under the app's logger name: AppLog.logger is the
// Timber.Forest tree, whose verbose/debug/info are Timber's v/d/i.
package app.logging

import timber.log.Timber

object AppLog {
    @JvmField
    val logger = Tree

    object Tree {
        fun verbose(message: String) = Timber.v(message)

        fun debug(message: String) = Timber.d(message)

        fun info(message: String) = Timber.i(message)
    }
}

/** The same tree under the logger name the trackers use: Logger2.instance is Timber.Forest, log is Timber.d. */
object Logger2 {
    @JvmField
    val instance = AppLog.logger

    fun log(message: String) = Timber.d(message)
}

/** d = Timber.d, the short debug call of the widget code. */
fun AppLog.d(message: String) = Timber.d(message)

/** log = Timber.d, the line the icon lookup writes for an unknown category. */
fun AppLog.Tree.log(message: String) = Timber.d(message)
