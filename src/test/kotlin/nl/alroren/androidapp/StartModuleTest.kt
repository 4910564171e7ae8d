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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import push.OneSignalWrapper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartModuleTest {
    /** The start's one outside piece here: the SDK initializer (its integration SDKs are not in the build). */
    private object NoSdks : AppInitializer {
        override val sessionResetFlow = emptyFlow<Unit>()
        override suspend fun migrateData() {}
        override suspend fun awaitCookieWall() {}
        override suspend fun startAppsFlyer() {}
        override suspend fun initOneSignal() {}
        override suspend fun awaitDone() {}
        override suspend fun start() {}
    }

    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication().also { FirebaseApp.initializeApp(it) })
        modules(appModule + module { single<AppInitializer> { NoSdks } })
    }.koin

    @After
    fun tearDown() = koin.close()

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
    }
}
