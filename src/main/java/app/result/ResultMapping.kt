package app.result

import app.folder.AlrorenApiError
import app.folder.ValueOrError

/**
 * The value of a successful query mapped by [transform] as a Result; the API error becomes the
 * failure.
 */
suspend fun <V, R> ValueOrError<V, AlrorenApiError>.mapSuspend(transform: suspend (V) -> R): Result<R> =
    when (this) {
        is ValueOrError.Value -> Result.success(transform(value))
        is ValueOrError.Error -> Result.failure(error)
    }
