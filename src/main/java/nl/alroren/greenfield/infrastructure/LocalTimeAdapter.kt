/*
 * Moshi adapter that maps LocalTime to and from an ISO-8601 time-of-day string.
 */
package nl.alroren.greenfield.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.LocalTime

class LocalTimeAdapter {
    @FromJson
    fun fromJson(value: String): LocalTime {
        return LocalTime.parse(value)
    }

    @ToJson
    fun toJson(value: LocalTime): String {
        // Zero seconds and nanos are left out, so 10:15:00 is written as "10:15", which parse
        // accepts.
        return value.toString()
    }
}
