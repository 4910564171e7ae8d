package nl.alroren.androidapp

import app.analytics.events.EventRouter
import app.core.OneSignalManager
import app.push.DeviceRegistry
import com.google.firebase.FirebaseApp
import nl.alroren.navigation.scaffold.AppUiController
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import push.OneSignalWrapper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartModuleTest {
    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication().also { FirebaseApp.initializeApp(it) })
        modules(appModule)
    }.koin

    @After
    fun tearDown() = koin.close()

    @Test
    fun theStartPathResolvesThroughTheAppsKoinWithOnePushHandle() {
        koin.get<EventRouter>()
        koin.get<AppUiController>()
        val push = koin.get<OneSignalManager>()
        assertSame(push, koin.get<DeviceRegistry>())
        assertSame(push, koin.get<OneSignalWrapper>())
    }
}
