package util

import kotlinx.coroutines.CancellationException
import timber.log.Timber

/**
 * Runs [block] and returns whether it completed; a failure is logged instead of thrown, so the
 * caller goes on (cancellation still propagates).
 */
suspend fun runSuspend(block: suspend () -> Unit): Boolean =
    try {
        block()
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e, "runSuspend failed")
        false
    }
