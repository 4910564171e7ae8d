// Stands for DataStore preferences under app.prefs: CacheEditor is MutablePreferences.
package app.prefs

typealias CacheEditor = androidx.datastore.preferences.core.MutablePreferences
