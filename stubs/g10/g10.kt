// Stands for kotlinx.coroutines: CoroutineScope and launch.
// Stand-in: g10 is kotlinx.coroutines under a minified name; d0_2 is its CoroutineScope builders
// facade (e = MainScope()).
package g10

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as coroutinesLaunch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
): Job = coroutinesLaunch(context, start, block)

object d0_2 {
    @JvmStatic
    fun e(): CoroutineScope = MainScope()
}
