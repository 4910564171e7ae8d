// Stands for Room's getColumnIndexOrThrow (util.columnIndex, on the statement) and DataStore's emptyPreferences
// (util.PreferenceDefaults.empty, what a corruption handler hands back).
package util

fun androidx.sqlite.SQLiteStatement.columnIndex(name: String): Int = androidx.room.util.getColumnIndexOrThrow(this, name)

object PreferenceDefaults {
    @JvmStatic fun empty(): androidx.datastore.preferences.core.Preferences = androidx.datastore.preferences.core.emptyPreferences()
}
