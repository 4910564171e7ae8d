package app.compose.defaults

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap

internal class RetainedValues : ContentComponents {
    val values = MutableScatterMap<Any, Any>()
    var enabled = true
    var pending = false
    var released = false

    fun releaseValues() {
        // Lists of values are walked, but nothing is done with their elements
        values.forEachValue { value ->
            if (value is MutableObjectList<*>) {
                value.forEach { }
            }
        }
        // The map ends empty, and enabled, pending and released are left unchanged.
        values.clear()
    }
}
