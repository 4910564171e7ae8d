/*
 * Sends Loading, then exactly one Loaded holding the source's first state if it arrives within
 * 5000 ms, or else the fallback.
 */
package app.offers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import nl.alroren.navigation.loading.LoadState

class LoadingStateEmitter(private val fallback: SearchAisleViewState, private val source: Flow<SearchAisleViewState>) {
    suspend fun emitLoading(collector: FlowCollector<LoadState<SearchAisleViewState>>) {
        // Loading reaches the collector before the wait begins, so it stays current for the whole
        // timeout window.
        collector.emit(LoadState.Loading)
        // Any failure or timeout falls back to the initial state.
        val payload = runCatching { withTimeoutOrNull(5000L) { source.first() } }.getOrNull()
        collector.emit(LoadState.Loaded(payload ?: fallback))
    }
}
