/*
 * Runs a suspend block in a scope built from the given context plus itself as the exception
 * handler, and lets callers restart or stop it. restart cancels any running job before it launches
 * a new one, so job holds the latest launch. cancel and dispose both cancel with
 * CancellationCause(1) and clear job. Uncaught errors from the launched job reach handleException,
 * which hands them to the handler of the original context.
 */
package snapshot

import diagnostics.ErrorReporter
import diagnostics.reportException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class  RestartableJob(val context: CoroutineContext, val block :suspend  CoroutineScope.() -> Unit ):
    JobObserver, CoroutineExceptionHandler
{
    var job: Job? = null
    // Adding this last makes it the scope's exception handler, replacing any handler already in
    // context under the same key.
    val scope: CoroutineScope = CoroutineScope(context + this )
    override fun restart() {
        job?.cancel(CancellationException("Old job was still running!", null))
        job = scope.launch(block = block)
    }

    override fun cancel() {
        // When no job is running this is a no-op.
        job?.cancel(CancellationCause(1))
        job = null
    }

    override fun dispose() {
        job?.cancel(CancellationCause(1))
        job = null
    }

    // Returning this key is what lets the context lookup find this object as its exception
    // handler.
    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Let a reporter in the failing context attach its details to the exception
        context[ErrorReporter]?.let { reporter -> reportException(exception) { reporter.describe(this@RestartableJob) } }
        // Delegate to the handler of the parent context, else rethrow the error
        (this.context[CoroutineExceptionHandler] ?: throw exception).handleException(context, exception)
    }
}
