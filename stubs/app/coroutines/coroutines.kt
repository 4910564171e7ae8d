// Stands for kotlinx.coroutines under app.coroutines: CoroutineScope and launch;
// CoroutineBuilders.launch(scope, context, block, mask) is launch with the synthetic default mask (block is a
// suspend lambda object), as g10.d0_2.A.
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as coroutinesLaunch

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
fun kotlinx.coroutines.CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: Any?,
): Job = coroutinesLaunch(context, start) { (block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this) }

object CoroutineBuilders {
    fun launch(scope: kotlinx.coroutines.CoroutineScope, context: CoroutineContext?, block: Any?, mask: Int): Job =
        g10.d0_2.A(scope, context, block, mask)

    @Suppress("UNCHECKED_CAST")
    fun launch(scope: kotlinx.coroutines.CoroutineScope, context: CoroutineContext, start: CoroutineStart, block: Any?): Job =
        scope.coroutinesLaunch(context, start) { (block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this) }
}
