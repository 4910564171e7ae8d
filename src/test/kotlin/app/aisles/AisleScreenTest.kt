package app.aisles

import android.os.Looper
import app.analytics.events.AnalyticsScreen
import app.callbacks2.OfferImpressionTracker
import app.folder5.OfferId
import app.folder5.Slug
import app.lists.AisleRepository2
import app.lists.OfferRepository2
import app.retailer.RetailerRepository2
import app.ui2.AisleScreen
import kotlinx.datetime.Clock
import location.LocationRepository
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.clickText
import testing.initFirebaseForTests
import testing.showContent
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AisleScreenTest : testing.StandInServerTest() {
    private val opened = mutableListOf<Destination>()
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, testing.standInApiModule(scope, mutableListOf()), module {
            single<Navigator> { object : Navigator by NavigatorDummy {
                override fun navigateTo(destination: Destination) { opened += destination }
            } }
            single { LocationRepository(get(), get(), scope) }
            single { AisleRepository2(get()) }
            single { OfferRepository2(get()) }
            single { RetailerRepository2(get(), get()) }
            single { OfferImpressionTracker(Clock.System, scope, get()) }
            // The route hands the aisle on as its slug.
            viewModel { params -> AisleDetailViewModel(params[0], Slug(params[1]), get(), get(), get(), get(), get(), get()) }
        })
    }

    override fun close() {
        koin.close()
    }

    @Test
    fun theAisleDetailsShowTheCategorysRetailersWithTheAislesOffers() {
        initFirebaseForTests()
        val viewModel = koin.koin.get<AisleDetailViewModel> { parametersOf("retailer-category-1", "aisle-1") }
        val activity = showContent { AisleScreen("aisle-1", "retailer-category-1", viewModel) }
        val deadline = System.currentTimeMillis() + 10_000
        while ("Volkorenbrood" !in activity.texts() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The category's one retailer with its offer of the aisle; its offer outside the aisle is left out.
        assert("Bakkerij Brood" in activity.texts() && "Krentenbollen" !in activity.texts()) { activity.texts() }
        activity.clickText("Volkorenbrood")
        assertEquals(listOf(Destination.OfferDetails(OfferId("offer-1", null), AnalyticsScreen.Aisles)), opened)
    }
}
