package snowplow.event

/** The parameters of a tracking call, by name. */
typealias TrackingParameters = Map<String, @JvmSuppressWildcards Any>

/** An event for the Snowplow tracker, built from the parameters of one tracking call. */
abstract class SnowplowEvent {
    abstract val parameters: TrackingParameters
}
