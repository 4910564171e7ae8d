// Stand-in for the invented package `coroutines`: kotlinx.coroutines core.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel as cancelContext

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

/** cancel(context, cause) = CoroutineContext.cancel(cause). */
fun cancel(context: CoroutineContext, cause: kotlinx.coroutines.CancellationException?) {
    context.cancelContext(cause)
}
