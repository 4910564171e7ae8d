/*
 * Undoes a registration when disposed: kind 0 detaches a ChangeObserver from the FileWatcher keyed
 * by target, and any other kind removes the payload Runnable from the target's b callbacks.
 */
package app.datastore

import g10.q0_2
import h10.a_2

internal class ObserverDisposable(private val kind: Int, private val target: Any?, private val payload: Any?) :
    q0_2 {
    override fun dispose() {
        when (kind) {
            0 -> {
                val key = target as String
                val observer = payload as ChangeObserver
                synchronized(FileWatcher.lock) {
                    val existingWatcher = FileWatcher.watchers[key]
                    if (existingWatcher != null) {
                        existingWatcher.observers.remove(observer)
                        // Once its last observer is removed, the watcher is taken out of the map
                        // and stopped inside the same lock.
                        if (existingWatcher.observers.isEmpty()) {
                            FileWatcher.watchers.remove(key)
                            existingWatcher.stopWatching()
                        }
                    }
                }
            }

            else -> {
                val holder = target as a_2
                holder.b.removeCallbacks(payload as Runnable)
            }
        }
    }
}
