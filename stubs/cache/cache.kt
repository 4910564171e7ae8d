// Stands for DataStore's MutablePreferences.set, which the merged code calls as put.
// Also stands for the banner ad SDK's cache manager CacheManager (SDK core, not in the tree and not served): a plain stand-in.
package cache

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

fun <T> MutablePreferences.put(key: Preferences.Key<T>, value: T) { this[key] = value }

/** The banner ad SDK's cache manager (SDK core, not in the tree and not served): a plain stand-in whose
 * preferences are a private file of its own. */
class CacheManager(context: android.content.Context) {
    val preferences: android.content.SharedPreferences =
        context.getSharedPreferences("advertisingsdk", android.content.Context.MODE_PRIVATE)
}
