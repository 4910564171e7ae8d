/*
 * Thin wrapper over android.util.Log that writes every message under one fixed tag, but only when
 * Log.isLoggable reports that level as enabled for the tag. Each method passes its optional
 * throwable straight through to Log.
 */
package be.pellatix.advertising.userprofile.base

import android.util.Log

object Logger {
    private const val TAG = "DPGUserProfileSDK"

    fun v(message: String, throwable: Throwable? = null) {
        // By default isLoggable enables only INFO and above for a tag, so v and d output stays
        // hidden unless the tag's log level is raised on the device.
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, message, throwable)
        }
    }

    fun d(message: String, throwable: Throwable? = null) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, message, throwable)
        }
    }

    fun i(message: String, throwable: Throwable? = null) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, message, throwable)
        }
    }

    fun w(message: String, throwable: Throwable? = null) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, message, throwable)
        }
    }

    fun e(message: String, throwable: Throwable? = null) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, message, throwable)
        }
    }
}
