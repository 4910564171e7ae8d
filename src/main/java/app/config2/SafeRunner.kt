/*
 * Runs a block and, if it throws, logs the error through AppLogger and the onLog callback, then
 * returns null or a given default. The suspend variants rethrow CancellationException untouched so
 * that coroutine cancellation still propagates.
 */
package app.config2

import logging.AppLogger
import kotlin.coroutines.cancellation.CancellationException

class SafeRunner(
    private val onLog: (Any?, Any?) -> Any?,
) : Logger2 {

    /** Runs [block] and returns null after logging when it throws. */
    suspend fun <T> runLogged(tag: String?, block: suspend () -> T?): T? = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        logError(tag, null, t)
        null
    }

    /** Runs [block] and returns [default] after logging when it throws. */
    suspend fun runLoggedWithDefault(tag: String?, default: List<Any?>, block: suspend () -> Any?): Any? = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        logError(tag, null, t)
        default
    }

    /**
     * When tag is null the raw throwable goes to onLog; otherwise it is wrapped with the tag via
     * Error. The AppLogger text is tag followed by message, with null parts treated as empty.
     */
    fun logError(tag: String?, message: String?, throwable: Throwable) {
        AppLogger.error(throwable, (tag ?: "") + (message ?: ""))
        onLog(
            when (tag) {
                null -> throwable
                else -> Error(tag, throwable)
            },
            message,
        )
    }

    fun <T> runLoggedBlock(tag: String?, message: String?, block: () -> T): T? = try {
        block()
    } catch (t: Throwable) {
        logError(tag, message, t)
        null
    }
}
