/*
 * Filters advertising tracking events against the event names enabled in settings and forwards the
 * accepted ones to the client. trackEvent drops the event when there is no client, the channel is
 * closed, or settings is null, and otherwise looks up the event's name. If the name is enabled, it
 * launches a coroutine on the io dispatcher that sends the event into the channel. A single
 * consumer coroutine, started at construction, reads the channel one event at a time and invokes
 * the client with each event.
 */
package ad.tracking

import be.pellatix.advertising.banner.config.InitConfig.Tracking as AdvertisingSettings
import dispatch.Dispatchers2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

public class AdvertisingTracker public constructor(
    // An app.jobs.LambdaDispatcher (kept out of the build), held through the Function1 it implements.
    private val client: Function1<Any?, Any?>?)
{
    private val dispatchers: Dispatchers2 = Dispatchers2
    private val scope: CoroutineScope = MainScope()
    /**
     * Channel() has no buffer, so each send waits until the consumer loop takes the event;
     * trackEvent is not suspending, so every send runs in its own launched coroutine.
     */
    private val events: Channel<AdvertisingTrackingEvent> = Channel()

    init {
        scope.launch(context = dispatchers.io) {
            for (event in events) {
                client?.invoke(event)
            }
        }
    }

    public var settings: AdvertisingSettings? = null

    public fun trackEvent(advertisingTrackingEvent: AdvertisingTrackingEvent) {
        // Without a client, events are dropped before settings are checked.
        if (client == null) {
            return
        }

        if (events.isClosedForSend) {
            return
        }

        // While settings is null, no event is sent at all.
        settings?.let {
            // The when has no else branch, so these six types cover every
            // AdvertisingTrackingEvent; a null enabledEvents list enables nothing, and a
            // LeadformClick is sent only if the list contains "leadformClick".
            val isEnabled = when (advertisingTrackingEvent) {
                is AdCarouselSlideClick -> it.enabledEvents.orEmpty().contains("carouselSlideClick")
                is AdCarouselSlideImpression -> it.enabledEvents.orEmpty().contains("carouselSlideImpression")
                is LeadformImpressionEvent -> it.enabledEvents.orEmpty().contains("leadformImpression")
                is LeadformClick -> it.enabledEvents.orEmpty().contains("leadformClick")
                is LeadformError -> it.enabledEvents.orEmpty().contains("leadformError")
                is PoliticalAdDisclaimerError -> it.enabledEvents.orEmpty()
                    .contains("politicalAdDisclaimerError")
            }

            if (isEnabled) {
                scope.launch(context = dispatchers.io) {
                    events.send(advertisingTrackingEvent)
                }
            }
        }
    }
}
