package app.parameters

import reflect.KClass

/**
 * Holds parameters in order and looks them up by type.
 */
open class ParametersHolder(
    _values: ArrayList<Any?> = arrayListOf(),
) {

    var index = 0

    val values: List<Any?> = _values

    /**
     * Returns the parameter at the current index if it has the given type, else the first one
     * of that type, or null if none is found.
     */
    open fun findMatching(clazz: KClass<*>): Any? {
        if (values.isEmpty()) return null
        val current = values[index].takeIf { clazz.isInstance(it) }
        if (current != null && index < values.i()) index++
        return current ?: values.find(clazz::isInstance)
    }

    final override fun equals(other: Any?) = other is ParametersHolder && values == other.values

    final override fun hashCode() = values.hashCode() * 31

    final override fun toString() = "DefinitionParameters${values.w0()}"
}
