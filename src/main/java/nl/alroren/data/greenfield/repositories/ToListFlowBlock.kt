package nl.alroren.data.greenfield.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Collects the whole source into one list and emits that list once.
internal suspend inline fun <T> FlowCollector<List<T>>.emitList(source: Flow<T>) {
    // Nothing is emitted until source completes; an empty source emits an empty list.
    emit(ArrayList<T>().apply { source.collect { add(it) } })
}
