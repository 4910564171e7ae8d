package nl.alroren.api.type

import com.apollographql.apollo.api.EnumType

/**
 * ```kotlin
 * enum MovieSource {
 *   GENERIC
 *   YOUTUBE
 *   VIMEO
 * }
 * ```
 */
enum class MovieSource(val rawValue: String) {

    GENERIC("GENERIC"),

    YOUTUBE("YOUTUBE"),

    VIMEO("VIMEO"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__")
    ;

    companion object {

        /**
         * This list leaves out UNKNOWN__ and is rebuilt on every call. Keep it in step with the
         * names given to EnumType below.
         */
        val knownEntries: List<MovieSource>
            get() = listOf(GENERIC, YOUTUBE, VIMEO)
    
        /**
         * Type for MovieSource
         * ```kotlin
         * enum MovieSource {
         *   GENERIC
         *   YOUTUBE
         *   VIMEO
         * }
         * ```
         */
        val type: EnumType = EnumType("MovieSource", listOf("GENERIC", "YOUTUBE", "VIMEO"))

        @JvmStatic
         fun knownValues(): Array<MovieSource> = knownEntries.toTypedArray()
    
        /**
         * Matching is exact, and any string that matches no entry yields UNKNOWN__ instead of
         * throwing.
         */
        fun safeValueOf(rawValue: String): MovieSource = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
