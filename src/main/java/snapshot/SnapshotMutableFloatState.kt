/*
 * Stores a float in a chain of FloatStateRecords that starts at firstRecord. Reads go through
 * readable for the current snapshot. setValue writes an overwritable record under lock, then
 * notifies the write outside it. mergeRecords resolves a conflict only when both sides hold the
 * same float.
 */
package snapshot

import app.state3.Snapshot
import app.state3.StateObject
import app.state3.StateObjectBase
import app.state3.StateRecord
import app.state3.current
import app.state3.currentSnapshot
import app.state3.lock
import app.state3.notifyWrite
import app.state3.overwritableRecord
import app.state3.readable

abstract class SnapshotMutableFloatState : StateObjectBase(), SliderDelegate, StateObject {
    @JvmField
    var firstRecord: FloatStateRecord =
        FloatStateRecord(0, 0f)

    final override fun getPolicy(): SnapshotMutationPolicy {
        androidx.compose.runtime.d_2.p()
        return EmptyComposerSlot.defaultPolicy
    }

    final override fun mergeRecords(previous: StateRecord, current: StateRecord, applied: StateRecord): StateRecord? =
        if ((current as FloatStateRecord).value == (applied as FloatStateRecord).value) {
            current
        } else {
            null
        }

    fun getValue(): Float =
        (firstRecord.readable(this)).value

    fun setValue(value: Float) {
        val current: FloatStateRecord =
            firstRecord.current()

        // An equal value skips both creating a record and sending a write notification.
        if (current.value == value) {
            return
        }

        val record  = firstRecord
        val snapshot: Snapshot
        synchronized(lock) {
            snapshot = currentSnapshot()
            val writable = record.overwritableRecord(this, snapshot, current)
            writable.value = value
        }

        // The snapshot captured under the lock is the one that gets notified.
        notifyWrite(snapshot, this)
    }

    final override fun prependStateRecord(value: StateRecord) {
        // A record of any other type throws a ClassCastException here.
        firstRecord = value as FloatStateRecord
    }

    final override fun getFirstStateRecord(): StateRecord {
        return firstRecord
    }

    final override fun toString(): String =
        "MutableFloatState(value=${firstRecord.current().value})@${hashCode()}"
}
