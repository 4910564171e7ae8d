/*
 * Renders the retailer destinations with the app's Koin over a local API and a proxy Navigator
 * that records every call. The tests check the texts shown and the navigation they trigger.
 * Screens that read route arguments are wrapped by show in a NavHost with one route, whose single
 * argument defaults to the given value. Other screens are shown directly. waitFor polls the texts
 * for up to ten seconds. The heart test also reads the stored favourites from FavoritesSync. One
 * test renders RetailerOffers alone with a view state built by hand, to check the visibility
 * callback.
 */
package nl.alroren.androidapp.navigation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.ads5.Aisle
import app.analytics.events.AnalyticsScreen
import app.categories.ui.RetailerOffers
import app.category.AisleViewData
import app.category.RetailerContentViewState
import app.folder5.BaseOffer
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.Slug
import java.lang.reflect.Proxy
import app.analytics2.FavoritesSync
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.clickText
import testing.semanticsNodes
import testing.settle
import testing.showContent
import testing.texts

/** The retailer destinations show the stand-in API's retailers through Koin's view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RetailerContentTest : testing.StandInServerTest() {
    private val calls = mutableListOf<Any?>()
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, m, args ->
        calls += if (args?.size == 1) args.single() else listOf(m.name) + args.orEmpty(); null
    } as Navigator

    /** The app's Koin over the stand-in API, with a recording navigator. */
    @Before
    fun setUp() {
        // Each test starts the app with this proxy as the Navigator definition.
        startApp(module { single { navigator } })
    }

    /** Shows [content] as the destination [route] whose one argument [name] is [value]. */
    private fun show(route: String, name: String, value: String, content: @Composable () -> Unit): ComponentActivity =
        showContent {
            NavHost(rememberNavController(), startDestination = route) {
                // The argument's default value is what the start destination receives, since
                // nothing navigates to it with real arguments.
                composable(route, arguments = listOf(navArgument(name) { type = NavType.StringType; defaultValue = value })) { content() }
            }
        }

    private fun ComponentActivity.waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        // Returns quietly on timeout and leaves the failure to the assertions that follow.
        while (text !in texts() && System.currentTimeMillis() < end) {
            settle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theOverviewListsTheRetailersByLetterAndOpensOne() {
        val activity = showContent { DestinationContent.RetailerOverviewContent() }
        activity.waitFor("Tuincentrum Groen")
        // The single letters are section headers, with the retailers grouped under the first
        // letter of their name.
        assertTrue(activity.texts().containsAll(listOf("B", "Bakkerij Brood", "Bouwmarkt Hamer", "T", "Tuincentrum Groen")))

        activity.clickText("Tuincentrum Groen")
        // Tuincentrum Groen has id 2 in the API's data, and the overview screen is given as the
        // source.
        assertEquals(listOf(Destination.RetailerDetails(RetailerId("2"), AnalyticsScreen.RetailerOverview)), calls)
    }

    /** The heart follows a retailer (kept among the favourites and shown as followed) and unfollows it again. */
    @Test
    fun theHeartFollowsAndUnfollowsARetailer() {
        val activity = showContent { DestinationContent.RetailerOverviewContent() }
        activity.waitFor("Tuincentrum Groen")
        // The hearts in list order: Bakkerij Brood, Bouwmarkt Hamer, Tuincentrum Groen.
        fun heart() = activity.semanticsNodes().filter { SemanticsProperties.ToggleableState in it.config }[2]
        fun waitFor(state: ToggleableState) {
            val end = System.currentTimeMillis() + 10_000
            while (heart().config[SemanticsProperties.ToggleableState] != state && System.currentTimeMillis() < end) { settle(); Thread.sleep(20) }
        }
        // Takes the first emission of the favourites flow, which is the stored list at that
        // moment, as retailer ids.
        fun favourites() = runBlocking { GlobalContext.get().get<FavoritesSync>().favoritesFlow().first() }.map { it.id }

        heart().config[SemanticsActions.OnClick].action!!.invoke()
        // The toggle changes asynchronously, so the test waits for the new state before reading
        // the store.
        waitFor(ToggleableState.On)
        assertEquals(ToggleableState.On, heart().config[SemanticsProperties.ToggleableState])
        assertEquals(listOf("2"), favourites())

        heart().config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(ToggleableState.Off)
        // Unfollowing removes the id entirely, leaving an empty list.
        assertEquals(emptyList<String>(), favourites())
    }

    @Test
    fun theRetailerPageShowsItsAisleOffersAndOpensItsStores() {
        // Retailer id 1 is Bakkerij Brood, and its aisle offers come from the API.
        val activity = show("RetailerDetails/{retailerId}", "retailerId", "1") { DestinationContent.RetailerDetailsContent() }
        activity.waitFor("Volkorenbrood")
        assertTrue(activity.texts().containsAll(listOf("Bakkerij Brood", "Winkels", "Brood en banket", "Volkorenbrood")))

        activity.clickText("Winkels")
        // Winkels opens the location overview for the same retailer id.
        assertEquals(listOf(Destination.RetailerLocationOverview(RetailerId("1"))), calls)
    }

    /** An offer shown on the retailer page is reported visible, for its impression. */
    @Test
    fun theRetailerPageReportsTheOffersItShows() {
        // An offer built in place. Only its id and name matter to this test.
        val offer = BaseOffer(OfferId("201", null), "Volkorenbrood", null, null, 2.5, "Bakkerij Brood", null, null, null, null, null, null)
        // The aisle is built already marked as loaded, holding this one offer.
        val aisle = Aisle(AisleViewData(false, Slug("brood"), "Brood en banket", listOf(offer), hasLoaded = true))
        val reported = mutableListOf<Pair<OfferId, Boolean>>()
        val activity = showContent {
            RetailerOffers(RetailerContentViewState(RetailerId("1"), false, "Bakkerij Brood", aisles = listOf(aisle)), onOfferVisibilityChanged = { id, visible -> reported += id to visible })
        }
        activity.waitFor("Volkorenbrood")
        // Exactly one report is expected: the offer shown as visible, and never reported hidden
        // while the screen stays.
        assertEquals(listOf(OfferId("201", null) to true), reported)
    }

    @Test
    fun aDeepLinkFindsTheRetailerByPermaNameAndBackClosesThePage() {
        val activity = show("RetailerDetailsFromDeepLink/{retailerPermaName}", "retailerPermaName", "tuincentrum-groen") {
            // With shouldDismissOnBack, a back press goes through the navigator's goBack, which
            // the proxy records.
            DestinationContent.RetailerDetailsContent(shouldDismissOnBack = true)
        }
        activity.waitFor("Tuincentrum Groen")

        activity.onBackPressedDispatcher.onBackPressed()
        // goBack has no arguments, so the proxy records it as a list holding only its name.
        assertEquals(listOf(listOf("goBack")), calls)
    }

    @Test
    fun aRetailerThatCannotBeFoundShowsTheLoadingError() {
        val activity = show("RetailerDetails/{retailerId}", "retailerId", "9") { DestinationContent.RetailerDetailsContent() }
        // Retailer id 9 is not in the API's data, so the load fails and the error text shows.
        activity.waitFor("Er ging iets mis bij het laden.")
        assertTrue("Er ging iets mis bij het laden." in activity.texts())
    }

    @Test
    fun anOffersRetailerPageIsThePageOfTheOffersRetailer() {
        // The page finds its retailer through offer 203, whose retailer is Tuincentrum Groen.
        val activity = show("RetailerDetailsFromOffer/{offerId}", "offerId", "203") { DestinationContent.RetailerDetailsFromOfferContent() }
        activity.waitFor("Tuincentrum Groen")
        assertTrue("Tuincentrum Groen" in activity.texts())
    }

    @Test
    fun theStoresOfARetailerOpenInMaps() {
        val activity = show("RetailerLocationOverview/{retailerId}", "retailerId", "1") { DestinationContent.RetailerLocationOverviewContent() }
        // A store's entry is a single text that joins the name and the address with a newline.
        val centrum = "Bakkerij Brood Centrum\nDam 1, Amsterdam"
        activity.waitFor(centrum)
        assertTrue(activity.texts().containsAll(listOf("Bakkerij Brood", centrum, "Bakkerij Brood Zuid\nStationsplein 2, Utrecht")))

        activity.clickText(centrum)
        // openMaps receives the latitude, the longitude, the store name and an address that also
        // holds the postal code, which the list does not show.
        assertEquals(listOf(listOf("openMaps", 52.3731, 4.8926, "Bakkerij Brood Centrum", "Dam 1\n1012JS, Amsterdam")), calls)
    }
}
