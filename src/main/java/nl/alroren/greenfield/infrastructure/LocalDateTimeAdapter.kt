package nl.alroren.greenfield.infrastructure

import Qe.FromJson
import Qe.ToJson

import uh.LocalDateTime

class LocalDateTimeAdapter {
    @FromJson
    fun fromJson(value: String): LocalDateTime {
        // Malformed text is not caught here, so the parse error reaches the caller.
        return LocalDateTime.parse(value)
    }

    @ToJson
    fun toJson(value: LocalDateTime): String {
        return value.toString()
    }
}
