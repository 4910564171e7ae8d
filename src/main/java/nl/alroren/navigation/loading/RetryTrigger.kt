package nl.alroren.navigation.loading

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

/**
 * Restarts a load on request: every [retry] makes the flows built by [retryableFlow] show
 * Loading and run their loader again, dropping the load still running.
 */
class RetryTrigger {
    private val attempts = MutableStateFlow(0)

    fun retry() = attempts.update { it + 1 }

    fun fire() = retry()

    companion object {
        /**
         * The loader's states, from Loading on; a loader that fails gives an Error whose retry
         * fires [trigger].
         */
        @OptIn(ExperimentalCoroutinesApi::class)
        fun <T> retryableFlow(
            trigger: RetryTrigger,
            loader: suspend (RetryTrigger) -> Flow<LoadState<T>>,
        ): Flow<LoadState<T>> = trigger.attempts.flatMapLatest {
            flow<LoadState<T>> {
                emit(LoadState.Loading)
                emitAll(loader(trigger))
            }.catch { emit(LoadState.Error(it) { trigger.retry() }) }
        }
    }
}
