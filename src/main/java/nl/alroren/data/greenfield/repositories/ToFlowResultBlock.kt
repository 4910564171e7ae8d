/*
 * Emits the block's result wrapped in FlowResult.Success; an exception from the block propagates
 * and nothing is emitted.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> FlowCollector<FlowResult<T>>.emitResult(crossinline f: suspend () -> T) {
    emit(FlowResult.Success(f()))
}
