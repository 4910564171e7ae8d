/*
 * Uses the manifest's application, so AlroRenApplication's own start-up runs Koin; stopKoin after
 * each test lets the next start run it again. One test checks that appComponent hands out the same
 * AuthManager as Koin, logged out. The other checks that rescueDatabaseIfNeeded deletes an
 * old-schema database on the first call only.
 */
package nl.alroren.androidapp

import android.content.Context
import androidx.datastore.preferences.core.edit
import org.robolectric.RuntimeEnvironment
import app.core.dataStore
import kotlinx.coroutines.runBlocking
import nl.alroren.api.AuthManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlroRenApplicationTest {
    private val app: AlroRenApplication = RuntimeEnvironment.getApplication() as AlroRenApplication

    @After
    fun tearDown() = stopKoin()

    @Test
    fun startsKoinAndHandsOutItsServices() {
        assertSame(GlobalContext.get().get<AuthManager>(), app.appComponent.authManager)
        assertFalse(app.appComponent.authManager.isLoggedIn.value)
    }

    @Test
    fun rescueDeletesAnOldSchemaDatabaseOnlyOnce() = runBlocking {
        // The app's data store outlives earlier tests, so the flag is cleared for the first rescue
        // to run.
        app.dataStore.edit { it.remove(AlroRenApplication.hasAttemptedDbRescue) }
        createOldDatabase()
        rescueDatabaseIfNeeded(app)
        assertFalse(app.getDatabasePath("alroren_database").exists())

        // Once a rescue has run, a new old-schema database is left in place.
        createOldDatabase()
        rescueDatabaseIfNeeded(app)
        assertTrue(app.getDatabasePath("alroren_database").exists())
    }

    private fun createOldDatabase() {
        app.openOrCreateDatabase("alroren_database", Context.MODE_PRIVATE, null).use {
            // A read_folders table with this column is what makes the database old-schema here.
            it.execSQL("CREATE TABLE IF NOT EXISTS read_folders (folder_version_id TEXT)")
        }
    }
}
