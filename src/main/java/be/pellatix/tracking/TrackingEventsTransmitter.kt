/*
 * Adapts the Function3 interface by forwarding each execute call unchanged to the googletagmanager
 * TrackingEventsTransmitter. By default it uses TrackingEventMapper and ParamCleaner as builders,
 * a fresh LinkedList queue per instance and InitConfigHandler's trackingSDK.
 */
package be.pellatix.tracking

import androidx.annotation.Keep

import be.pellatix.tracking.config.InitConfigHandler

import java.util.LinkedList
import java.util.Queue

import app.measurement2.Function3

import sdk.TrackingSDK

import tracking.convert.EventBuilder
import tracking.convert.ParamCleaner
import tracking.convert.TrackingEventMapper

// Public entry point that forwards to the Google Tag Manager implementation.
@Keep
open class TrackingEventsTransmitter @JvmOverloads constructor(
    trackingEventBuilder: EventBuilder = TrackingEventMapper,
    eventsParameterBuilder: EventBuilder = ParamCleaner,
    trackingEventsQueue: Queue<Map<String, Any?>> = LinkedList(),
    trackingSDK: TrackingSDK? = InitConfigHandler.INSTANCE?.trackingSDK,
) : Function3 {
    /**
     * The delegate is built once at construction, so the default SDK is read then; if
     * InitConfigHandler.INSTANCE is null at that moment, the delegate receives null.
     */
    private val delegate = be.pellatix.tracking.googletagmanager.TrackingEventsTransmitter(trackingEventBuilder, eventsParameterBuilder, trackingEventsQueue, trackingSDK)

    override fun execute(parameters: Map<String, Any>) {
        delegate.execute(parameters)
    }
}
