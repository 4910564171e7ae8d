package ad.tracking

import adsettings.AdvertisingSettings
import app.jobs.LambdaDispatcher
import dispatch.Dispatchers2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

public class AdvertisingTracker public constructor(
    private val client: LambdaDispatcher?)
{
    private val dispatchers: Dispatchers2 = Dispatchers2
    private val scope: CoroutineScope = MainScope()
    private val events: Channel<AdvertisingTrackingEvent> = Channel()

    public var settings: AdvertisingSettings? = null

    public fun trackEvent(advertisingTrackingEvent: AdvertisingTrackingEvent) {
        if (client == null) {
            return
        }

        if (events.isClosedForSend) {
            return
        }

        // With no settings assigned, every event is dropped. An event is sent only when its type's
        // key is listed in enabledEvents.
        settings?.let {
            val isEnabled = when (advertisingTrackingEvent) {
                is AdCarouselSlideClick -> it.enabledEvents.contains("carouselSlideClick")
                is AdCarouselSlideImpression -> it.enabledEvents.contains("carouselSlideImpression")
                is LeadformImpressionEvent -> it.enabledEvents.contains("leadformImpression")
                is LeadformClick -> it.enabledEvents.contains("leadformClick")
                is LeadformError -> it.enabledEvents.contains("leadformError")
                is PoliticalAdDisclaimerError -> it.enabledEvents
                    .contains("politicalAdDisclaimerError")
            }

            if (isEnabled) {
                // Channel() has no buffer, so send suspends until a receiver takes the event.
                // Launching the send keeps trackEvent from blocking its caller.
                scope.launch(context = dispatchers.io) {
                    events.send(advertisingTrackingEvent)
                }
            }
        }
    }
}
