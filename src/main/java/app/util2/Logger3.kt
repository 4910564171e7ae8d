package app.util2

import android.util.Log

/** The ads SDK's error log: writes to logcat under one tag. */
object Logger3 {
    private const val TAG = "Ads"

    fun e(t: Throwable?, message: String) {
        Log.e(TAG, message, t)
    }

    fun error(t: Throwable?, message: String) = e(t, message)

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
