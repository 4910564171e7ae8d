package nl.alroren.greenfield.infrastructure

import Qe.FromJson
import Qe.ToJson

import uh.LocalDate

class LocalDateAdapter {
    @FromJson
    fun fromJson(value: String): LocalDate {
        // Malformed text is not caught here, so the parse error reaches the caller.
        return LocalDate.parse(value)
    }

    @ToJson
    fun toJson(value: LocalDate): String {
        return value.toString()
    }
}
