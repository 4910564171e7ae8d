/*
 * Wraps a CoroutineContext as a closeable scope; close calls cancel on that context with a null
 * cause.
 */
package app.closeable

import kotlinx.coroutines.CoroutineScope
import coroutines.cancel
import kotlin.coroutines.CoroutineContext

class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) :
    AutoCloseable,
    CoroutineScope {
    override fun close() {
        cancel(coroutineContext, null)
    }
}
