/*
 * Hands a text state's current value to a callback when invoked, differing only in how null is
 * treated.
 */
package app.home

import androidx.compose.runtime.MutableState

/**
 * Passes the current value of [valueState] to [callback]; [kind] selects how a missing value is handled.
 */
class ValueChangeAction(
    private val kind: Int,
    private val callback: Function1<String?, Any?>,
    private val valueState: MutableState<String?>
) : Function0<Unit> {

    /**
     * Defaults to kind 2, which skips the callback while the value is null.
     */
    constructor(valueState: MutableState<String?>, callback: Function1<String?, Any?>) : this(2, callback, valueState)

    override fun invoke() {
        when (kind) {
            // Kind 0 passes null through; kind 1 throws NullPointerException on null.
            0 -> {
                val value = valueState.value
                callback.invoke(value)
            }
            1 -> {
                val email = valueState.value
                callback.invoke(email!!)
            }
            else -> {
                val value = valueState.value
                if (value != null) {
                    callback.invoke(value)
                }
            }
        }
    }
}
