package app.storage

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.util.UUID

/**
 * Parsers of stored legacy values, [kind] selecting one; kind 27 reads the legacy tokens object
 * ("@RF/Tokens") as the pair (refresh token, installation id), either of them null when absent.
 */
class StoredValueParsers(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val tokens = value as JsonObject
        val installationId = (tokens["installation_id"] as JsonPrimitive?)?.contentOrNull
        return Pair((tokens["refresh_token"] as JsonPrimitive?)?.contentOrNull, installationId?.let(UUID::fromString))
    }
}
