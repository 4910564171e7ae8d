// Stand-in: the tracking SDK core (not in the repo; it sends events to Snowplow). This one keeps
// its configuration and lets events go nowhere. Also Version = kotlin.KotlinVersion under this name.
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

    companion object {
        val defaultFactory = TrackingSDKFactory { _, configs, _, _, _, _, type -> TrackingSDK(type, configs) }
    }
}
