/*
 * Emits FlowResult.Loading only when emitLoadingState is true; otherwise it emits nothing.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<FlowResult<*>>.emitLoadingIf(emitLoadingState: Boolean) {
    if (emitLoadingState) emit(FlowResult.Loading)
}
