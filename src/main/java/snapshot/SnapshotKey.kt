/*
 * Wraps a VersionedKey so that two SnapshotKeys are equal exactly when their keys are equal.
 */
package snapshot

import diagnostics.DiagnosticKey

class SnapshotKey(val key: VersionedKey) : DiagnosticKey {
    override fun equals(other: Any?): Boolean {
        return if (other is SnapshotKey) { key == other.key } else { false }
    }

    override fun hashCode(): Int {
        return key.hashCode() * 31
    }
}
