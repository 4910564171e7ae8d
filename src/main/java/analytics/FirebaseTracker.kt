/*
 * Forwards analytics to Firebase. Screen changes become screen_view events carrying the last path
 * segment of the screen name, and mapped events become Firebase events with their non-null
 * parameters. Context updates are passed, together with this tracker, to a SnapshotTask run
 * through AsyncRunner. applyContext writes a context out as user properties and default event
 * parameters. Session start and end are no-ops here, and Firebase's own session timeout is set to
 * 15 minutes.
 */
package analytics

import android.os.Bundle
import app.bundle.BundleFactory
import app.logging.Logger2
import app.snapshot.SnapshotTask
import app.util2.AsyncRunner
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.time.Duration.Companion.minutes

class FirebaseTracker(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsListener {

    init {
        // After this much inactivity, Firebase begins a new session of its own.
        val duration = 15.minutes.inWholeMilliseconds
        firebaseAnalytics.setSessionTimeoutDuration(duration)
    }

    override fun onSessionStart() {}

    override fun onScreenChanged(screenName: String, parameters: Boolean) {
        val params = Bundle()
        // For example, "home/offers/detail" is sent as "detail", and a name with no slash is sent
        // unchanged.
        params.putString("screen_name", screenName.substringAfterLast("/"))
        firebaseAnalytics.logEvent("screen_view", params)
    }

    override fun onEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        // Firebase event names by event ordinal; unmapped events are not sent.
        val eventName = when (event.ordinal) {
            // The mapping depends on the declaration order of AnalyticsEvent, so reordering or
            // inserting constants changes which name goes out. Ordinals 2, 3, 14, 30, 37 and
            // anything above 53 reach else, and the method returns without logging.
            0 -> "folder_impression"
            1 -> "folder_open"
            4 -> "offer_impression"
            5 -> "product_impression"
            6 -> "offer_open"
            7 -> "offer_link"
            8 -> "distance_preference"
            9 -> "retailer_open"
            10 -> "retailer_save"
            11 -> "tag_save"
            12 -> "tag_overview_open"
            13 -> "offer_save"
            15 -> "user_session_start"
            16 -> "user_session_end"
            17 -> "sort_preference"
            18 -> "show_all_folders"
            19 -> "user_search_query"
            20 -> "item_save"
            21 -> "loyalty_card_remove"
            22 -> "loyalty_card_open"
            23 -> "loyalty_card_save"
            24 -> "adslot_click"
            25 -> "content_share"
            26 -> "adslot_impression"
            27 -> "adslot_no_fill"
            28 -> "adslot_loading"
            29 -> "loading_click"
            31 -> "setting_changed"
            32 -> "winactie_button_click"
            33 -> "winactie_submit"
            34 -> "beta_menu_options_open"
            35 -> "dnr_activated"
            36 -> "dnr_open"
            38 -> "dnr_toggle"
            39 -> "offer_products_overview_impression"
            40 -> "offer_products_overview_open"
            41 -> "product_open"
            42 -> "time_in_dnr_overview"
            43 -> "time_in_offer_products_overview"
            44 -> "time_in_dnr_offer_details"
            45 -> "product_link"
            46 -> "view_open"
            47 -> "apply_filter"
            48 -> "migration_data_read"
            49 -> "migration_data_processed"
            50 -> "sync_deletion"
            51 -> "list_edited"
            52 -> "list_loaded"
            53 -> "ad_click_debug"
            else -> null
        } ?: return
        // Null-valued params are dropped, and the event name is added as an "event_name"
        // parameter. For example, {A to 1, B to null} on folder_open sends A=1 and
        // event_name=folder_open.
        val combinedParams = (params.entries.mapNotNull { (key, value) ->
            value?.let { key.paramName to it }
        } + ("event_name" to eventName)).also { Logger2.instance.info("sending firebase event $eventName with params $it") }.toTypedArray()
        firebaseAnalytics.logEvent(eventName, BundleFactory.bundleOf(*combinedParams))
    }

    override fun onSessionEnd() {}

    override fun onContextUpdated(context: LinkedHashMap<ContactKeys, String>) {
        // The context is not written to Firebase on this call; it is handed off together with this
        // tracker.
        AsyncRunner.run(SnapshotTask(2, context, this))
    }

    /**
     * Session keys go to Firebase as default parameters of every event, the other mapped keys as
     * user properties; keys with no Firebase name are left out.
     */
    internal fun applyContext(context: Map<ContactKeys, String>) {
        // Each call builds a new bundle that holds only the session keys found in this context.
        // Other mapped keys go out one by one as user properties.
        val sessionParams = Bundle()
        context.forEach { (key, value) ->
            val name = keyName(key) ?: return@forEach
            if (key in sessionKeys) sessionParams.putString(name, value) else firebaseAnalytics.setUserProperty(name, value)
        }
        firebaseAnalytics.setDefaultEventParameters(sessionParams)
    }

    companion object {

        /**
         * SESSION_TOTAL_DURATION, EPISODE_START and SESSION_LAST_ACTIVITY have no name in keyName,
         * so applyContext skips them before this set is checked.
         */
        private val sessionKeys = setOf(
            ContactKeys.SESSION_ID, ContactKeys.SESSION_SOURCE,
            ContactKeys.SESSION_MEDIUM, ContactKeys.SESSION_CAMPAIGN,
            ContactKeys.SESSION_TIME, ContactKeys.SESSION_TOTAL_DURATION,
            ContactKeys.EPISODE_START, ContactKeys.SESSION_LAST_ACTIVITY
        )

        /**
         * Keys not listed here give null, and applyContext skips them.
         */
        private fun keyName(t: ContactKeys): String? {
            return when (t) {
                ContactKeys.UUID -> "uuid"
                ContactKeys.INSTALL_TIME -> "first_open_timestamp"
                ContactKeys.DEVICE_TYPE -> "device_type"
                ContactKeys.OS_VERSION -> "os_version"
                ContactKeys.APP_VERSION -> "app_version"
                ContactKeys.DEVICE_MODEL -> "device_model"
                ContactKeys.IS_LOGGED_IN -> "has_account"
                ContactKeys.STORED_ZIP -> "stored_zip"
                ContactKeys.STORED_LOCATION_SOURCE -> "stored_loc_src"
                ContactKeys.PLATFORM -> "platform"
                ContactKeys.TEST_GROUP -> "test_group"
                ContactKeys.LOCATION_CONSENT -> "isLocationConsentGiven"
                ContactKeys.SUBSCRIBED_RETAILERS -> "subscribed_retailers"
                ContactKeys.SUBSCRIBED_LOYALITY_CARDS -> "subscribed_loyalty_cards"
                ContactKeys.SUBSCROBED_CATEGORIES -> "subscribed_categories"
                ContactKeys.SUBSCRIBED_TOPICS -> "subscribed_topics"
                ContactKeys.SESSION_ID -> "session_id"
                ContactKeys.SESSION_TIME -> "sessionStartTimestamp"
                ContactKeys.SESSION_CAMPAIGN -> "session_campaign"
                ContactKeys.SESSION_SOURCE -> "session_source"
                ContactKeys.SESSION_MEDIUM -> "session_medium"
                else -> null
            }
        }
    }
}
