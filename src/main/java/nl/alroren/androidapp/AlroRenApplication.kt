package nl.alroren.androidapp

import android.app.Application
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.core.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.environmentProperties
import org.koin.core.context.startKoin
import org.koin.dsl.module
import ads.ApplicationEntryPoint

class AlroRenApplication : Application(), ApplicationEntryPoint {

    lateinit var appComponent: AppComponent
        private set

    /** App-lifetime scope; its jobs are cancelled in [onTerminate]. */
    private val applicationScope = CoroutineScope(Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()

        // Finishes the database rescue check before Koin starts.
        runBlocking {
            // Blocks the main thread until the rescue finishes, delaying startup by its duration.
            rescueDatabaseIfNeeded(this@AlroRenApplication)
        }

        startKoin {
            androidContext(this@AlroRenApplication)
            // The host's settings (system properties such as ssoUrl or apolloUrl) are in place before any client is built.
            environmentProperties()
            modules(module { factory<CoroutineScope> { applicationScope } })
            modules(appModule)
        }

        // Assigned only after Koin starts; reading appComponent earlier throws
        // UninitializedPropertyAccessException.
        appComponent = AppComponent()

        appComponent.settings.release

        appComponent.authManager.addLoginListener { _ -> }
    }

    override fun onTerminate() {
        // Cancels only the child jobs; the scope's own Job stays active.
        applicationScope.coroutineContext[Job]?.children?.forEach { it.cancel() }
        super.onTerminate()
    }

    companion object {
        /**
         * Values are stored under this exact name; renaming it leaves earlier saved values unread.
         */
        val hasAttemptedDbRescue: Preferences.Key<Boolean> = booleanPreferencesKey("app:has-attempted-db-rescue-2")
    }
}
