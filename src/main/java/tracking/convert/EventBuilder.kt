package tracking.convert

/**
 * Turns the parameters of a GTM call into what the tracking SDK takes: ParamCleaner cleans the
 * values, TrackingEventMapper makes the TrackingEvent.
 */
interface EventBuilder {
    fun convert(param: Map<Any?, Any?>): Any?

    @Suppress("UNCHECKED_CAST")
    fun build(param: Map<*, *>): Any? = convert(param as Map<Any?, Any?>)
}

typealias AnalyticsEvent = EventBuilder
