package app.csm

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * A native ad's lead form state, of kind 7 (the only kind its callers build): whether the form is
 * shown, its current page, and the state of each field by name. The R8-merged Dispatcher.kt (a
 * library copy) held this kind beside library bodies chosen by constructor; its field-state bodies,
 * getMutableState and putState, stand here.
 */
class Dispatcher(val kind: Int) {
    /** Whether the form is shown. */
    val visible: MutableState<Boolean> = mutableStateOf(false)

    /** The page shown. */
    val currentPage: MutableIntState = mutableIntStateOf(0)

    private val fields = LinkedHashMap<Any?, Any?>()

    @Suppress("UNCHECKED_CAST")
	fun getMutableState(initialValue: Any?, fieldName: String): MutableState<Any?> {
		// The initial value is used only when the name is new. An existing state keeps its current
		// value.
		return fields.getOrPut(fieldName) { mutableStateOf(initialValue) } as MutableState<Any?>
	}

    /** A field's state as the value type of its initial value (Boolean for a checkbox, String for an input). */
    @Suppress("UNCHECKED_CAST")
    fun <T> getFieldState(initialValue: T, fieldName: String): MutableState<T> = getMutableState(initialValue, fieldName) as MutableState<T>

    @Suppress("UNCHECKED_CAST")
	fun putState(key: String, value: String) {
		(
			fields.getOrPut(key) { mutableStateOf(value) } as MutableState<Any?>
			).value = value
	}

    /** A text field's state. */
    fun fieldValue(initialValue: String, fieldName: String): MutableState<String> = getFieldState(initialValue, fieldName)

    /** Shows the form at [pageNumber]. */
    fun goToPage(pageNumber: Int) {
        currentPage.intValue = pageNumber
        visible.value = true
    }

    /** The values of the form's fields by name. */
    val values: Map<String, String> get() = fields.entries.associate { (name, state) -> name.toString() to (state as MutableState<*>).value.toString() }
}
