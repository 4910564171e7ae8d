/*
 * Runs one of three suspending actions chosen by kind, casting the receiver and first argument to
 * what that kind needs: a postal code fetch on PostalCodeRepository, sharing commands for a flow
 * collector, or a lookup on LocationViewModel.
 */
package app.categories

import app.folder5.LocationData
import app.location2.LocationViewModel
import j10.z1_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

/**
 * Suspending actions, selected by [kind], run against [receiver].
 */
class SuspendActionLambda(
    private val kind: Int,
    private val receiver: Any,
) {
    /**
     * Any kind other than 0 or 1 runs lookup; a mismatched receiver or argument throws
     * ClassCastException.
     */
    suspend fun invoke(first: Any, count: Int): Any? = when (kind) {
        0 -> fetchPostalCode(first as String, count)
        1 -> runFlow(first as FlowCollector<SharingCommand>, count)
        else -> lookup(first as String, count)
    }

    private suspend fun fetchPostalCode(postalCode: String, count: Int): LocationData? {
        val repository = receiver as PostalCodeRepository
        // The location event is set before fetching, so it is reported even when the fetch returns
        // null.
        repository.eventRouter.setLocation(postalCode, "POSTAL_CODE")
        return repository.locationRepository.fetchByPostalCode(postalCode, count)
    }

    private suspend fun runFlow(collector: FlowCollector<SharingCommand>, count: Int) {
        val source = receiver as z1_2
        // A positive count emits START and returns; otherwise the collector waits, then gets STOP.
        if (count > 0) {
            collector.emit(SharingCommand.START)
            return
        }
        delay(source.a)
        collector.emit(SharingCommand.STOP)
        delay(Long.MAX_VALUE)
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }

    private suspend fun lookup(label: String, count: Int): Any? =
        (receiver as LocationViewModel).lookupPostalCode(label, count)
}
