/*
 * Moshi adapter that maps Instant to and from an ISO-8601 UTC string ending in "Z".
 */
package nl.alroren.greenfield.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.Instant

class InstantAdapter {
    @FromJson
    fun fromJson(value: String): Instant {
        // Text that cannot be parsed throws DateTimeParseException.
        return Instant.parse(value)
    }

    @ToJson
    fun toJson(value: Instant): String {
        return value.toString()
    }
}
