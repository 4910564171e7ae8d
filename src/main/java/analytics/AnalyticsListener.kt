package analytics

/**
 * A target of AnalyticsTracker: it receives every event, the install and session context, screen
 * changes, and the start and end of each app session. Targets implement what they use.
 */
interface AnalyticsListener {
    fun onEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {}

    /** The live context map, handed over on each change. */
    fun onContextUpdated(context: LinkedHashMap<ContactKeys, String>) {}

    /** [screenName] is the last segment of the route. */
    fun onScreenChanged(screenName: String, childViewFocused: Boolean) {}

    fun onSessionStart() {}

    fun onSessionEnd() {}

    /** Reports [event] with [params], as [onEvent]. */
    fun log(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) = onEvent(event, params)

    /** Reports [event] with [params], as [onEvent]. */
    fun track(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) = onEvent(event, params)

    /** Called once the app-opened work has started the session. */
    fun onStart() {}
}
