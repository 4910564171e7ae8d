package nl.alroren.androidapp.navigation

import android.content.ClipboardManager
import androidx.room.Room
import app.build.BuildInfo
import app.build.BuildType
import app.config2.SafeRunner
import app.consent.ChannelsViewModel
import app.core.LocalStorage
import app.coroutine3.NetworkMonitor
import app.featureflags.RemoteConfigSource
import app.folder.FolderRepository
import app.logging2.CacheManager2
import app.newsletter.NewsletterRepository
import com.apollographql.apollo.ApolloClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AuthManager
import nl.alroren.api.ShitsApiStandIn
import nl.alroren.navigation.routes.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.clickText
import testing.initFirebaseForTests
import testing.settle
import testing.showContent
import testing.texts

/** The app information page lists its rows from ChannelsViewModel and copies them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "h1000dp")
class AppInformationContentTest : testing.StandInServerTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val database = Room.inMemoryDatabaseBuilder(app, AlrorenDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        stopKoin()
        database.close()
    }

    @Test
    fun showsTheRowsWithThePushChannelAndCopiesThem() {
        initFirebaseForTests()
        val logger = SafeRunner { _, _ -> }
        val store = LocalStorage(app, logger)
        val api = AlrorenApi(
            ApolloClient.Builder().serverUrl(server.url).build(),
            AuthManager(ShitsApiStandIn(), store, CoroutineScope(Dispatchers.Unconfined), logger), logger,
        )
        val remoteConfig = RemoteConfigSource(FirebaseRemoteConfig.getInstance())
        val pushAllowed = object : CacheManager2 {
            override fun notificationsEnabled() = true
            override fun openNotificationSettings() = Unit
        }
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, _, _ -> null } as Navigator
        startKoin {
            modules(module {
                viewModel {
                    ChannelsViewModel(
                        navigator, store, FolderRepository(api, database.getFolderDao(), remoteConfig, logger), remoteConfig,
                        NewsletterRepository(api), NetworkMonitor(api, store), logger, BuildInfo(BuildType.Debug, "1.0"), pushAllowed,
                    )
                }
            })
        }
        val activity = showContent { DestinationContent.AppInformationContent() }
        assertTrue(activity.texts().containsAll(listOf("App-informatie", "Versie", "Apparaat-ID", "A/B-testgroep", "Meldingen")))

        // No newsletter comes back from the unreachable API, so only the push channel counts.
        val deadline = System.currentTimeMillis() + 10_000
        while ("app" !in activity.texts() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            settle()
        }
        activity.clickText("Kopiëren")
        val copied = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(copied.startsWith("Versie\n1.0\n\nApparaat-ID\n"))
        assertTrue(copied.endsWith("Meldingen\napp\n\n"))
        assertEquals(7, copied.split("\n\n").size - 1)
    }
}
