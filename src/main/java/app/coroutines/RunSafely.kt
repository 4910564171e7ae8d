package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] on this dispatcher; a failure yields null, a cancellation is passed on.
 */
suspend fun <T> CoroutineDispatcher.runSafely(block: suspend () -> T): T? =
    try {
        withContext(this) { block() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
