package app.analytics.events

import androidx.lifecycle.LifecycleEventObserver

/**
 * Where screens and view models send their analytics events; analytics.AnalyticsTracker is the
 * app's implementation. It observes the activity lifecycle for sessions.
 */
interface EventRouter : LifecycleEventObserver {
    fun onScreenChanged(screenRoute: String, childViewFocused: Boolean)

    fun openedFromAd(utmSource: String, utmMedium: String, utmCampaign: String)

    fun trackSettingChanged(setting: SettingKey, value: String)

    fun setLocation(postalCode: String, locationSource: String)
}
