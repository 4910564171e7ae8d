package app.loyalty.cards

import android.content.Context
import android.os.Looper
import app.config2.AsyncStore
import app.config2.Logger2
import app.featureflags.RemoteConfigSource
import app.retailer.RetailerRepository2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AlrorenApiTest
import nl.alroren.api.AuthManager
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.routes.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.graphql.GraphQlStandIn
import standin.oauth.OAuthStandIn
import testing.initFirebaseForTests

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RetailerListViewModelTest {
    private val oauth = OAuthStandIn()
    private val server = GraphQlStandIn(oauth::userFor)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, module {
            single<Context> { RuntimeEnvironment.getApplication() }
            single<AsyncStore> { AlrorenApiTest.MemoryStore() }
            single<Logger2> { AlrorenApiTest.QuietLogger }
            single { AuthManager(get(), get(), scope, get()) }
            single { AlrorenApi(get(), get(), get()) }
            single { RemoteConfigSource(FirebaseRemoteConfig.getInstance()) }
            single { RetailerRepository2(get(), get()) }
        })
    }

    @After
    fun tearDown() {
        scope.cancel()
        koin.close()
        server.stop()
        oauth.stop()
    }

    @Test
    fun theRetailersToPickACardFromAreLoadedOnStart() {
        initFirebaseForTests()
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, _, _ -> null } as Navigator
        val viewModel = RetailerListViewModel(koin.koin.get(), navigator)
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.retailers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(3, viewModel.retailers.size)
    }
}
