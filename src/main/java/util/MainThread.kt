package util

import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * Runs [block] now when called on the main thread, else posts it there.
 */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

/**
 * Runs [block]; an exception is logged with [message] instead of being thrown.
 */
fun runOrLogError(message: String, block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        Log.e("AlroRen", message, e)
    }
}
