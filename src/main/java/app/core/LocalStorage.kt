/*
 * Implements AsyncStore on the Context's preferences DataStore. Each read takes the first snapshot
 * of the data flow, looks up one typed key and returns null when the key is absent. Writes happen
 * only through runWith, which opens one edit and passes a KeyValueEditor to the block. That editor
 * shares keyTypes with this class.
 */
package app.core

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.config2.AsyncStore
import app.config2.Logger2
import app.config2.PreferencesEditor
import kotlinx.coroutines.flow.first

class LocalStorage(
    val context: Context,
    val exceptionLogger: Logger2,
) : AsyncStore {

    /**
     * KeyValueEditor fills and empties this map as values are written or removed. It lives only in
     * memory, and clear leaves it unchanged.
     */
    val keyTypes = LinkedHashMap<String, ValueType>()

    override suspend fun loadString(key: String): String? {
        return this.getData(stringPreferencesKey(key))
    }

    /**
     * All changes made by block are committed together when it returns; if block throws, the edit
     * is abandoned.
     */
    override suspend fun runWith(block: (PreferencesEditor) -> Unit) {
        context.dataStore.edit { preferences ->
            block(KeyValueEditor(this@LocalStorage, preferences))
        }
    }

    override suspend fun clear() {
        exceptionLogger.logWith("clear") {
            context.dataStore.edit { it.clear() }
        }
    }

    /**
     * Despite its name, this only reads the Double stored under key.
     */
    override suspend fun writeValue(key: String): Double? {
        return getData(doublePreferencesKey(key))
    }

    override suspend fun fetchValue(key: String): Boolean? {
        return getData(booleanPreferencesKey(key))
    }

    override suspend fun readValue(key: String): Int? {
        return getData(intPreferencesKey(key))
    }

    override suspend fun requestValue(key: String): Long? {
        return getData(longPreferencesKey(key))
    }

    suspend fun <T> getData(key: Preferences.Key<T>): T? {
        return exceptionLogger.logWith("LocalStorage.getData ${key.name}") {
            context.dataStore.data.first()[key]
        }
    }
}
