/*
 * Holds one int for a snapshot id. create copies the value into a new record, and assign copies
 * another record's value, throwing if it isn't an IntStateRecord.
 */
package snapshot

import app.state3.StateRecord

class IntStateRecord(
    snapshotId: Long,
    @JvmField
    var value: Int
) : StateRecord(snapshotId) {
    override fun assign(value: StateRecord) {
        var i :IntStateRecord = value as IntStateRecord
        this.value = i.value
    }

    override fun create(snapshotId: Long): StateRecord {
        return IntStateRecord(snapshotId, this.value)
    }
}
