package nl.alroren.androidapp.navigation

import androidx.navigation.compose.rememberNavController
import app.config2.SafeRunner
import app.core.LocalStorage
import app.sharing.SharingViewModel
import com.apollographql.apollo.ApolloClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AuthManager
import nl.alroren.api.ShitsApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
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
import testing.settle
import testing.showContent
import testing.texts

/** The sign-in test page spoils the tokens it names and logs each step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TestAuthContentTest : testing.StandInServerTest() {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun invalidatesTheAccessAndTheRefreshToken() {
        val logger = SafeRunner { _, _ -> }
        val store = LocalStorage(RuntimeEnvironment.getApplication(), logger)
        val authManager = AuthManager(ShitsApiStandIn(), store, CoroutineScope(Dispatchers.Unconfined), logger)
        val api = AlrorenApi(ApolloClient.Builder().serverUrl(server.url).build(), authManager, logger)
        startKoin { modules(module { viewModel { SharingViewModel(api, authManager, store) } }) }
        val activity = showContent { DestinationContent.TestAuthContent(rememberNavController()) }

        activity.clickText("Invalidate access token")
        activity.clickText("Invalidate refresh token")
        // The store writes on its own thread; the log line follows the write.
        val deadline = System.currentTimeMillis() + 10_000
        while ("invalidated refresh token" !in activity.texts() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            settle()
        }
        assertEquals("invalid-access-token", authManager.getToken())
        assertEquals("invalid-refresh-token", runBlocking { store.loadString("refresh-token") })
        assertEquals(listOf("invalidated access token", "invalidated refresh token"), activity.texts().filter { it.startsWith("invalidated") })
    }
}
