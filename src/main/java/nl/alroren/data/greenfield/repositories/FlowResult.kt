/*
 * Represents a loading state, a success carrying data, or a failure carrying its Throwable.
 */
package nl.alroren.data.greenfield.repositories

sealed interface FlowResult<out T> {

    object Loading : FlowResult<Nothing>
    data class Success<out T>(val data: T) : FlowResult<T>
    data class Error(val error: Throwable) : FlowResult<Nothing>
}
