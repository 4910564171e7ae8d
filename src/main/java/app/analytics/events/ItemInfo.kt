package app.analytics.events

/** An item whose view is reported (a folder or an offer), under the name the trackers use. */
typealias ItemInfo = AnalyticsParams

/** The item's parameters as the trackers send them. */
fun ItemInfo.toParams(): Map<String, String> = toAnalyticsMap()
