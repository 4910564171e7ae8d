package app.config2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts work in the app scope; what it throws is logged under the given message instead of
 * crashing the app.
 */
class ErrorHandler(
    private val appScope: CoroutineScope,
    private val logger: Logger2,
) {
    fun launchCatching(message: String, block: suspend () -> Unit): Job =
        appScope.launch { logger.logWith(message) { block() } }
}
