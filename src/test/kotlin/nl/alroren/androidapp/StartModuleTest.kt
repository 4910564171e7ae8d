package nl.alroren.androidapp

import app.analytics.events.EventRouter
import app.checkout.FolderViewModel
import app.core.OneSignalManager
import app.launch.DeepLinkViewModel
import app.push.DeviceRegistry
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.flow.emptyFlow
import nl.alroren.navigation.scaffold.AppUiController
import nl.alroren.navigation.splash.AppInitializer
import nl.alroren.navigation.splash.SplashViewModel
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import push.OneSignalWrapper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartModuleTest {
    /** The app's AppInitializer needs the activity that MainActivity hands to Koin; here there is none, so a do-nothing one stands in. */
    private object NoSdks : AppInitializer {
        override val sessionResetFlow = emptyFlow<Unit>()
        override suspend fun migrateData() {}
        override suspend fun awaitCookieWall() {}
        override suspend fun startAppsFlyer() {}
        override suspend fun initOneSignal() {}
        override suspend fun awaitDone() {}
        override suspend fun start() {}
    }

    /** The splash banner's host: the splash view model asks it for its banner (the app's Koin carries its address). */
    private val host = standin.banner.BannerStandIn()
    private val scope = CoroutineScope(Dispatchers.Default)
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication().also { FirebaseApp.initializeApp(it) })
        properties(mapOf("bannerInfoUrl" to host.bannerInfoUrl))
        modules(testing.appModules(scope) + module { single<AppInitializer> { NoSdks } })
    }.koin

    @After
    fun tearDown() {
        koin.close()
        scope.cancel()
        host.stop()
    }

    @Test
    fun theStartPathResolvesThroughTheAppsKoinWithOnePushHandle() {
        koin.get<EventRouter>()
        koin.get<AppUiController>()
        koin.get<DeepLinkViewModel> { parametersOf(true) }
        koin.get<SplashViewModel>()
        koin.get<FolderViewModel>()
        val push = koin.get<OneSignalManager>()
        assertSame(push, koin.get<DeviceRegistry>())
        assertSame(push, koin.get<OneSignalWrapper>())
        // Feature flags read the remote config, and errors go to the crash reporter (case 24 of the definitions).
        assertTrue(koin.get<app.featureflags.FeatureFlagResolver>().providers.single() is app.featureflags.RemoteConfigProvider)
        assertTrue(koin.get<app.config2.Logger2>() is app.config2.SafeRunner)
    }
}
