/*
 * Moshi adapter that maps OffsetDateTime to and from an ISO-8601 string that keeps its UTC offset.
 */
package nl.alroren.greenfield.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter {
    @FromJson
    fun fromJson(value: String): OffsetDateTime {
        // Parsing and formatting use the same ISO_OFFSET_DATE_TIME formatter, so an offset such as
        // "+01:00" comes back unchanged, and text with no offset is rejected.
        return OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    @ToJson
    fun toJson(value: OffsetDateTime): String {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
    }
}
