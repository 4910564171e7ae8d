package app.migration

import analytics.AnalyticsEvent
import analytics.FirebaseTracker
import android.content.Context
import app.config2.Logger2
import app.folder5.RetailerId
import kotlinx.datetime.Instant
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

/**
 * Moves the user data that the legacy app version left behind into this one: the legacy fields
 * are read from a [MigrationSource], parsed, and written to a [MigrationTarget]. A field that does
 * not parse is logged and skipped; the others still migrate.
 */
class MigrationManager(
    private val context: Context,
    val logger: Logger2,
    private val firebaseTracker: FirebaseTracker,
) {
    suspend fun migrate(from: MigrationSource, to: MigrationTarget) {
        val fields = from.readFields()
        firebaseTracker.onEvent(AnalyticsEvent.MIGRATION_DATA_READ, emptyMap())
        fields["favoriteRetailers"]?.let { value ->
            logger.logWith("favoriteRetailers of wrong format") {
                to.addFavoriteRetailers((value as JsonArray).map { RetailerId(parseInt((it as JsonObject)["retailer_id"]).toString()) })
            }
        }
        fields["@RF/FirstOpenTimeStamp"]?.let { value ->
            logger.logWith("firstOpenTime not an timestamp") { to.addFirstOpenDate(Instant.parse(value.jsonPrimitive.content)) }
        }
        fields["user"]?.let { value ->
            logger.logWith("user of wrong format") {
                val user = value as JsonObject
                to.addLocation(user["postal_code"]!!.jsonPrimitive.content, user["radius"]!!.jsonPrimitive.int)
            }
        }
        firebaseTracker.onEvent(AnalyticsEvent.MIGRATION_DATA_PROCESSED, emptyMap())
    }

    /** An int given as a JSON number or as a numeric string. */
    fun parseInt(element: JsonElement?): Int = element!!.jsonPrimitive.content.toInt()
}
