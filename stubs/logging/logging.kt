// Stands for Timber (com.jakewharton.timber): LogUtil.tree is Timber's Forest, debug = d, error = e.
package logging

import timber.log.Timber

object LogUtil {
    object tree {
        fun debug(message: String) = Timber.d(message)
        fun error(message: String) = Timber.e(message)
    }
}
