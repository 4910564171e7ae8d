/*
 * Runs the suspending block first and emits whatever it returns; if it throws, nothing is emitted.
 */
package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> FlowCollector<T>.emitBlock(crossinline f: suspend () -> T) {
    emit(f())
}
