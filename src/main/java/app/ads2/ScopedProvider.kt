package app.ads2

import app.util2.Logger3

/**
 * A value computed from a key: [onEvent] supplies the key and [getter] maps it to the value, which
 * is kept while the key stays equal (the banner SDK's ScopedProvider). The R8-merged AdHolder.kt
 * (a library copy) held this body beside library bodies chosen by constructor.
 */
class AdHolder<out T>(value: () -> Any?, builder: (Nothing) -> T) {
    var onEvent: Any? = value
    var getter: Any? = builder
    var value: Any? = null
    var lastInput: Any? = null

    /**
     * The result is reused while the input stays equal to the last one. Any exception is logged
     * and gives null, leaving value and lastInput as they were.
     */
    @Suppress("UNCHECKED_CAST")
    fun computeValue(): T? {
        return try {
            val input = (onEvent as () -> Any?).invoke()

            // A null value never counts as cached, so a getter that returns null runs on every
            // call.
            if (value != null && input == lastInput) {
                return value as T?
            }

            // value is assigned before lastInput, so a throwing getter changes neither.
            value = (getter as (Any?) -> Any?).invoke(input)
            lastInput = input
            value as T?
        } catch (e: Exception) {
            Logger3.e(e, "Error while getting instance: " + e.message)
            null
        }
    }

    fun get(): T? = computeValue()
}
