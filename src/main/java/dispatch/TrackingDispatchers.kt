package dispatch

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The tracking SDK's dispatchers, replaceable in tests; default runs on the platform's main and
 * IO dispatchers.
 */
class TrackingDispatchers(
    val main: CoroutineDispatcher,
    val io: CoroutineDispatcher,
) {
    companion object {
        val default = TrackingDispatchers(Dispatchers2.main, Dispatchers2.io)
    }
}
