package app.snapshot

import analytics.ContactKeys
import analytics.FirebaseTracker

/**
 * A task handed to AsyncRunner; [kind] selects its body. Kind 2 applies an analytics context to
 * the Firebase tracker in [target].
 */
class SnapshotTask(val kind: Int, val arg: Any?, val target: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            2 -> (target as FirebaseTracker).applyContext(LinkedHashMap(arg as Map<ContactKeys, String>))
        }
    }
}
