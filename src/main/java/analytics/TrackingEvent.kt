package analytics

/** One tracked event with its parameters, as AnalyticsTracker's event flow carries it. */
class TrackingEvent(val event: AnalyticsEvent, val params: Map<AnalyticsParam, Any?>)
