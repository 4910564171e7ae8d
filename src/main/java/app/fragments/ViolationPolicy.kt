package app.fragments

import java.util.LinkedHashMap

/**
 * Set of flags together with a copy of the allowed violations.
 */
class ViolationPolicy(
    val flags: Set<String>,
    allowedViolations: Map<String, Set<String>?>
) {
    /**
     * Entries are copied into a new map in the argument's iteration order, but the sets themselves
     * are shared.
     */
    val mAllowedViolations: MutableMap<String, Set<String>?> = LinkedHashMap()

    init {
        for ((key, value) in allowedViolations) {
            mAllowedViolations[key] = value
        }
    }

    companion object {
        @JvmField
        val DEFAULT = ViolationPolicy(emptySet(), emptyMap())
    }
}
