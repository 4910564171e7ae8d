// Stands for kotlinx.coroutines and WorkManager under the package tasks:
// Launcher.launch(scope, context, block, mask) is launch with the synthetic default mask (as g10.d0_2.A);
// TaskExecutor is WorkManager's TaskExecutor.
package tasks

typealias TaskExecutor = androidx.work.impl.utils.taskexecutor.TaskExecutor

object Launcher {
    fun launch(scope: kotlinx.coroutines.CoroutineScope, context: kotlin.coroutines.CoroutineContext?, block: Any?, mask: Int): kotlinx.coroutines.Job =
        g10.d0_2.A(scope, context, block, mask)
}
