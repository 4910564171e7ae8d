/*
 * Moshi adapter that maps LocalDateTime to and from an ISO-8601 string with no offset or zone.
 */
package nl.alroren.greenfield.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.LocalDateTime

class LocalDateTimeAdapter {
    @FromJson
    fun fromJson(value: String): LocalDateTime {
        return LocalDateTime.parse(value)
    }

    @ToJson
    fun toJson(value: LocalDateTime): String {
        // When the seconds are zero they are left out, so the time part may read "10:15" rather
        // than "10:15:00", and parse accepts both forms.
        return value.toString()
    }
}
