package testing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.analytics.events.EventRouter
import app.analytics.events.SettingKey
import push.OneSignalWrapper

/** An EventRouter that drops every event, for tests whose job does not track. */
object NoEvents : EventRouter {
    override fun onScreenChanged(screenRoute: String, childViewFocused: Boolean) = Unit
    override fun openedFromAd(utmSource: String, utmMedium: String, utmCampaign: String) = Unit
    override fun trackSettingChanged(setting: SettingKey, value: String) = Unit
    override fun setLocation(postalCode: String, locationSource: String) = Unit
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = Unit
}

/** A push service that takes no tags or triggers, for tests whose job does not push. */
object NoPush : OneSignalWrapper {
    override fun setTrigger(key: String, value: String?) = Unit; override suspend fun setTag(key: String, value: String) = Unit
}
