/*
 * Chooses one of six suspend bodies by kind, each casting receiver to its own type. They clear
 * migrated SharedPreferences keys, invoke a DeepLinkViewModel, migrate between two resolved
 * containers, emit a settings transform, mark a PreferenceStore ready with an optional sync, or
 * park a PageCallback on a cancellable continuation.
 */
package app.datastore

import app.contextmenu.ItemSync
import app.core.AppInitializerImpl
import app.core.DataStoreHolder
import app.core.LocalStorage
import app.jobs.PageCallback
import app.migration.MigrationSource
import app.migration.MigrationTarget
import app.navigation3.PreferenceStore
import app.navigation3.ProgressSink
import app.navigation3.SinkRunner
import app.settings.SettingsUpdate
import app.storage.migration.MigrationUtils
import app.storage.migration.PreferenceMigrator
import app.transform.FlowTransform
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException

// Runs the suspend body selected by kind against the given receiver.
internal suspend fun taskSuspendLambda(kind: Int, receiver: Any?): Any? {
    // A receiver of the wrong type for its kind fails with ClassCastException.
    when (kind) {
        0 -> {
            val store = receiver as PreferenceMigrator
            val editor = store.sharedPrefs.value.edit()
            val keysToMigrate = store.keysToMigrate
            // A non-null key set removes only those keys, and a null one clears every entry.
            keysToMigrate?.let { keys ->
                keys.forEach { key ->
                    editor.remove(key)
                }
            } ?: editor.clear()

            // commit writes synchronously and returns false on failure, so the failure surfaces
            // here as an IOException.
            if (!editor.commit()) {
                throw IOException("Unable to delete migrated keys from SharedPreferences.")
            }

            // The backing file is deleted only when no entries remain and both context and name
            // are non-null.
            if (store.sharedPrefs.value.all.isEmpty()) {
                val context = store.context
                if (context != null) {
                    val name = store.sharedPreferencesName
                    if (name != null) {
                        MigrationUtils.deleteSharedPrefsFile(context, name)
                    }
                }
            }

            // Emptying the set rather than nulling it means a repeated run removes nothing instead
            // of clearing everything.
            keysToMigrate?.clear()
            return Unit
        }

        1 -> {
            val dispatcher = receiver as DeepLinkViewModel
            return dispatcher()
        }

        2 -> {
            // Either lookup throws IllegalStateException while a80.a_2.b is still null.
            val fromContainer =
                (a80.a_2.b ?: throw IllegalStateException("KoinApplication has not been started"))
                    .c.d.a(MigrationSource::class) as MigrationSource
            val toContainer =
                (a80.a_2.b ?: throw IllegalStateException("KoinApplication has not been started"))
                    .c.d.a(MigrationTarget::class) as MigrationTarget
            val migrator = (receiver as AppInitializerImpl).migrator

            migrator.migrate(fromContainer, toContainer)
            return Unit
        }

        3 -> {
            val imp = receiver as LocalStorage
            val specs = DataStoreHolder.getDataStore2(imp.context).emit(
                FlowTransform(SettingsUpdate(2, 2, null), null, 0)
            )
            return specs
        }

        4 -> {
            val store = receiver as PreferenceStore
            store.awaitReady()
            val pending = PreferenceStore.takePending(store)
            if (pending != null) {
                val query = pending.first as String
                val range = (pending.second as w4.y0_2).a
                val listener = store.listener
                if (listener != null) {
                    val sink = listener as ProgressSink
                    // A sync starts only when a listener exists, the query is non-empty and
                    // w4.y0_2.c returns false for the range.
                    if (query.isNotEmpty() && !w4.y0_2.c(range)) {
                        val sync = ItemSync(range, query, sink, null)
                        g10.d0_2.J(sink.dispatcher, SinkRunner(sink, sync, null))
                    }
                }
            }
            // ready is set even when nothing was pending or no sync was launched.
            store.ready = true
            return Unit
        }

        else -> {
            val callback = receiver as PageCallback
            suspendCancellableCoroutine<Unit> { continuation ->
                (callback.stateHolder.state as x2.e3_2).setValue(true)
                callback.continuation = continuation
            }
            return Unit
        }
    }
}
