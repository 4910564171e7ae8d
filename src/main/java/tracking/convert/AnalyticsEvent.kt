package tracking.convert

/**
 * Converts the parameters of a tracking call: ParamCleaner cleans the values, TrackingEventMapper
 * turns them into a TrackingEvent.
 */
interface AnalyticsEvent {
    fun convert(param: Map<Any?, Any?>): Any
}
