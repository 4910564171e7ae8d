package app.migration

import kotlinx.serialization.json.JsonElement

/** The user data that the legacy app version stored: each stored key with its JSON value. */
interface MigrationSource {
    suspend fun readFields(): Map<String, JsonElement>
}
