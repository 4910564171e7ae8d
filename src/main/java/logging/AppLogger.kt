package logging

import android.util.Log

/** The app's error log: writes errors to logcat under the app's tag. */
object AppLogger {
    private const val TAG = "AlroRen"

    fun error(throwable: Throwable, message: String?) {
        Log.e(TAG, message, throwable)
    }
}
