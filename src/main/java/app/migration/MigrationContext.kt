package app.migration

import analytics.AnalyticsEvent
import analytics.FirebaseTracker
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.config2.Logger2
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * The legacy store: the older version kept its data in React Native's AsyncStorage, on Android the
 * SQLite database "RKStorage" with the table catalystLocalStorage (key, value), each value a JSON
 * text. Without that database (a fresh install) there are no fields; a value that is no JSON is
 * logged and left out.
 */
class MigrationContext(
    private val context: Context,
    private val logger: Logger2,
    private val firebaseTracker: FirebaseTracker,
) : MigrationSource {
    override suspend fun readFields(): Map<String, JsonElement> {
        val file = context.getDatabasePath("RKStorage")
        if (!file.exists()) return emptyMap()
        val fields = LinkedHashMap<String, JsonElement>()
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { database ->
            database.rawQuery("SELECT key, value FROM catalystLocalStorage", null).use { rows ->
                while (rows.moveToNext()) {
                    val key = rows.getString(0)
                    logger.tryOrLog("legacy value of $key is no JSON") { Json.parseToJsonElement(rows.getString(1)) }
                        ?.let { fields[key] = it }
                }
            }
        }
        firebaseTracker.onEvent(AnalyticsEvent.MIGRATION_DATA_READ, emptyMap())
        return fields
    }
}
