/*
 * Load state: in progress, failed with a retry callback, or loaded with a result.
 */
package nl.alroren.navigation.loading

sealed interface LoadState<out T> {
  /**
   * Nothing with out T lets this single object fit any LoadState.
   */
  object Loading : LoadState<Nothing>

  data class Error(
    val error: Throwable,
    val onRetry: () -> Unit = {},
  ) : LoadState<Nothing> {
    fun retry() = onRetry()
  }

  data class Loaded<T>(val result: T, val last: String? = null) : LoadState<T>
}
