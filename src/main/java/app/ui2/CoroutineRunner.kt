/*
 * Runs a scope coroutine's block in the caller's thread and turns the outcome into a return value
 * or a thrown exception. The block runs until it first suspends. If it suspends, or its children
 * are still running, the caller gets COROUTINE_SUSPENDED; otherwise the completed state is
 * unwrapped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

object CoroutineRunner {

    /**
     * Starts [block] in the current thread. When [oldContext] is false, a timeout of this very
     * coroutine does not throw but yields the block's own result.
     */
    @Suppress("Unused")
    @JvmStatic
    fun <T> runUndispatched(
        coroutine: ScopeCoroutine<T>,
        oldContext: Boolean,
        completion: ScopeCoroutine<T>,
        block: suspend ScopeCoroutine<T>.() -> T,
    ): Any? {
        // Any throwable other than DispatchException becomes a CompletedExceptionally value, so
        // the coroutine still completes through makeCompletingOnce below instead of the exception
        // escaping.
        val undispatched: Any? = try {
            block.startCoroutineUninterceptedOrReturn(completion, coroutine)
        } catch (e: DispatchException) {
            // For a DispatchException, the underlying cause, not the wrapper, completes the
            // coroutine and is rethrown.
            val cause = e.cause
            coroutine.makeCompleting(CompletedExceptionally(cause))
            throw cause
        } catch (cause: Throwable) {
            CompletedExceptionally(cause)
        }
        if (undispatched === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = coroutine.makeCompletingOnce(undispatched)
        // While children are still running the result is not final, so the caller sees a
        // suspension.
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        coroutine.afterCompletionUndispatched()
        if (state is CompletedExceptionally) {
            if (!oldContext) {
                val cause = state.cause
                if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                    if (undispatched is CompletedExceptionally) throw undispatched.cause
                    return undispatched
                }
            }
            throw state.cause
        }
        return state.unboxState()
    }
}
