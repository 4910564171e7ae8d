/*
 * Suspends until an asynchronous request reports back, and combines a vararg of m values into one.
 */
package app.ui2

import app.callbacks.ContinuationCallback
import app.requests.AsyncRequest
import app.task.m
import app.task.n_2
import app.task.o_2
import kotlinx.coroutines.suspendCancellableCoroutine

object SuspendUtils {

    @JvmStatic
    suspend fun awaitResult(request: AsyncRequest): Any? = suspendCancellableCoroutine { continuation ->
        request.enqueue(ContinuationCallback(continuation, 2))
        // Cancelling the waiting coroutine also cancels the request.
        continuation.invokeOnCancellation {
            request.cancel()
        }
    }

    @JvmStatic
    fun combineModifiers(vararg modifiers: m): m {
        val list = modifiers.asList()
        // Zero values yield a new o_2, a single value is returned itself, and more values are
        // wrapped together in n_2.
        if (list.isEmpty()) return o_2()
        if (list.size == 1) return list[0]
        return n_2(list)
    }
}
