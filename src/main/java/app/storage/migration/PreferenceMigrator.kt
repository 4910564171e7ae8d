package app.storage.migration

import android.content.Context
import android.content.SharedPreferences

/**
 * Migrates preferences
 *
 * @property context The context used to access the shared preferences
 * @property sharedPreferencesName The name of the shared preferences file
 * @property keysToMigrate Used to check if migration is needed. Keys to search for in shared
 *   preferences. If [ALL_KEYS], then simply check if shared preferences is not empty. If empty,
 *   then no migration is needed
 * @property shouldRunMigration Used to check if migration is needed. This takes priority over
 *   keysToMigrate
 */
class PreferenceMigrator(
  private val context: Context,
  private val sharedPreferencesName: String,
  keysToMigrate: Set<String>,
  private val shouldRunMigration: suspend (Any?) -> Boolean,
  private val migrate: suspend (PreferencesDataStore) -> Unit
) {

  /**
   * Lazy, so the file is only opened once shouldRunMigration has returned true.
   */
  private val sharedPrefs: Lazy<SharedPreferences> = lazy {
    context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
  }

  // null means: check whether shared preferences has any entries at all
  private val keysToMigrate: LinkedHashSet<String>? =
    if (keysToMigrate === ALL_KEYS) null else LinkedHashSet(keysToMigrate)

  /**
   * shouldRunMigration is checked first. When it returns false, the preferences file is never
   * read.
   */
  suspend fun shouldMigrate(currentData: Any?): Boolean =
    if (!shouldRunMigration(currentData)) {
      false
    } else with(sharedPrefs.value) {
      // Null only when the exact ALL_KEYS instance was passed, since the check is by identity. An
      // empty key set gives false.
      keysToMigrate?.any(this::contains) ?: all.isNotEmpty()
    }
}
