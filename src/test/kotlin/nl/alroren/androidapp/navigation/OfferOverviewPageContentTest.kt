package nl.alroren.androidapp.navigation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import app.analytics.events.AnalyticsScreen
import app.folder5.OfferId
import app.folder5.Slug
import androidx.compose.ui.semantics.SemanticsActions
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.scaffold.AppUiController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testing.clickText
import testing.findText
import testing.settle
import testing.showContent
import testing.texts

/** The offers tab shows the retailer categories and the offers of the first one from the stand-in API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfferOverviewPageContentTest : testing.StandInServerTest() {
    private val opened = mutableListOf<Destination>()

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
    }

    /** The offers tab over the stand-in API, with a recording navigator. */
    private fun showTab(): ComponentActivity {
        val appUi = startApp(testing.recordingNavigator(opened)).get<AppUiController>()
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
        assertEquals(listOf<Destination>(Destination.OfferDetails(OfferId("203", null), AnalyticsScreen.Offers)), opened)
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
            listOf("Brood en banket", "Bekijk alles", "Volkorenbrood", "1,99", "Alle aanbiedingen", "Bekijk alles", "Volkorenbrood", "1,99", "Krentenbollen", "2,49"),
            activity.texts().dropWhile { it != "Brood en banket" },
        )
        activity.findText("Bekijk alles")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf<Destination>(Destination.AisleDetails("retailer-category-1", Slug("aisle-1"))), opened)
    }

    /** An application that hosts the ad views, as the app's own does. */
    class AdHost : android.app.Application(), ads.ApplicationEntryPoint
}
