package app.analytics.events

import androidx.lifecycle.LifecycleEventObserver

/**
 * Receives the app's analytics events; observes the activity lifecycle for sessions.
 */
interface EventRouter : LifecycleEventObserver {
    fun onScreenChanged(screenRoute: String, childViewFocused: Boolean)

    fun openedFromAd(utmSource: String, utmMedium: String, utmCampaign: String)

    fun trackSettingChanged(setting: SettingKey, value: String)
}
