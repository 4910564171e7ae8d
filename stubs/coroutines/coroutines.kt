// Stand-in for the invented package `coroutines`: kotlinx.coroutines core.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel as cancelContext
import kotlinx.coroutines.launch

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

/** cancel(context, cause) = CoroutineContext.cancel(cause). */
fun cancel(context: CoroutineContext, cause: kotlinx.coroutines.CancellationException?) {
    context.cancelContext(cause)
}

/**
 * CoroutineLauncher.launch(scope, context, block, $default) = CoroutineScope.launch(context, start, block) with its
 * default mask (bit 0 context, bit 1 start); block is a merged suspend lambda on the new coroutine's scope.
 */
object CoroutineLauncher {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun launch(scope: kotlinx.coroutines.CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, default: Int): kotlinx.coroutines.Job =
        scope.launch(if (default and 1 != 0 || context == null) kotlin.coroutines.EmptyCoroutineContext else context,
            block = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
