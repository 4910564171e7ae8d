package app.config2

/**
 * The app's key-value store. Reads suspend and give null for an absent key; writes made in one
 * [runWith] or [edit] block commit together.
 */
interface AsyncStore {

    suspend fun fetchValue(key: String): Boolean?

    suspend fun clear()

    suspend fun loadString(key: String): String?

    suspend fun readValue(key: String): Int?

    suspend fun requestValue(key: String): Long?

    suspend fun runWith(action: (PreferencesEditor) -> Unit)

    suspend fun writeValue(key: String): Double?

    suspend fun edit(block: PreferencesEditor.() -> Unit) = runWith(block)

    suspend fun saveString(key: String, value: String) = edit { putString(key, value) }

    suspend fun remove(key: String) = edit { remove(key) }

    suspend fun persistValue(key: String, value: Int) = runWith { it.putInt(value, key) }

    suspend fun persistValue(key: String, value: Long) = runWith { it.putLong(value, key) }
}
