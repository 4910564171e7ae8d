@file:JvmName("SafeCall")

package app.util

import android.util.Log

/** Runs [block]; what it throws is logged under [message] and gives null instead. */
fun <T> tryOrNull(message: String, block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    Log.w("SafeCall", message, e)
    null
}
