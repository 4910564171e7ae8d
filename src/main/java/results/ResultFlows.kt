package results

import app.folder.AlrorenApiError
import app.folder.ValueOrError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The value of a successful query mapped by [transform]; a failed query gives an empty list. */
fun <V, R> ValueOrError<V, AlrorenApiError>.mapResultToFlow(transform: suspend (V) -> List<R>): Flow<List<R>> = flow {
    emit(
        when (val outcome = this@mapResultToFlow) {
            is ValueOrError.Value -> transform(outcome.value)
            is ValueOrError.Error -> emptyList()
        }
    )
}
