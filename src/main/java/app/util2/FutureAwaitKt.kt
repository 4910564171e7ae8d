/*
 * Turns a ListenableFuture into a suspending call: a completed future yields its value at once,
 * and otherwise the caller suspends until a listener resumes it. Also tests a byte for UTF-8 lead
 * position.
 */
package app.util2

import app.futures.FutureValues
import app.futures.SameThreadExecutor
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <V> ListenableFuture<V>.await(): V? {
    try {
        if (isDone()) {

            return FutureValues.getDone(this)
        }
    } catch (e: ExecutionException) {
        throw e.cause!!
    }
    return suspendCancellableCoroutine { continuation ->
        addListener(androidx.work.m(this, continuation), SameThreadExecutor.INSTANCE)
        continuation.invokeOnCancellation(androidx.work.n_2(1, this))
    }
}
/**
 * -65 is 0xBF as a signed byte, so only the continuation bytes 0x80..0xBF return false.
 */
fun isUtf8CharStart(b: Byte): Boolean {
    if (b > -65) {
        return true
    } else {
        return false
    }
}
