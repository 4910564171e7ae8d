/*
 * Helpers for a scatter map whose entries hold either one value or a MutableObjectList of values.
 * removeLastValue pops from the entry under the null key, and allValues flattens every entry into
 * one list.
 */
package app.collection

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.collection.ObjectList
import androidx.collection.emptyObjectList

@kotlin.jvm.JvmInline
internal value class MultiValueMap(val map: MutableScatterMap<Any?, Any>) {

    companion object {

        /**
         * Returns null when the null key is absent. A list entry loses its last element, and an
         * entry holding a single value is removed whole and returned.
         */
        fun removeLastValue(map: MutableScatterMap<Any?, Any>): Any? {
            val oneOfValuesMap = map.get(null) ?: return null
            if (oneOfValuesMap is MutableObjectList<*>) {
                @Suppress("UNCHECKED_CAST")
                val list = oneOfValuesMap as MutableObjectList<Any>
                // An empty list stored under the key is treated as an error rather than as "no
                // value".
                if (list.isEmpty()) {
                    throw NoSuchElementException("List is empty.")
                }
                val lastIndex = list.size - 1
                val value = list.get(lastIndex)
                list.removeAt(lastIndex)
                // Dropping the key once the list is empty stops an empty list from staying in the
                // map.
                if (list.isEmpty()) {
                    map.remove(null)
                }
                // A single remaining value is stored directly instead of in a list.
                if (list.size == 1) {
                    map.set(null, list.first())
                }
                return value
            }
            map.remove(null)
            return oneOfValuesMap
        }

        /**
         * Returns an empty list for an empty map; otherwise the elements of list entries are
         * appended one by one, so the order follows the map's iteration.
         */
        fun allValues(map: MutableScatterMap<Any?, Any>): ObjectList<Any> {
            val a: ObjectList<Any>
            if (map.isEmpty()) {
                a = emptyObjectList()
            } else {
                val list = MutableObjectList<Any>()
                map.forEachValue { value ->
                    if (value is MutableObjectList<*>) {
                        @Suppress("UNCHECKED_CAST")
                        list.addAll(value as MutableObjectList<Any>)
                    } else {
                        list.add(value)
                    }
                }
                a = list
            }
            return a
        }
    }
}
