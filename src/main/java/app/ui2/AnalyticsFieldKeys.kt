package app.ui2

import analytics.ContactKeys
import w4.t0_2
import w4.a
import w4.b
import w4.d
import w4.h

/**
 * The when has no else branch, so a new ContactKeys entry will not compile until it is mapped
 * here. The strings mix camelCase and snake_case; changing any one of them changes the field name
 * that is produced.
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
        // Campaign keys use the standard utm_ parameter names.
        ContactKeys.CAMPAIGN_NAME -> "utm_campaign"
        ContactKeys.CAMPAIGN_SOURCE -> "utm_source"
        ContactKeys.CAMPAIGN_MEDIUM -> "utm_medium"
        ContactKeys.SESSION_COUNT -> "session_count"
        ContactKeys.SESSION_DURATION -> "sessionTotalDuration"
        ContactKeys.SESSION_EPISODE_START -> "episodeStart"
        ContactKeys.LAST_ACTIVITY -> "sessionLastActivity"
        ContactKeys.LAST_SCREEN -> "last_screen"
    }

// Uses a(offset) when a neighbouring offset falls in the same d() segment, h(offset) otherwise or for empty text.
fun t0_2.selectWordAt(offset: Int): i5.w_2 {
    // Empty text goes straight to h(offset) without consulting d().
    if (a.a.b.isEmpty()) return h(offset)
    val wordIterator = b
    val current = wordIterator.d(offset)
    // Neighbours past either end are not compared, e.g. offset 0 is checked only against d(1).
    val isInsideWord =
        (offset != 0 && current == wordIterator.d(offset - 1)) ||
                (offset != a.a.b.length && current == wordIterator.d(offset + 1))

    return if (isInsideWord) a(offset) else h(offset)
}

/** The stored field name of each analytics contact key, for callers that name the mapping. */
object AnalyticsFieldKeys {
    fun fieldKey(key: ContactKeys): String = key.fieldKey
}
