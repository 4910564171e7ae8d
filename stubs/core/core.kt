// Stand-in: the tracking SDK core (not in the repo; it sends events to Snowplow). This one keeps
// its configuration, lets events go nowhere and has no Snowplow tracker. Also Version = kotlin.KotlinVersion under this name.
package core

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.config.TrackingConfig
import sdk.TrackingSDKFactory

typealias Version = KotlinVersion

open class TrackingSDK(
    var initConfigType: InitConfigType,
    var trackingConfigs: List<TrackingConfig>,
) {
    open fun reconfigure(initConfigType: InitConfigType, trackingConfigs: List<TrackingConfig>) {
        this.initConfigType = initConfigType
        this.trackingConfigs = trackingConfigs
    }

    open fun trackEvent(event: TrackingEvent) = Unit

    /** The SDK's Snowplow tracker; this stand-in has none, so GTM context variables give "". */
    open val snowplowEventTracker: SnowplowTracker? get() = null

    companion object {
        val defaultFactory = TrackingSDKFactory { _, configs, _, _, _, _, type -> TrackingSDK(type, configs) }
    }
}

/** The SDK's Snowplow tracker, with the one member the GTM context variable reads. */
class SnowplowTracker(val contextConverter: be.pellatix.tracking.snowplow.ContextConverter)
