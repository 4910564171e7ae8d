/*
 * Walks a key path through nested mutable lists and maps and applies one add, edit or delete at
 * its end. applyConfig handles one key per level and recurses, then writes each child back into
 * its parent, so changes land in place in the tree passed in. The extension helpers read and write
 * one level: integer keys index lists and a key's text indexes maps. Keys that miss, or values
 * that are neither list nor map, are ignored, except that setJsonElement grows lists.
 */
package app.config

import be.pellatix.advertising.banner.base.model.ConditionalConfig
import errors.IllegalActionException
import app.conversion.toJsonElement
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/**
 * Applies conditional config changes to the raw Json tree (lists and maps) of the ad config along a key path.
 */
class ConditionalConfigManipulator {

    fun applyConfig(
        rawConfig: Any?,
        conditionalConfig: ConditionalConfig,
        supportedKeyPath: List<JsonPrimitive>,
    ): Any? =
        with(supportedKeyPath) {
            // first() throws NoSuchElementException on an empty path, so callers pass at least one
            // key.
            val key = first()
            // Base case: no more than one supported key left
            if (size <= 1) {
                // Any change type not handled here throws IllegalActionException(0).
                when (conditionalConfig) {

                    is ConditionalConfig.ArrayChange -> {
                        // ArrayChange targets the list stored at key: its item is applied at index
                        // inside that list, then the list is written back at key. A null index
                        // gives a primitive with no integer value, so the item reaches no list
                        // slot.
                        val element = rawConfig.getJsonElement(key)
                        when (conditionalConfig.item) {
                            is ConditionalConfig.Deletion -> element.applyDeletion(
                                conditionalConfig.item,
                                JsonPrimitive(conditionalConfig.index?.toInt()),
                            )
                            is ConditionalConfig.New -> element.setJsonElement(
                                JsonPrimitive(conditionalConfig.index?.toInt()),
                                conditionalConfig.item.rhs,
                            )
                            else -> Unit
                        }
                        rawConfig.setRawValue(key, element)
                    }
                    is ConditionalConfig.Deletion -> {
                        // Removes the entry at key only when its lhs matches the current value.
                        rawConfig.applyDeletion(conditionalConfig, key)
                    }
                    is ConditionalConfig.Edit -> {
                        val lhs = conditionalConfig.lhs
                        // Edits only when the current value, converted with toJsonElement, equals
                        // lhs; a null lhs leaves it unchanged. Example: lhs 5, rhs 6 and current 5
                        // writes 6, while current 4 is kept.
                        if (lhs != null && lhs == rawConfig.getJsonElement(key).toJsonElement())
                            rawConfig.setRawValue(key, conditionalConfig.rhs)
                    }
                    is ConditionalConfig.New -> {
                        // New only fills a key that is missing or holds null; existing values are
                        // kept.
                        if (rawConfig.getJsonElement(key) == null) {
                            rawConfig.setJsonElement(key, conditionalConfig.rhs)
                        }
                    }
                    else -> throw IllegalActionException(0)
                }
            } else {
                // Descends one level, applies the rest of the path to the child, then stores the
                // child back at key. Example: path ["ads", 0, "id"] reaches map["ads"], then
                // list[0], then acts on its "id". A missing child is null, so the deeper steps
                // change nothing.
                val element = rawConfig.getJsonElement(key)
                applyConfig(element, conditionalConfig, supportedKeyPath.drop(1))
                rawConfig.setRawValue(key, element)
            }
            // Returns the same object that was passed in, now changed in place.
            rawConfig
        }

    fun Any?.applyDeletion(conditionalConfig: ConditionalConfig.Deletion, inputKey: JsonPrimitive) {
        val lhs = conditionalConfig.lhs
        // Deletes only when lhs matches the current value; an index out of range is ignored.
        if (lhs != null && lhs == getJsonElement(inputKey).toJsonElement()) {
            when {
                this is MutableList<*> && inputKey.intOrNull != null -> {
                    val idx = inputKey.intOrNull!!
                    if (idx >= 0 && idx < size) {
                        (this as MutableList<Any>).removeAt(idx)
                    }
                }
                this is MutableMap<*, *> -> {
                    // Map keys use the primitive's text, so a numeric key 0 removes the entry "0".
                    inputKey.contentOrNull?.let { key ->
                        (this as MutableMap<String, Any>).remove(key)
                    }
                }
            }
        }
    }

    fun Any?.setRawValue(
        inputKey: JsonPrimitive,
        rhs: Any?,
    ) {
        // Unlike setJsonElement, this replaces only existing list slots and never grows the list;
        // map keys are inserted or replaced.
        when {
            this is MutableList<*> && inputKey.intOrNull != null -> {
                val idx = inputKey.intOrNull!!
                if (idx >= 0 && idx < size) {
                    (this as MutableList<Any?>)[idx] = rhs
                }
            }
            this is MutableMap<*, *> -> {
                inputKey.contentOrNull?.let { key ->
                    (this as MutableMap<String, Any?>)[key] = rhs
                }
            }
        }
    }

    fun Any?.getJsonElement(key: JsonPrimitive): Any? {
        return when {
            // Negative, out-of-range or non-integer list keys and receivers that are neither list
            // nor map give null, the same as a missing key.
            this is MutableList<*> && key.intOrNull != null && key.intOrNull!! >= 0 -> {
                if (key.intOrNull!! < size) (this as MutableList<Any?>)[key.intOrNull!!] else null
            }
            this is MutableMap<*, *> -> {
                key.contentOrNull?.let {
                    (this as MutableMap<String, Any?>)[it]
                }
            }
            else -> null
        }
    }

    fun Any?.setJsonElement(
        key: JsonPrimitive,
        rhs: JsonElement?,
    ) {
        when {
            this is MutableList<*> && key.intOrNull != null && key.intOrNull!! >= 0 -> {
                // Example: a list of size 1 and index 3 gets nulls at 1, 2 and 3, then slot 3 is
                // set to rhs.
                val idx = key.intOrNull!!
                // Pad the list with nulls until the index exists
                while (idx >= size) {
                    (this as MutableList<Any?>).add(size, null)
                }
                (this as MutableList<Any?>)[idx] = rhs
            }
            // Map entries are inserted or replaced; a key with no text content is skipped.
            this is MutableMap<*, *> -> {
                key.contentOrNull?.let {
                    (this as MutableMap<String, Any?>)[it] = rhs
                }
            }
        }
    }
}
