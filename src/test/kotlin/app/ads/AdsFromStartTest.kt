package app.ads

import analytics.AnalyticsTracker
import androidx.activity.ComponentActivity
import androidx.preference.PreferenceManager
import app.analytics.events.EventRouter
import app.config2.AsyncStore
import app.core.AppInitializerImpl
import app.privacy.IntegrationsManager
import be.garnolin.privacy.privacygatesdk.ConsentRepository
import com.google.firebase.FirebaseApp
import java.util.Date
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.navigation.splash.AppInitializer
import nl.selsaren.optoutadvertising.sdk.OptOutAdvertising
import nl.selsaren.optoutadvertising.sdk.di.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.optoutads.OptOutAdServerStandIn
import testing.settle

/** The ad layer as the app starts it (its Application, Koin and AppInitializer): the consent reaches the ad SDKs. */
@RunWith(RobolectricTestRunner::class)
class AdsFromStartTest {
    private val adServer = OptOutAdServerStandIn()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        koin.loadModules(listOf(module { single<ComponentActivity> { activity } }))
        koin.setProperty("optOutAdServerUrl", adServer.url)
        // No init config can be fetched (the stand-in has none): the SDK uses the one shipped in the assets.
        koin.setProperty("adInitConfigUrl", "${adServer.url}/no-init-config")
        // A consent given before, still valid: the privacy gate does not open.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("dpg-pg-sdk-has-valid-consent", true)
            .putString("dpg-pg-sdk-cache-expiration-date", ConsentRepository.formatter.format(Date(System.currentTimeMillis() + 3_600_000)))
            .putString("dpg-pg-backend-tc-string", TC_STRING)
            .commit()
    }

    /** What the start stored goes, so later tests start from a fresh install again. */
    @After
    fun tearDown() = runBlocking {
        (koin.get<EventRouter>() as AnalyticsTracker).scope.coroutineContext.job.children.toList().forEach { it.join() }
        koin.get<AsyncStore>().clear()
        stopKoin()
        adServer.stop()
    }

    private fun startApp() = runBlocking {
        withTimeout(30_000) { (koin.get<AppInitializer>() as AppInitializerImpl).start() }
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theConsentGivenAtStartReachesTheAdSdks() {
        startApp()
        val integrations = koin.get<IntegrationsManager>()
        waitFor { runCatching { OptOutAdvertising.publisherId }.isSuccess && adServer.consentPings.isNotEmpty() }

        // The ad slots' consent token and the banner SDK's consents manager hold the consent.
        assertEquals(TC_STRING, integrations.lastConsentToken)
        assertEquals(TC_STRING, integrations.bannerApi!!.consentsManager.consentProvider?.tcString)
        // The web ad SDK was started with the shipped init config's publisher id, and has the consent
        // string, which its consent ping took to its ad server.
        assertEquals("alroren-android", OptOutAdvertising.publisherId)
        assertEquals(TC_STRING, ServiceLocator.consentManager.tcfString)
        assertEquals(TC_STRING, adServer.consentPings.last()["gdpr_consent"])
    }

    private companion object {
        const val TC_STRING = "CQAAAAAQAAAAAAHABBENBJFgAAAAAAAAAAAAAAAAAAA"
    }
}
