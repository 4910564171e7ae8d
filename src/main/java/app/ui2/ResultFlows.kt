package app.ui2

import app.folder.AlrorenApiError
import app.folder.ValueOrError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * One Result: the value of a successful query mapped by [transform], or the API error as a
 * failure. An exception thrown by [transform] fails the Result too.
 */
fun <V, R> ValueOrError<V, AlrorenApiError>.mapResult(transform: suspend (V) -> R): Flow<Result<R>> = flow {
    emit(
        when (val outcome = this@mapResult) {
            is ValueOrError.Value -> runCatching { transform(outcome.value) }
            is ValueOrError.Error -> Result.failure(outcome.error)
        }
    )
}
