/*
 * Runs the analytics start-up sequence. It first refreshes the device values, or sets up a new
 * install, and then closes any session left open by an earlier run. After that it starts a fresh
 * session, flushes parameters and notifies every target, and for a new install it reports
 * FIRST_OPEN. isNewInstall is computed once, before initializeInstall runs, so FIRST_OPEN still
 * fires after the store has been populated.
 */
package analytics

import app.device.DeviceInfoProvider2
import app.logging.Logger2
import kotlinx.datetime.Instant

suspend fun AnalyticsTracker.onAppOpened(isFirstOpen: Boolean) {
    loadStoredValues()
    // A store with no PLATFORM key is treated as a new install.
    val isNewInstall = !valueStore.containsKey(ContactKeys.PLATFORM)
    if (!isNewInstall) {
        val deviceInfo = (deviceStateProvider as DeviceInfoProvider2).getDeviceInfo()
        valueStore[ContactKeys.OS_VERSION] = deviceInfo.osVersion
        valueStore[ContactKeys.APP_VERSION] = "7.3.9"
        trackParams(
            ContactKeys.OS_VERSION,
            ContactKeys.APP_VERSION,
        )
    } else {
        initializeInstall(isFirstOpen)
    }
    Logger2.instance.debug("on app opened")
    if (valueStore[ContactKeys.EPISODE_START] != null) {
        var lastActiveValue: Instant? = null
        // If the last-activity value is missing or cannot be parsed, lastActiveValue stays null,
        // and the stale episode is not ended here.
        try {
            val lastActive = valueStore[ContactKeys.SESSION_LAST_ACTIVITY]
            lastActive?.let {
                lastActiveValue = Instant.parse(it)
            }
        } catch (_: Exception) {
        }
        lastActiveValue?.let {
            Logger2.instance.debug("incomplete session found until $it")
            endEpisode(it)
        }
    }
    startSession("direct", "", "", true)
    dispatchParams()
    sessionResetFlow.tryEmit(Unit)
    for (tracker in targets) {
        tracker.onStart()
    }
    // Uses the flag taken before initializeInstall, since PLATFORM may exist in the store by now.
    if (isNewInstall) {
        val installTime: String? = valueStore[ContactKeys.INSTALL_TIME]
        trackEvent(
            AnalyticsEvent.FIRST_OPEN,
            mapOf(AnalyticsParam.INSTALL_TIME to installTime)
        )
    }
}
