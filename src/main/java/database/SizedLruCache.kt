/*
 * Supplies an LruCache whose create and entryRemoved hooks behave according to mode. In statement
 * mode a missing SQL key is prepared on the holder's connection, and a statement that is evicted
 * or replaced is closed. In helper mode a missing key is resolved through the helper's configs and
 * cache, and null is returned when the key has no stored config with entries.
 */
package database

import android.text.TextUtils
import cache.LruCache
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.MeasurementConfig
import com.google.android.gms.internal.measurement.ScriptRuntime
import measurement.LimitAdTrackingContinuation
import androidx.sqlite.SQLiteStatement

// Mode 0 caches prepared statements of a holder; mode 1 serves entries of the measurement helper
class SizedLruCache : LruCache {
    @JvmField val mode: Int
    @JvmField val owner: Any

    /**
     * Helper mode passes 20 to the base constructor, while statement mode passes 25.
     */
    constructor(helper: LimitAdTrackingContinuation) : super(20) {
        mode = 1
        owner = helper
    }

    override fun create(key: Any?): Any? {
        when (mode) {
            0 -> {
                val sql = key as String
                val cache = owner as CacheHolder
                return cache.connection.prepare(sql)
            }
            else -> {
                // Preconditions.checkNotEmpty rejects a null or empty key before the helper is
                // touched.
                val typedKey = key as String?
                Preconditions.checkNotEmpty(typedKey)
                val helper = owner as LimitAdTrackingContinuation
                helper.ensureInitialized()
                Preconditions.checkNotEmpty(typedKey)
                if (!TextUtils.isEmpty(typedKey)) {
                    val cached = helper.configs[typedKey] as MeasurementConfig?
                    if (cached != null && cached.entryCount() != 0) {
                        // A present non-null config is applied under the key; otherwise the helper
                        // loads it.
                        if (helper.configs.containsKey(typedKey) && helper.configs[typedKey] != null) {
                            helper.applyConfig(typedKey, helper.configs[typedKey] as MeasurementConfig)
                        } else {
                            helper.loadConfig(typedKey)
                        }
                        val map = helper.cache
                        // Takes a snapshot of the cache contents under its lock
                        val snapshot = synchronized(map.lock) {
                            // The copy is sized to the entry count and filled inside the lock, so
                            // the key lookup below reads a consistent snapshot without holding the
                            // lock.
                            val entries = map.store.map.entries
                            val copy = LinkedHashMap<Any?, Any?>(entries.size)
                            for (entry in map.store.map.entries) {
                                copy[entry.key] = entry.value
                            }
                            copy
                        }
                        return snapshot[typedKey] as ScriptRuntime?
                    }
                }
                return null
            }
        }
    }

    override fun entryRemoved(evicted: Boolean, key: Any?, oldValue: Any?, newValue: Any?) {
        when (mode) {
            0 -> {
                val typedKey = key as String
                // Evicted or replaced statements are closed before the base class is notified.
                // oldValue must be a non-null SQLiteStatement.
                val closeable: AutoCloseable = oldValue as SQLiteStatement
                val replacement = newValue as SQLiteStatement?
                closeable.close()
                super.entryRemoved(evicted, typedKey, closeable, replacement)
            }
            else -> super.entryRemoved(evicted, key, oldValue, newValue)
        }
    }

    constructor(holder: CacheHolder) : super(25) {
        mode = 0
        owner = holder
    }
}
