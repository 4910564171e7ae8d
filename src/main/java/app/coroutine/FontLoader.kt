/*
 * Keeps a font configuration and builds a coroutine scope on the FontDispatcherElement context.
 * The scope has a supervisor job, so one failed child does not cancel the others, and a handler
 * that discards uncaught exceptions.
 */
package app.coroutine

import dispatch.FontDispatcherElement
import fonts.FontConfig
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Holds the font configuration and the scope for asynchronous font loads.
 */
class FontLoader(val config: FontConfig) {

    private val scope = CoroutineScope(
        exceptionHandler + FontDispatcherElement + EmptyCoroutineContext +
            SupervisorJob(EmptyCoroutineContext[Job]),
    )

    companion object {
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    }
}
