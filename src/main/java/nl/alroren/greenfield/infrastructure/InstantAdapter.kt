package nl.alroren.greenfield.infrastructure

import Qe.FromJson
import Qe.ToJson

import uh.Instant

class InstantAdapter {
    @FromJson
    fun fromJson(value: String): Instant {
        // Parse failures propagate to the caller; no default value is substituted.
        return Instant.parse(value)
    }

    @ToJson
    fun toJson(value: Instant): String {
        return value.toString()
    }
}
