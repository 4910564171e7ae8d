package nl.alroren.api.type

import com.apollographql.apollo.api.EnumType

/**
 * ```kotlin
 * enum NotificationType {
 *   PUSH
 * }
 * ```
 */
enum class NotificationType(val rawValue: String) {

    PUSH("PUSH"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {

        /**
         * Lists PUSH alone; UNKNOWN__ stays out, so knownValues() never returns it.
         */
        val knownEntries: List<NotificationType>
            get() = listOf(PUSH)
    
        /**
         * Type for NotificationType
         * ```kotlin
         * enum NotificationType {
         *   PUSH
         * }
         * ```
         */
        val type: EnumType = EnumType("NotificationType", listOf("PUSH"))

        @JvmStatic
         fun knownValues(): Array<NotificationType> = knownEntries.toTypedArray()
    
        /**
         * PUSH is the only known value, and every other string returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): NotificationType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
