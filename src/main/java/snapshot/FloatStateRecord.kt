/*
 * Holds one float for a snapshot id. create copies the value into a new record, and assign copies
 * another record's value, throwing if it isn't a FloatStateRecord.
 */
package snapshot

import app.state3.StateRecord

class FloatStateRecord(
    snapshotId: Long,
    @JvmField
    var value: Float
) : StateRecord(snapshotId) {
    override fun assign(value: StateRecord) {
        var f :FloatStateRecord = value as FloatStateRecord
        this.value = f.value
    }

    override fun create(snapshotId: Long): StateRecord {
        return FloatStateRecord(snapshotId, this.value)
    }
}
