package app.util2

import kotlinx.coroutines.CancellationException

/** Runs a request; a failure is logged and gives null (a cancellation goes on). */
suspend fun <T> requestSafely(block: suspend () -> T): T? =
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger3.e(e, "Request failed: " + e.message)
        null
    }
