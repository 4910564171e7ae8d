package ad.tracking

/**
 * An interaction with a carousel, leadform or political ad disclaimer, sent by AdvertisingTracker
 * with its parameters when its type is enabled.
 */
sealed class AdvertisingTrackingEvent {
    abstract val parameters: Map<String, String>
}

typealias AdEvent2 = AdvertisingTrackingEvent
