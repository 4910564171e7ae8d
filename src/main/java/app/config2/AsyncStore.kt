package app.config2

/**
 * The app's key-value store. Reads suspend and hand back the stored value, or null when the key
 * is absent; writes go through [runWith], whose edits commit together.
 */
interface AsyncStore {

    suspend fun fetchValue(key: String): Any?

    suspend fun clear()

    suspend fun loadString(key: String): Any?

    suspend fun readValue(key: String): Any?

    suspend fun requestValue(key: String): Any?

    suspend fun runWith(action: (PreferencesEditor) -> Unit)

    suspend fun writeValue(key: String): Any?
}
