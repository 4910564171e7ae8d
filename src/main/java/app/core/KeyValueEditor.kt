/*
 * Applies typed writes to one MutablePreferences taken from a DataStore edit; LocalStorage.runWith
 * creates an instance and hands it to its block. Each put records the value's type in the shared
 * storage.keyTypes map, then writes through putData, which runs the write inside logTrace2. Writes
 * reach disk only when the surrounding edit finishes, so an instance must not be kept after that
 * block returns.
 */
package app.core

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.config2.PreferencesEditor

class KeyValueEditor(
    val storage: LocalStorage,
    val writer: MutablePreferences,
) : PreferencesEditor {

    override fun putString(key: String, value: String) {
        storage.keyTypes[key] = ValueType.STRING
        this.putData(stringPreferencesKey(key), value)
    }

    override fun remove(key: String) {
        storage.exceptionLogger.logTrace2("LocalStorage.remove $key") {
            storage.keyTypes.remove(key)
            // Removes every entry with this name, whatever its value type, so the caller need not
            // know which typed key was used.
            writer.asMap().keys.filter { it.name == key }.forEach { writer.remove(it) }
        }
    }

    fun <T> putData(key: Preferences.Key<T>, value: T) {
        storage.exceptionLogger.logTrace2("LocalStorage.putData ${key.name}") { writer[key] = value }
    }

    override fun putBoolean(key: String, b: Boolean) {
        storage.keyTypes[key] = ValueType.BOOLEAN
        this.putData(booleanPreferencesKey(key), b)
    }

    /**
     * Unlike putString, this method and putInt take the value before the key.
     */
    override fun putLong(l: Long, key: String) {
        storage.keyTypes[key] = ValueType.LONG
        this.putData(longPreferencesKey(key), l)
    }

    override fun putInt(i: Int, key: String) {
        storage.keyTypes[key] = ValueType.INT
        this.putData(intPreferencesKey(key), i)
    }

    override fun putDouble(key: String, d: Double) {
        storage.keyTypes[key] = ValueType.DOUBLE
        this.putData(doublePreferencesKey(key), d)
    }
}
