package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import app.measurement2.Function3
import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.InitConfigHandler
import java.util.LinkedList
import java.util.Queue
import core.TrackingSDK
import tracking.convert.EventBuilder
import tracking.convert.ParamCleaner
import tracking.convert.TrackingEventMapper

/**
 * sends events via the tracking SDK
 *
 * events that are received while no tracking SDK is available will be queued
 *
 * @param[trackingEventBuilder][EventBuilder] builder for the tracking event
 * @param[eventsParameterBuilder][EventBuilder] builder for the events parameter
 * @param[trackingEventsQueue][Queue<Map<String, Any?>>] queue to store events when tracking SDK is not initialised at the time
 * @param[trackingSDK][TrackingSDK]? tracking SDK
 */
@Keep
open class TrackingEventsTransmitter(
    private val trackingEventBuilder: EventBuilder = TrackingEventMapper,
    private val eventsParameterBuilder: EventBuilder = ParamCleaner,
    private var trackingEventsQueue: Queue<Map<String, Any?>> = LinkedList(),
    private val trackingSDK: TrackingSDK? = InitConfigHandler.INSTANCE?.trackingSDK
) : Function3 {

    private fun createTrackingEvent(parameters: Map<String, Any?>): TrackingEvent {
        // Parameters are cleaned first, then mapped; the TrackingEvent cast throws if the builder
        // returns another type.
        val eventParams = eventsParameterBuilder.build(parameters) as Map<String, Any?>
        return trackingEventBuilder.build(eventParams) as TrackingEvent
    }

    private fun sendQueuedEvents() {
        while (!trackingEventsQueue.isEmpty()) {
            getFetchedTrackingSDK()?.run {
                // With the default LinkedList, queued events are sent oldest first.
                val queuedEvent = trackingEventsQueue.remove()
                this.trackEvent(createTrackingEvent(queuedEvent))
            }
        }
    }

    /**
     * Events queue until an SDK is reachable; the next event then flushes the queue before itself,
     * keeping arrival order.
     */
    override fun execute(parameters: Map<String, Any?>) {
        val fetchedSDK = getFetchedTrackingSDK()
        if (fetchedSDK != null) {
            if (trackingEventsQueue.isNotEmpty()) {
                sendQueuedEvents()
            }
            fetchedSDK.trackEvent(createTrackingEvent(parameters))
            return
        }
        // Nothing is dropped while no SDK is available; the queue has no size limit here.
        trackingEventsQueue.add(parameters)
    }

    /**
     * Returns the given tracking SDK, or else the one currently held by the [InitConfigHandler].
     */
    internal fun getFetchedTrackingSDK(): TrackingSDK? {
        // An SDK passed in wins; otherwise InitConfigHandler is read on every call, so one set up
        // later is picked up.
        return trackingSDK ?: InitConfigHandler.INSTANCE?.trackingSDK
    }
}
