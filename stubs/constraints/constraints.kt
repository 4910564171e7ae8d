// Stands for WorkManager's constraint trackers under the package constraints: BroadcastStateTracker(context,
// executor, kind) is the battery-charging (kind 0) or battery-not-low (kind 1) tracker, NetworkMonitor the
// network-state tracker.
package constraints

import androidx.work.impl.constraints.trackers.BatteryChargingTracker
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor

fun BroadcastStateTracker(context: android.content.Context, taskExecutor: TaskExecutor, kind: Int): ConstraintTracker<Boolean> =
    if (kind == 0) BatteryChargingTracker(context, taskExecutor) else BatteryNotLowTracker(context, taskExecutor)

fun NetworkMonitor(context: android.content.Context, taskExecutor: TaskExecutor) =
    androidx.work.impl.constraints.trackers.NetworkStateTracker(context, taskExecutor)
