/*
 * Emits the given throwable wrapped in FlowResult.Error to a collector of any FlowResult type.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<FlowResult<*>>.emitError(e: Throwable) {
    emit(FlowResult.Error(e))
}
