// Stands for DataStore Preferences' preferencesDataStore delegate (minified): b_2 = the delegate type
// ReadOnlyProperty<Context, DataStore<Preferences>>, b_2(name, corruptionHandler, produceMigrations, scope)
// = preferencesDataStore(...).
package e7

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope

typealias b_2 = ReadOnlyProperty<Context, DataStore<Preferences>>

fun b_2(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    scope: CoroutineScope,
): b_2 = preferencesDataStore(name, corruptionHandler, produceMigrations, scope)
