package app.consent

import android.os.Looper
import app.build.BuildInfo
import app.build.BuildType
import app.config2.AsyncStore
import app.config2.Logger2
import app.coroutine3.NetworkMonitor
import androidx.room.Room
import app.featureflags.RemoteConfigSource
import app.folder.FolderRepository
import app.logging2.CacheManager2
import app.newsletter.NewsletterRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.Proxy
import java.time.Duration
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AlrorenApiTest
import nl.alroren.api.AuthManager
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.initFirebaseForTests

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChannelsViewModelTest : testing.StandInServerTest() {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, module {
            single<android.content.Context> { RuntimeEnvironment.getApplication() }
            single<AsyncStore> { AlrorenApiTest.MemoryStore() }
            single<Logger2> { AlrorenApiTest.QuietLogger }
            single { AuthManager(get(), get(), scope, get()) }
            single { AlrorenApi(get(), get(), get()) }
        })
    }

    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    override fun close() {
        koin.close()
        database.close()
    }

    /** The channel summary the app information screen shows, with push allowed or not. */
    private fun summary(pushAllowed: Boolean): String {
        initFirebaseForTests()
        val api = koin.koin.get<AlrorenApi>()
        val store = koin.koin.get<AsyncStore>()
        val remoteConfig = RemoteConfigSource(FirebaseRemoteConfig.getInstance())
        val push = object : CacheManager2 {
            override fun notificationsEnabled() = pushAllowed
            override fun openNotificationSettings() = Unit
        }
        val viewModel = ChannelsViewModel(
            none<Navigator>(), store, FolderRepository(api, database.getFolderDao(), remoteConfig, AlrorenApiTest.QuietLogger),
            remoteConfig, NewsletterRepository(api), NetworkMonitor(api, store), AlrorenApiTest.QuietLogger,
            BuildInfo(BuildType.Debug, "1.0"), push,
        )
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.subscriptionSettings.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        return viewModel.state.value.subscriptionSettings
    }

    @Test
    fun signedOutOnlyThePushChannelCountsAndNoChannelShowsADash() {
        assertEquals("app", summary(pushAllowed = true))
        assertEquals("-", summary(pushAllowed = false))
    }
}
