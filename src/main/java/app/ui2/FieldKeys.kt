/*
 * Gives each ContactKeys constant its field name string, and exposes the same mapping as a static
 * function on an object. The strings are literal and mix camelCase, snake_case and utm_ prefixes,
 * so each must be kept exactly as written.
 */
package app.ui2

import analytics.ContactKeys

/**
 * The when has no else branch, so adding a ContactKeys constant without its own line here stops
 * the build.
 */
val ContactKeys.fieldKey: String
    get() = when (this) {
        ContactKeys.UUID -> "uuid"
        ContactKeys.FIRST_OPEN_TIME -> "firstOpenTimestamp"
        ContactKeys.DEVICE -> "device"
        ContactKeys.OS_VERSION -> "osVersion"
        ContactKeys.APP_VERSION -> "appVersion"
        ContactKeys.DEVICE_MODEL -> "deviceModel"
        ContactKeys.HAS_ACCOUNT -> "hasAccount"
        ContactKeys.ACCOUNT_ID -> "accountId"
        ContactKeys.POSTAL_CODE -> "postalCode"
        ContactKeys.LOCATION_SRC -> "locationSrc"
        ContactKeys.PLATFORM -> "platform"
        ContactKeys.TEST_GROUP -> "testGroup"
        ContactKeys.LOCATION_CONSENT_GIVEN -> "isLocationConsentGiven"
        ContactKeys.SUBSCRIBED_RETAILERS -> "subscribed_retailers"
        ContactKeys.SUBSCRIBED_LOYALTY_CARDS -> "subscribed_loyalty_cards"
        ContactKeys.SUBSCRIBED_CATEGORIES -> "subscribed_categories"
        ContactKeys.SUBSCRIBED_TOPICS -> "subscribed_topics"
        ContactKeys.SESSION_ID -> "sessionId"
        ContactKeys.SESSION_START -> "sessionStartTimestamp"
        ContactKeys.CAMPAIGN_NAME -> "utm_campaign"
        ContactKeys.CAMPAIGN_SOURCE -> "utm_source"
        ContactKeys.CAMPAIGN_MEDIUM -> "utm_medium"
        ContactKeys.SESSION_COUNT -> "session_count"
        ContactKeys.SESSION_DURATION -> "sessionTotalDuration"
        ContactKeys.SESSION_EPISODE_START -> "episodeStart"
        ContactKeys.LAST_ACTIVITY -> "sessionLastActivity"
        ContactKeys.LAST_SCREEN -> "last_screen"
    }

/** The mapping as its callers name it: AnalyticsFieldKeys.fieldKey(key). */
object AnalyticsFieldKeys {
    /**
     * Lets Java code call AnalyticsFieldKeys.fieldKey(key) directly instead of going through the
     * object's INSTANCE.
     */
    @JvmStatic
    fun fieldKey(key: ContactKeys): String = key.fieldKey
}
