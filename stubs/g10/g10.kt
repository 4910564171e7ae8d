// Stands for kotlinx.coroutines: CoroutineScope.launch.
// Stand-in: g10 is kotlinx.coroutines under a minified name; d0_2 is its CoroutineScope builders
// facade (b = Job(), e = MainScope()); K and U use the CompletableJob from b as a one-time gate.
package g10

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as coroutinesLaunch
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineDispatcher

fun kotlinx.coroutines.CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
): Job = coroutinesLaunch(context, start, block)

// d0_2.A is launch with the synthetic default mask (block is a suspend lambda).

object d0_2 {
    @JvmStatic
    fun b(): CompletableJob = Job()

    @JvmStatic
    fun e(): kotlinx.coroutines.CoroutineScope = MainScope()

    @Suppress("UNCHECKED_CAST")
    fun A(scope: kotlinx.coroutines.CoroutineScope, context: CoroutineContext?, block: Any?, mask: Int): Job =
        scope.coroutinesLaunch(context ?: EmptyCoroutineContext) { (block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this) }

    /** m(ms) = delay(ms). */
    suspend fun m(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /** K() = yield(). */
    suspend fun K() = kotlinx.coroutines.yield()
}

// A CompletableJob used as a one-time gate: K waits for it (join), U(Unit) opens it (complete).
suspend fun CompletableJob.K() = join()

fun CompletableJob.U(value: Unit): Boolean = complete()

// o0_2 is kotlinx.coroutines' Dispatchers (a = Default); d0_2.c(context) is CoroutineScope(context).
object o0_2 {
    @JvmField
    val a: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
}

fun d0_2.c(context: CoroutineContext): kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

