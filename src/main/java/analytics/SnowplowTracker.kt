/*
 * Sends screen views, folder opens and item views to Firebase Analytics as named events, with
 * parameters built from screen data plus device type, environment and account id. onContextUpdated
 * sets deviceType and userAccountId, which later events read; events sent before any context
 * update use "phone" and a null account id. FolderDetails screen changes are skipped here and sent
 * when a FOLDER_PAGE_OPEN event arrives, always with noAnimation false.
 */
package analytics

import analytics.AnalyticsEvent.FOLDER_PAGE_OPEN
import androidx.core.os.bundleOf
import app.analytics.events.ItemInfo
import app.analytics.events.toParams
import app.ui2.PageTrackingUtils
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.app
import app.build.BuildInfo
import app.build.BuildType
import y80.a_2

class SnowplowTracker(buildInfo: BuildInfo) : ScreenHost {

    private var deviceType: String = "phone"
    private var userAccountId: String? = null
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
    /**
     * Only release builds report "prod"; every other build type reports "acc".
     */
    private val environment = when (buildInfo.buildType) {
        BuildType.Release -> "prod"
        else -> "acc"
    }

    override fun onScreenChanged(screenName: String, noAnimation: Boolean) {
        // Folder details are sent from trackEvent on FOLDER_PAGE_OPEN instead
        if (screenName == "FolderDetails") return
        sendEvent(
            "screen_info",
            PageTrackingUtils.buildPageAnalyticsParams(
                screenName = screenName,
                deviceType = deviceType,
                noAnimation = noAnimation,
                environment = environment,
                accountId = userAccountId,
            ),
        )
    }

    override fun onEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        if (event == FOLDER_PAGE_OPEN) {
            sendEvent(
                "screen_info",
                PageTrackingUtils.buildPageAnalyticsParams(
                    screenName = "FolderDetails",
                    deviceType = deviceType,
                    noAnimation = false,
                    environment = environment,
                    accountId = userAccountId,
                ),
            )
        }
    }

    override fun onContextUpdated(context: LinkedHashMap<ContactKeys, String>) {
        // Null entries keep the previous values, so a partial context update cannot clear
        // deviceType or userAccountId.
        val newDeviceType = context[ContactKeys.DEVICE_TYPE]
        if (newDeviceType != null) {
            deviceType = newDeviceType
        }
        val newUserAccountId = context[ContactKeys.USER_ACCOUNT_ID]
        if (newUserAccountId != null) {
            userAccountId = newUserAccountId
        }
    }

    fun reset() {
        // no-op
    }

    fun flush() {
        // no-op
    }

    fun sendEvent(name: String, params: Map<String, String?>) {
        a_2.a.r("sending snowplow event $name with params $params")
        // Each value is cut to its first 100 characters before it goes into the Bundle; null
        // values stay null.
        firebaseAnalytics.logEvent(
            name,
            bundleOf(
                *params
                    .map { it.key to it.value?.take(100) }
                    .toTypedArray(),
            ),
        )
    }

    override fun trackItemView(itemInfo: ItemInfo) {
        val itemParams = itemInfo.toParams()
        // If a key is in both maps, the userParams value wins, because map plus keeps the
        // right-hand entry.
        val userParams = mapOf("account_id" to userAccountId)

        sendEvent(
            "view_item",
            itemParams + userParams,
        )
    }
}
