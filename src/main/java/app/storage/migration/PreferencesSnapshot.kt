/*
 * Holds a shared preferences instance together with an optional, nullable set of keys.
 */
package app.storage.migration

import android.content.SharedPreferences

class PreferencesSnapshot(val prefs: SharedPreferences, val keys: Set<String>?)
