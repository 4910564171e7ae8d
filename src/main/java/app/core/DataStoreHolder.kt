/*
 * Exposes the app's preferences DataStore as an extension property on Context.
 */
@file:JvmName("DataStoreHolder")

package app.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * If the file on disk cannot be read, it is replaced with empty preferences, so every key then
 * reads as absent instead of failing.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "alroren",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
)
