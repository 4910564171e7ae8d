package analytics

/**
 * Keys of the values the analytics layer keeps about the install and the session (user
 * properties, session context). The entries are the ones AnalyticsFieldKeys maps to stored field
 * names; the trackers also name several of them by a second name, kept below.
 */
enum class ContactKeys {
    UUID,
    FIRST_OPEN_TIME,
    DEVICE,
    OS_VERSION,
    APP_VERSION,
    DEVICE_MODEL,
    HAS_ACCOUNT,
    ACCOUNT_ID,
    POSTAL_CODE,
    LOCATION_SRC,
    PLATFORM,
    TEST_GROUP,
    LOCATION_CONSENT_GIVEN,
    SUBSCRIBED_RETAILERS,
    SUBSCRIBED_LOYALTY_CARDS,
    SUBSCRIBED_CATEGORIES,
    SUBSCRIBED_TOPICS,
    SESSION_ID,
    SESSION_START,
    CAMPAIGN_NAME,
    CAMPAIGN_SOURCE,
    CAMPAIGN_MEDIUM,
    SESSION_COUNT,
    SESSION_DURATION,
    SESSION_EPISODE_START,
    LAST_ACTIVITY,
    LAST_SCREEN;

    /** The second names of entries: each stands for the entry with the same stored field name. */
    companion object {
        @JvmField val INSTALL_ID = UUID
        @JvmField val INSTALL_TIME = FIRST_OPEN_TIME
        @JvmField val DEVICE_TYPE = DEVICE
        @JvmField val IS_LOGGED_IN = HAS_ACCOUNT
        @JvmField val USER_ACCOUNT_ID = ACCOUNT_ID
        @JvmField val STORED_ZIP = POSTAL_CODE
        @JvmField val STORED_LOCATION_SOURCE = LOCATION_SRC
        @JvmField val LOCATION_CONSENT = LOCATION_CONSENT_GIVEN
        @JvmField val IS_LOCATION_CONSENT_GIVEN = LOCATION_CONSENT_GIVEN
        @JvmField val SESSION_TIME = SESSION_START
        @JvmField val SESSION_CAMPAIGN = CAMPAIGN_NAME
        @JvmField val SESSION_SOURCE = CAMPAIGN_SOURCE
        @JvmField val SESSION_MEDIUM = CAMPAIGN_MEDIUM
        @JvmField val SESSION_TOTAL_DURATION = SESSION_DURATION
        @JvmField val EPISODE_START = SESSION_EPISODE_START
        @JvmField val SESSION_LAST_ACTIVITY = LAST_ACTIVITY
        @JvmField val SUBSCRIBED_LOYALITY_CARDS = SUBSCRIBED_LOYALTY_CARDS
        @JvmField val SUBSCROBED_CATEGORIES = SUBSCRIBED_CATEGORIES
    }
}
