/*
 * Wraps an API call outcome in six cases and turns it into a Result or a nullable value.
 */
package nl.alroren.api

import y80.a_2

sealed interface ApiResult<out T> {
  data class BackEndError(val code: Int) : ApiResult<Nothing>
  data class HttpError(val code: Int) : ApiResult<Nothing>
  data class Success<out T>(val data: T) : ApiResult<T>
  data object NeedsLogin : ApiResult<Nothing>
  data object Unauthenticated : ApiResult<Nothing>

  data class OtherError(val error: Throwable) : ApiResult<Nothing>

  /**
   * Only Success becomes a success and OtherError keeps its Throwable; any other case, such as
   * NeedsLogin, fails with "api error: NeedsLogin".
   */
  val asResult: Result<T>
    get() {
      return when(this) {
        is Success -> Result.success(data)
        is OtherError -> Result.failure(error)
        else -> Result.failure(RuntimeException("api error: ${this::class.java.simpleName}"))
      }
    }

  @Suppress
  val dataOrNull: T?
    get() {
      // Every case except Success reaches the final return null.
      when(this) {
        is Success -> return data
        is OtherError -> a_2.a.t(error, "Error in API call")
        else -> a_2.a.s("Error in API call: ${this::class.java.simpleName}")
      }

      return null
    }

  /**
   * The converter runs only for Success.
   */
  fun <R> mapResult(converter: (T) -> R): Result<R> {
    return asResult.map(converter)
  }
}
