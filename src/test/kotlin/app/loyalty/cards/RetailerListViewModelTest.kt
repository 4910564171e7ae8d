package app.loyalty.cards

import android.os.Looper
import app.retailer.RetailerRepository2
import java.lang.reflect.Proxy
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.initFirebaseForTests

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RetailerListViewModelTest : testing.StandInServerTest() {
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, testing.standInApiModule(scope, mutableListOf()), module {
            single { RetailerRepository2(get(), get()) }
        })
    }

    override fun close() {
        koin.close()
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
