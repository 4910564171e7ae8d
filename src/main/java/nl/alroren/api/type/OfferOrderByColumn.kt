/*
 * Lists the columns offers can be sorted by, each carrying its schema name as rawValue, and maps
 * unrecognised names to UNKNOWN__ instead of failing.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.EnumType

enum class OfferOrderByColumn(val rawValue: String) {
    offerPrice("offerPrice"),
    validFrom("validFrom"),
    validThru("validThru"),
    dailyRandomScore("dailyRandomScore"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type = EnumType(
            name = "OfferOrderByColumn",
            values = listOf("offerPrice", "validFrom", "validThru", "dailyRandomScore")
        )
        /**
         * Leaves out UNKNOWN__, matching the four names in type, and builds a new list on every
         * read.
         */
        val knownEntries: List<OfferOrderByColumn> get() = listOf(offerPrice, validFrom, validThru, dailyRandomScore)

        @JvmStatic
        fun knownValues(): Array<OfferOrderByColumn> = knownEntries.toTypedArray()

        // Raw values without a matching constant map to UNKNOWN__
        fun safeValueOf(rawValue: String): OfferOrderByColumn = entries.firstOrNull{ it.rawValue == rawValue } ?: UNKNOWN__
    }
}
