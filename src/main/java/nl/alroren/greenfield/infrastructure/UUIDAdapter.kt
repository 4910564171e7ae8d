/*
 * Moshi adapter that maps UUID to and from its hyphenated string form.
 */
package nl.alroren.greenfield.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.util.UUID

class UUIDAdapter {
    @FromJson
    fun fromJson(s: String): UUID {
        return UUID.fromString(s)
    }

    @ToJson
    fun toJson(uuid: UUID): String {
        // The output is always lowercase, whatever case the parsed input used.
        return uuid.toString()
    }
}
