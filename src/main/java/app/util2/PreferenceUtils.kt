/*
 * Supplies fallback values: a cache read that returns a default when the lookup gives null, and a
 * chooser that picks one enum choice from a valid set.
 */
package app.util2

import preferences.CacheEditor
import preferences.CacheKeyName
import java.io.Serializable

inline fun CacheEditor.getOrDefault(key: CacheKeyName, defaultValue: Serializable) = get(key) ?: defaultValue

inline fun resolveEnumChoice(
    validChoices: Set<Enum<*>>,
    defaultChoice: Enum<*>,
    alternateChoice: Enum<*>,
    valueChoice: Enum<*>?,
    singleChoice: Boolean
): Any? {
    return if (singleChoice) {
        val valid = when {
            defaultChoice in validChoices -> defaultChoice
            alternateChoice in validChoices -> alternateChoice
            else -> null
        }
        when {
            // Example: if the default is valid and the value equals the alternate, the result is
            // null rather than the alternate.
            valid == defaultChoice && valueChoice == alternateChoice -> null
            valueChoice == null -> valid
            else -> valueChoice
        }
    } else {
        // Otherwise take the first of the valid choices, with valueChoice added if present.
        val validOptions = if (valueChoice != null) {
            (validChoices + valueChoice).toSet()
        } else {
            validChoices
        }
        validOptions.firstOrNull()
    }
}
