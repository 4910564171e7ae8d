package app.analytics

/**
 * The helper the in-house id client (dmoi.DmoiClient) is handed, of kind 20: the R8-merged
 * AnalyticsHelper.kt holds no body for that kind, so the client only keeps it.
 */
open class AnalyticsHelper(@JvmField val type: Int) {
    /** The helper the ad managers build for their targeting (no kind of its own). */
    constructor() : this(0)
}
