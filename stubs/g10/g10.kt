// Stands for kotlinx.coroutines: CoroutineScope and launch.
// Stand-in: g10 is kotlinx.coroutines under a minified name; d0_2 is its CoroutineScope builders
// facade (b = Job(), e = MainScope()), r_2 the CompletableJob that b makes.
package g10

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as coroutinesLaunch
import kotlinx.coroutines.MainScope

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
): Job = coroutinesLaunch(context, start, block)

// b0_2 is CoroutineScope; d0_2.A is launch with the synthetic default mask (block is a suspend lambda).
typealias b0_2 = kotlinx.coroutines.CoroutineScope

typealias r_2 = CompletableJob

object d0_2 {
    @JvmStatic
    fun b(): r_2 = Job()

    @JvmStatic
    fun e(): CoroutineScope = MainScope()

    @Suppress("UNCHECKED_CAST")
    fun A(scope: kotlinx.coroutines.CoroutineScope, context: CoroutineContext?, block: Any?, mask: Int): Job =
        scope.coroutinesLaunch(context ?: EmptyCoroutineContext) { (block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)(this) }

    /** m(ms) = delay(ms). */
    suspend fun m(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /** K() = yield(). */
    suspend fun K() = kotlinx.coroutines.yield()
}

// r_2 (a CompletableJob) used as a one-time gate: K waits for it (join), U(Unit) opens it (complete).
suspend fun r_2.K() = join()

fun r_2.U(value: Unit): Boolean = complete()

// o0_2 is kotlinx.coroutines' Dispatchers (a = Default); d0_2.c(context) is CoroutineScope(context).
object o0_2 {
    @JvmField
    val a: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
}

fun d0_2.c(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

// x_2 is kotlinx.coroutines' CoroutineDispatcher.
typealias x_2 = kotlinx.coroutines.CoroutineDispatcher
