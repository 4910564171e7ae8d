/*
 * Moshi adapter that maps LocalDate to and from an ISO-8601 date string with no time or zone.
 */
package nl.alroren.greenfield.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.LocalDate

class LocalDateAdapter {
    @FromJson
    fun fromJson(value: String): LocalDate {
        // Text that is not in yyyy-MM-dd form throws DateTimeParseException.
        return LocalDate.parse(value)
    }

    @ToJson
    fun toJson(value: LocalDate): String {
        return value.toString()
    }
}
