/*
 * Emits one error load state that carries the cause and a retry action calling back into the view
 * model.
 */
package app.offers

import kotlinx.coroutines.flow.FlowCollector
import nl.alroren.navigation.loading.LoadState

class ErrorStateEmitter(private val viewModel: AisleSearchViewModel) {
    suspend fun emitError(collector: FlowCollector<LoadState<SearchAisleViewState>>, cause: Throwable) = collector.emit(LoadState.Error(cause) { viewModel.retry() })
}
