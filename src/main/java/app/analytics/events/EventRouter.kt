package app.analytics.events

/**
 * Where screens and view models send their analytics events; analytics.AnalyticsTracker is the
 * app's implementation.
 */
interface EventRouter {
    fun trackSettingChanged(setting: SettingKey, value: String)
}
