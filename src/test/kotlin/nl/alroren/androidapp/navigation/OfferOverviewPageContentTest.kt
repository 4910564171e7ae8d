package nl.alroren.androidapp.navigation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import ads.AdConfigRepository
import app.analytics.events.AnalyticsScreen
import app.callbacks2.OfferImpressionTracker
import app.folder5.OfferId
import app.folder5.Slug
import androidx.compose.ui.semantics.SemanticsActions
import app.lists.OfferRepository2
import app.retailer.RetailerRepository2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.datetime.Clock
import location.LocationRepository
import org.koin.core.module.dsl.viewModel
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.routes.Destination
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import push.OneSignalWrapper
import standin.graphql.GraphQlStandIn
import standin.oauth.OAuthStandIn
import testing.clickText
import testing.findText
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

    /** The offers tab over the stand-in API, with a recording navigator. */
    private fun showTab(): ComponentActivity {
        initFirebaseForTests()
        startKoin {
            properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
            modules(networkModule, testing.standInApiModule(scope, opened), module {
                single { RetailerRepository2(get(), get()) }
                single { OfferRepository2(get()) }
                single { LocationRepository(get(), get(), scope) }
                single { AdConfigRepository(get()) }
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
        return showContent {
            CompositionLocalProvider(LocalAppUiController provides appUi) { OfferOverviewPageContent() }
        }
    }

    private fun ComponentActivity.waitFor(shown: (List<String>) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            settle()
            Thread.sleep(10)
        } while (!shown(texts()) && System.currentTimeMillis() < deadline)
    }

    @Test
    fun theTabListsTheCategoriesAndTheOffersOfTheFirstAndOpensOne() {
        val activity = showTab()
        activity.waitFor { "Tuinslang" in it }
        // The categories come by position; with no aisles the first one's offers stand under its name.
        assertTrue(activity.texts().containsAll(listOf("Aanbiedingen", "Doe-het-zelf", "Supermarkten", "Tuinslang")))
        activity.clickText("Tuinslang")
        assertEquals(listOf<Destination>(Destination.OfferDetails(OfferId("offer-3", null), AnalyticsScreen.Offers)), opened)
    }

    /** A category with aisles lists each aisle with the offers it loads, then all its offers together. */
    @Test
    @Config(application = AdHost::class)
    fun aCategoryWithAislesShowsTheirOffersAndOpensAnAisle() {
        val activity = showTab()
        activity.waitFor { "Tuinslang" in it }
        activity.clickText("Supermarkten")
        activity.waitFor { texts -> texts.count { it == "Volkorenbrood" } == 2 }
        assertEquals(
            listOf("Brood en banket", "Bekijk alles", "Volkorenbrood", "€ 1.99", "Alle aanbiedingen", "Bekijk alles", "Volkorenbrood", "€ 1.99", "Krentenbollen", "€ 2.49"),
            activity.texts().dropWhile { it != "Brood en banket" },
        )
        activity.findText("Bekijk alles")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf<Destination>(Destination.AisleDetails("retailer-category-1", Slug("aisle-1"))), opened)
    }

    /** An application that hosts the ad views, as the app's own does. */
    class AdHost : android.app.Application(), ads.ApplicationEntryPoint
}
