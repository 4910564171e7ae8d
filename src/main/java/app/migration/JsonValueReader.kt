package app.migration

import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/** Reads a single migrated value: case 0 a boolean flag, otherwise a timestamp. */
class JsonValueReader(val caseNr: Int, val element: JsonElement) : () -> Any? {
    override fun invoke(): Any? =
        when (caseNr) {
            // A JSON null or non-boolean text gives false. Only a non-primitive element throws.
            0 -> (element as JsonPrimitive).booleanOrNull ?: false
            else -> Instant.parse((element as JsonPrimitive).content)
        }
}
