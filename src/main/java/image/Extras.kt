/*
 * Wrapper around a map of extra values, with a shared EMPTY instance backed by an empty map.
 */
package image

import app.util2.readOnly

data class Extras(val data: Map<Any?, Any?>) {
    override fun toString() = "Extras(data=$data)"

    companion object {
        @JvmField
        val EMPTY = Extras(readOnly(LinkedHashMap<Any?, Any?>()))
    }
}
