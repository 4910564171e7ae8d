package nl.alroren.api.type

import com.apollographql.apollo.api.EnumType

/**
 * ```kotlin
 * enum NewsletterSubscriptionState {
 *   NEVER_SUBSCRIBED
 *   SUBSCRIBED
 *   UNSUBSCRIBED
 * }
 * ```
 */
enum class NewsletterSubscriptionState(val rawValue: String) {

    NEVER_SUBSCRIBED("NEVER_SUBSCRIBED"),

    SUBSCRIBED("SUBSCRIBED"),

    UNSUBSCRIBED("UNSUBSCRIBED"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {

        /**
         * These are the three known states, without UNKNOWN__. The list must hold the same names
         * as the EnumType type below.
         */
        val knownEntries: List<NewsletterSubscriptionState>
            get() = listOf(NEVER_SUBSCRIBED, SUBSCRIBED, UNSUBSCRIBED)
    
        /**
         * Type for NewsletterSubscriptionState
         * ```kotlin
         * enum NewsletterSubscriptionState {
         *   NEVER_SUBSCRIBED
         *   SUBSCRIBED
         *   UNSUBSCRIBED
         * }
         * ```
         */
        val type: EnumType = EnumType("NewsletterSubscriptionState", listOf("NEVER_SUBSCRIBED", "SUBSCRIBED", "UNSUBSCRIBED"))

        @JvmStatic
         fun knownValues(): Array<NewsletterSubscriptionState> = knownEntries.toTypedArray()
    
        /**
         * Comparison is exact, so a lower-case "subscribed" or any unlisted state maps to
         * UNKNOWN__ instead of throwing.
         */
        fun safeValueOf(rawValue: String): NewsletterSubscriptionState = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
