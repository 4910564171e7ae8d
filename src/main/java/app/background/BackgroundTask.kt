/*
 * Runnable that dispatches on an integer type fixed at construction; the TaskSource constructor
 * always selects type 2, whose branch does nothing, and types outside 0 to 4 also do nothing. Type
 * 3 walks the shared ComposeHostView instance list under its lock and invalidates view trees. Type
 * 4 registers a LifecycleStateObserver on the process lifecycle and records the outcome in
 * LifecycleStateObserver.initializationState.
 */
package app.background

import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import app.ui5.ComposeHostView
import com.appsflyer.internal.AFj1sSDK
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import tasks.TaskSource
import trackerlifecycle.LifecycleStateObserver
import trackerlog.TrackerLog

internal class BackgroundTask(private val type: Int) : Runnable {

    private fun noop() {}

    private fun idle() {}

    constructor(marker: TaskSource) : this(2)

    override fun run() {
        when (type) {
            0 -> AlarmManagerSchedulerBroadcastReceiver.a
            1 -> AFj1sSDK.f()
            2 -> {}
            3 -> {
                // Refresh the layout-bounds debug drawing of every attached view.
                val views = ComposeHostView.instances
                // The list's lock is held for the whole loop, so size and content are read while
                // the list is locked.
                synchronized(views) {
                    // Below API 30 a tree is invalidated only when that view's layout-bounds flag
                    // changed; from API 30 every tree is invalidated without checking.
                    if (Build.VERSION.SDK_INT < 30) {
                        for (i in 0 until views.size) {
                            val view = views.content[i] as ComposeHostView
                            val showLayoutBounds = view.showLayoutBounds
                            view.showLayoutBounds = ComposeHostView.isLayoutBoundsEnabled()
                            if (showLayoutBounds != view.showLayoutBounds) {
                                ComposeHostView.invalidateTree(view.root)
                            }
                        }
                    } else {
                        for (i in 0 until views.size) {
                            ComposeHostView.invalidateTree((views.content[i] as ComposeHostView).root)
                        }
                    }
                }
            }
            4 -> {
                try {
                    ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleStateObserver())
                    // This is reached only if addObserver returned; a missing class instead sets
                    // state 1 and logs.
                    LifecycleStateObserver.initializationState = 3
                } catch (e: NoClassDefFoundError) {
                    LifecycleStateObserver.initializationState = 1
                    TrackerLog.log("b", "Class 'ProcessLifecycleOwner' not found. The tracker can't track lifecycle events.")
                }
            }
        }
    }
}
