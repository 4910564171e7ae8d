/*
 * Maps views weakly to their ViewabilityObserver, so entries vanish once a view is garbage
 * collected.
 */
package norrelia

import ai.c_2
import android.view.View
import java.util.WeakHashMap

class TrackedViewRegistry(
    private val runOnUiThreadExecutor: c_2,
    private val deviceUtil: DeviceUtil,
) {
    private val trackedViews = WeakHashMap<View, ViewabilityObserver>()

    private val lock = Object()
}
