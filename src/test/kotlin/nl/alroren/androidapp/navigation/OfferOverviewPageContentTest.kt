package nl.alroren.androidapp.navigation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.runtime.CompositionLocalProvider
import ads.AdConfigRepository
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.callbacks2.OfferImpressionTracker
import app.config2.AsyncStore
import app.config2.Logger2
import app.featureflags.RemoteConfigSource
import app.folder5.OfferId
import app.lists.OfferRepository2
import app.retailer.RetailerRepository2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.datetime.Clock
import location.LocationRepository
import org.koin.core.module.dsl.viewModel
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AlrorenApiTest
import nl.alroren.api.AuthManager
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.scaffold.AppUiController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import push.OneSignalWrapper
import standin.graphql.GraphQlStandIn
import standin.oauth.OAuthStandIn
import testing.clickText
import testing.initFirebaseForTests
import testing.settle
import testing.showContent
import testing.texts

/** The offers tab shows the retailer categories and the offers of the first one from the stand-in API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfferOverviewPageContentTest {
    private val oauth = OAuthStandIn()
    private val server = GraphQlStandIn(oauth::userFor)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val opened = mutableListOf<Destination>()

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
        stopKoin()
        scope.cancel()
        server.stop()
        oauth.stop()
    }

    @Test
    fun theTabListsTheCategoriesAndTheOffersOfTheFirstAndOpensOne() {
        initFirebaseForTests()
        startKoin {
            properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
            modules(networkModule, module {
                single<Context> { RuntimeEnvironment.getApplication() }
                single<AsyncStore> { AlrorenApiTest.MemoryStore() }
                single<Logger2> { AlrorenApiTest.QuietLogger }
                single { AuthManager(get(), get(), scope, get()) }
                single { AlrorenApi(get(), get(), get()) }
                single { RemoteConfigSource(FirebaseRemoteConfig.getInstance()) }
                single { RetailerRepository2(get(), get()) }
                single { OfferRepository2(get()) }
                single { LocationRepository(get(), get(), scope) }
                single { AdConfigRepository(get()) }
                single<EventRouter> { testing.NoEvents }
                single<Navigator> { object : Navigator by NavigatorDummy {
                    override fun navigateTo(destination: Destination) { opened += destination }
                } }
                factory { OfferImpressionTracker(Clock.System, scope, get()) }
                viewModel { app.aisles.OffersViewModel(get(), get(), get(), get(), get(), get(), get()) }
            })
        }
        val appUi = AppUiController(scope, testing.NoEvents, object : OneSignalWrapper {
            override fun setTrigger(key: String, value: String?) = Unit
            override suspend fun setTag(key: String, value: String) = Unit
        })
        // The spinner shown while the tab loads would keep asking for frames.
        ShadowChoreographer.setPaused(true)
        val activity = showContent {
            CompositionLocalProvider(LocalAppUiController provides appUi) { OfferOverviewPageContent() }
        }
        val deadline = System.currentTimeMillis() + 10_000
        do {
            settle()
            // The page fills the window, so a change inside it only invalidates the view, and this
            // host does not draw: lay the lazy rows out by hand.
            (rootOf(activity.window.decorView) as View?)?.requestLayout()
            settle()
            Thread.sleep(10)
        } while ("Tuinslang" !in activity.texts() && System.currentTimeMillis() < deadline)
        // The categories come by position; with no aisles the first one's offers stand under its name.
        assertTrue(activity.texts().containsAll(listOf("Aanbiedingen", "Doe-het-zelf", "Supermarkten", "Tuinslang")))
        activity.clickText("Tuinslang")
        assertEquals(listOf<Destination>(Destination.OfferDetails(OfferId("offer-3", null), AnalyticsScreen.Offers)), opened)
    }

    private fun rootOf(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }
}
