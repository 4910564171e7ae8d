/*
 * Keeps string values in a private SharedPreferences file, each stored as a JSON-encoded
 * CacheEntry whose date field holds its expiry time. store writes a value with an expiry some days
 * ahead, entry and value read it back, and isFreshCache compares the DMOI_KEY entry's expiry with
 * the current clock. The preferences file is opened lazily on first use.
 */
package be.pellatix.advertising.userprofile.base.cache

import android.content.Context
import android.content.SharedPreferences
import android.text.format.DateUtils
import androidx.annotation.Keep
import androidx.core.content.edit
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class CacheManager(context: Context, private val json: Json = Json) {
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(STORE_KEY, Context.MODE_PRIVATE)
    }

    private val now: Long
        get() = System.currentTimeMillis()

    private fun calculateExpirationTimestamp(durationDays: Int): Long {
        // Int times Long is computed as Long, so the product does not overflow; for example, 1 day
        // adds 86,400,000 ms to now.
        val durationMillis = durationDays * DateUtils.DAY_IN_MILLIS
        return now + durationMillis
    }

    fun entry(key: String): CacheEntry? {
        return runCatching {
            // When the key is missing or the stored text is not valid CacheEntry JSON, decoding
            // throws and runCatching turns that into null.
            sharedPreferences.getString(key, "")?.let { json.decodeFromString<CacheEntry>(it) }
        }.getOrNull()
    }

    fun isFreshCache(): Boolean {
        // Returns true only while the expiry is still in the future; a missing or unreadable entry
        // counts as not fresh.
        return entry(DMOI_KEY)?.date?.let { now < it }
            ?: false
    }

    fun remove(key: String) {
        sharedPreferences.edit {
            remove(key)
        }
    }

    fun store(key: String, value: String?, durationDays: Int = CACHE_DURATION_DAYS) {
        sharedPreferences.edit {
            putString(
                key,
                json.encodeToString(CacheEntry(value, calculateExpirationTimestamp(durationDays)))
            )
        }
    }

    /**
     * Gets the value for the given key from the cache, returning null if it no longer exists.
     */
    fun value(key: String): String? {
        // Expiry is not checked here; only isFreshCache compares date with the clock.
        return entry(key)?.value
    }

    companion object {
        @Keep
        const val DMOI_KEY = "dmoi"

        @Keep
        const val STORE_KEY = "store"
        /**
         * Default lifetime that store uses when no duration is given.
         */
        private const val CACHE_DURATION_DAYS = 1
    }
}
