// Stand-in for the invented package `coroutines`: kotlinx.coroutines core; and the ad managers'
// dispatchers and scope holder.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel as cancelContext

/** cancel(context, cause) = CoroutineContext.cancel(cause). */
fun cancel(context: CoroutineContext, cause: kotlinx.coroutines.CancellationException?) {
    context.cancelContext(cause)
}

/** The ad managers' dispatchers: background work on IO, listeners on main. */
object AdDispatchers {
    val background: kotlinx.coroutines.CoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.IO
    val main: kotlinx.coroutines.CoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.Main
}

/** The ad managers' scope holder is the user-profile SDK's (built). */
typealias ScopeProvider = be.pellatix.advertising.userprofile.base.coroutine.ScopeProvider
