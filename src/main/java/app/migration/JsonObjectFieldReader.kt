package app.migration

import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int

/**
 * Reads a field of a migrated object: case 0 the end of validity, case 1 its start,
 * otherwise the user's postal code and radius.
 */
class JsonObjectFieldReader(val item: JsonObject, val caseNr: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (caseNr) {
            // Instant.parse needs an ISO-8601 instant string. Other text or a missing field
            // throws.
            0 -> Instant.parse((item["valid_thru"] as JsonPrimitive).content)
            1 -> Instant.parse((item["valid_from"] as JsonPrimitive).content)
            else -> {
                val postalCode = item["postal_code"] as JsonPrimitive
                val radius = item["radius"] as JsonPrimitive
                // radius.int throws unless the value is an integer.
                Pair(postalCode.content, radius.int)
            }
        }
}
