package app.analytics.events

/** Parameters of one tracked item, as the flat string map that the trackers send. */
interface AnalyticsParams {
    fun toAnalyticsMap(): Map<String, String>
}
