/*
 * Each call writes one logcat line at once under the shared tag; log, d and debug make the same
 * debug call, so callers pick a method only for its priority.
 */
package logging

import android.util.Log

/** The app's debug logger: writes to logcat under one tag. */
object Logger {
    private const val TAG = "AlroRen"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    /**
     * Unlike error, this takes a null throwable, which logError passes through.
     */
    fun e(throwable: Throwable?, message: String) {
        Log.e(TAG, message, throwable)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun error(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }
}
