// Stands for DataStore's MutablePreferences, which the merged code names cache.CacheEditor; put is its set.
package cache

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

typealias CacheEditor = MutablePreferences

fun <T> CacheEditor.put(key: Preferences.Key<T>, value: T) { this[key] = value }
