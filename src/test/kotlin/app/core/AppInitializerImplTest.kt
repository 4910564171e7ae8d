/*
 * Starts AppInitializerImpl from a private Koin application built from appModules, with a
 * Robolectric activity bound as Activity and a Default dispatcher scope. One test pre-stores a
 * still-valid consent and runs start. It checks that both gates complete, the push manager's
 * initialized completes, and the integrations manager holds both APIs. The other test calls
 * migrateData alone. tearDown joins pending analytics work, clears the store, then closes Koin and
 * the scope, in that order.
 */
package app.core

import analytics.AnalyticsTracker
import androidx.activity.ComponentActivity
import app.analytics.events.EventRouter
import app.config2.AsyncStore
import androidx.preference.PreferenceManager
import be.garnolin.privacy.privacygatesdk.ConsentRepository
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import testing.appModules
import nl.alroren.navigation.splash.AppInitializer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppInitializerImplTest {
    /**
     * setup drives the activity through create, start and resume.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private val scope = CoroutineScope(Dispatchers.Default)
    private val koin = koinApplication {
        // FirebaseApp is initialised on the test application before the modules are loaded.
        androidContext(RuntimeEnvironment.getApplication().also { FirebaseApp.initializeApp(it) })
        modules(appModules(scope) + module { single<android.app.Activity> { activity } })
    }.koin

    /** What the start stored (the app-opened values) goes, so later tests start from a fresh install again. */
    @After
    fun tearDown() = runBlocking {
        (koin.get<EventRouter>() as AnalyticsTracker).scope.coroutineContext.job.children.toList().forEach { it.join() }
        koin.get<AsyncStore>().clear()
        koin.close()
        scope.cancel()
    }

    @Test
    fun startSetsUpTheSdksOnceTheCookieConsentIsGivenAndOpensItsGates() = runBlocking {
        // A consent given before, still valid: the privacy gate does not open.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("dpg-pg-sdk-has-valid-consent", true)
            .putString("dpg-pg-sdk-cache-expiration-date", ConsentRepository.formatter.format(Date(System.currentTimeMillis() + 3_600_000)))
            .commit()
        // The cast reaches cookieWallGate, sdkGate and integrationsManager of the implementation.
        val initializer = koin.get<AppInitializer>() as AppInitializerImpl

        // The stored expiry lies one hour ahead, so the consent counts as valid. The timeout ends
        // the test if a gate never opens.
        withTimeout(30_000) { initializer.start() }

        assertTrue(initializer.cookieWallGate.isCompleted && initializer.sdkGate.isCompleted)
        assertTrue(koin.get<OneSignalManager>().initialized.isCompleted)
        assertNotNull(initializer.integrationsManager.bannerApi)
        assertNotNull(initializer.integrationsManager.trackingApi)
    }

    @Test
    fun aMigrationThatCannotRunIsLoggedAndTheStartGoesOn() = runBlocking {
        // Neither end of the migration is defined (and this Koin is not the global one): migrateData logs and returns.
        (koin.get<AppInitializer>() as AppInitializerImpl).migrateData()
    }
}
