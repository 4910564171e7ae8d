package app.util

import android.util.Log

/** Runs [block]; when it throws, logs [message] with the exception and gives null. */
inline fun <T> tryOrNull(message: String, block: () -> T): T? =
    try {
        block()
    } catch (e: Exception) {
        Log.w("tryOrNull", message, e)
        null
    }
