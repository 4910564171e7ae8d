// Stands for kotlinx.coroutines: CoroutineScope and launch; d0_2 is its scope/job builders facade
// (b = Job(), e = MainScope()), r_2 the CompletableJob that b makes.
package g10

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch as coroutinesLaunch

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
): Job = coroutinesLaunch(context, start, block)

typealias r_2 = CompletableJob

object d0_2 {
    @JvmStatic
    fun b(): r_2 = Job()

    @JvmStatic
    fun e(): CoroutineScope = MainScope()
}
