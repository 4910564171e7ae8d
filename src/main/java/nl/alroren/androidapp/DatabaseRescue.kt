package nl.alroren.androidapp

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.core.dataStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.first

/**
 * Deletes the database once if its read_folders table still has the old folder_version_id column.
 * The attempt is stored, so later starts skip the check; an exception before that leaves it for the
 * next start.
 */
suspend fun rescueDatabaseIfNeeded(app: AlroRenApplication) {
    try {
        val rescued = app.dataStore.data.first()[AlroRenApplication.hasAttemptedDbRescue]
        FirebaseCrashlytics.getInstance().setCustomKey("hasAttemptedRescue", (rescued ?: false).toString())
        if (rescued == true) return

        FirebaseCrashlytics.getInstance().log("attempt DB rescue")
        var canRescue: Boolean
        app.openOrCreateDatabase("alroren_database", Context.MODE_PRIVATE, null).use { database ->
            database.rawQuery("SELECT sql FROM sqlite_master WHERE type='table' AND name = 'read_folders'", null).use { cursor ->
                // No read_folders table means there is nothing to rescue.
                canRescue = cursor.moveToNext() && cursor.getString(0).contains("folder_version_id")
            }
        }

        if (canRescue) {
            FirebaseCrashlytics.getInstance().log("found folder_version_id, DB needs rescue")
            app.deleteDatabase("alroren_database")
            FirebaseCrashlytics.getInstance().recordException(Error("deleted db to rescue it"))
        } else {
            FirebaseCrashlytics.getInstance().log("folder_version_id not found, DB is healthy")
        }

        app.dataStore.edit { it[AlroRenApplication.hasAttemptedDbRescue] = true }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
