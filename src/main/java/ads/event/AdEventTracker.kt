package ads.event

import app.config.AdEventConfig
import app.dispatchers.Dispatchers2
import g10.d0_2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class AdEventTracker(private val config: AdEventConfig?) {

    private val dispatchers = Dispatchers2
    private val scope = d0_2.e()
    private val events = Channel<PerformanceEvent>()

    fun track(performanceEvent: PerformanceEvent) {
        // Events are dropped silently without a config or once the channel is closed.
        if (config == null || events.isClosedForSend) return

        // A default Channel is rendezvous, so trySend drops the event unless a receiver is waiting;
        // launching keeps the caller unblocked.
        scope.launch(dispatchers.io) {
            events.trySend(performanceEvent)
        }
    }
}
