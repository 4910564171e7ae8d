/*
 * Tracks one recompose scope for its owner: it asks the owner to invalidate it, reports whether it
 * is still valid, and drops its references on release. Once released, owner is null, so invalidate
 * does nothing and invalidateFor returns IGNORED. The companion compares a derived state's current
 * record value with a stored value, using the state's policy or a default one.
 */
package snapshot

import collection.InstanceTable
import collection.ValueTable

class RecomposeScopeImpl(var owner: RecomposeScopeOwner?) {
    companion object {
        // Compares the current value of a derived state with the value stored for it
        @JvmStatic
        fun isDerivedStateChanged(state: DerivedValueState, values: ValueTable): Boolean {
            var policy = state.policy
            // A state without its own policy is compared with the default policy from
            // EmptyComposerSlot.
            if (policy == null) {
                androidx.compose.runtime.d_2.p()
                policy = EmptyComposerSlot.defaultPolicy
            }
            // True means the stored value no longer matches, e.g. a stored 1 against a current 2
            // under an equality policy.
            return !policy.equivalent(state.record().value, values.get(state))
        }
    }

    var flags: Int = 0
    var pending :ImpressionState? = null
    var calculation: Function2<*, *,*>? = null

    var version: Int = 0

    var instances: InstanceTable? = null
    var derivedValues: ValueTable? = null

    fun isValid(): Boolean {
        if (owner != null) {
            val anchor = pending
            // A scope counts as valid only with both an owner and an active pending value; a null
            // pending gives false.
            if (anchor?.isActive() ?: false) {
                return true
            }
        }
        return false
    }

    fun invalidate() {
        owner?.invalidate(this, null)
    }

    fun invalidateFor(value: Any?): InvalidationResult =
        owner?.invalidate(this, value) ?: InvalidationResult.IGNORED

    fun release() {
        // The owner is told to release before the reference is cleared, because it can't be
        // reached once owner is null.
        owner?.release()
        owner = null
        instances = null
        derivedValues = null
        calculation = null
    }

    // Sets or clears bit 0x20 of the flags
    fun setMarked(marked: Boolean) {
        flags = if (marked) flags or 0x20 else flags and 0x20.inv()
    }
}
