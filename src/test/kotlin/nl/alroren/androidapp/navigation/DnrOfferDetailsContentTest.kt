/*
 * Opens the offer details destination for a reference and a product id against a local
 * ContentServer. A navigator records each destination into opened. The test checks the product
 * shown and what its add button opens, and that a missing offer shows an error. show does all of
 * the setup for each test: it starts Firebase and Koin for tests, stores the server's base URL,
 * and waits for GreenFieldApiConfig to emit it. It then renders a NavHost with one route whose
 * arguments default to the given values. Teardown clears the content, runs pending frames, stops
 * Koin and closes the server.
 */
package nl.alroren.androidapp.navigation

import android.view.View
import androidx.activity.ComponentActivity
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.analytics.events.AnalyticsScreen
import app.config2.AsyncStore
import app.folder5.OfferId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.greenfield.server.ContentServer
import nl.alroren.navigation.routes.Destination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.clickText
import testing.initFirebaseForTests
import testing.settle
import testing.showContent
import testing.texts

/** The digital-native offer route shows one product of an offer from the content stand-in, through the app's Koin. */
@RunWith(RobolectricTestRunner::class)
class DnrOfferDetailsContentTest {
    private val server = ContentServer()
    /**
     * Filled by the recording navigator that show loads. The add test compares the whole list, so
     * any extra navigation fails it.
     */
    private val opened = mutableListOf<Destination>()

    @After
    fun tearDown() {
        shown?.setContentView(View(shown))
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        stopKoin()
        server.close()
    }

    private var shown: ComponentActivity? = null

    /** The app's Koin against the content stand-in, with a recording navigator; the route shows [reference] and product [id]. */
    private fun show(reference: String, id: String): ComponentActivity {
        initFirebaseForTests()
        val koin = GlobalContext.get()
        // Loaded after initFirebaseForTests. allowOverride lets the push and recording navigator
        // definitions replace the ones already declared.
        koin.loadModules(listOf(testing.noPush, testing.recordingNavigator(opened)), allowOverride = true)
        runBlocking {
            koin.get<AsyncStore>().edit { putString("base_url", server.baseUrl) }
            // Blocks for at most five seconds until the config emits the server's base URL, so the
            // screen's first request goes to that server.
            withTimeout(5_000) { koin.get<GreenFieldApiConfig>().baseUrls.first { it.apiBase == server.baseUrl } }
        }
        return showContent {
            // Both arguments default to show's parameters, so the start destination carries them
            // without a navigate call. The id is a query argument of the route.
            NavHost(rememberNavController(), startDestination = "offerDetails/{reference}?id={id}") {
                composable(
                    "offerDetails/{reference}?id={id}",
                    arguments = listOf(
                        navArgument("reference") { type = NavType.StringType; defaultValue = reference },
                        navArgument("id") { type = NavType.StringType; defaultValue = id },
                    ),
                ) { DestinationContent.OfferDetailsContent() }
            }
        }.also { shown = it }
    }

    private fun ComponentActivity.awaitTexts(expected: List<String>): List<String> {
        val end = System.currentTimeMillis() + 20_000
        // texts() is read fresh on each pass. After 20 seconds the current texts are returned and
        // used as the caller's assertion message.
        while (!texts().containsAll(expected) && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            settle()
        }
        return texts()
    }

    @Test
    fun theOfferPageShowsTheProductWithItsRetailerAndAddsItToAList() {
        val product = "0b6e4a52-3c1d-4f0e-9a51-1f2d3c4b5a61"
        val activity = show("jumbo-zuivel-2", product)
        // Both prices must show. Which one is the offer price is not checked.
        val expected = listOf("Jumbo", "Halfvolle melk 1 l", "0,99", "1,29", "Toevoegen")
        val texts = activity.awaitTexts(expected)
        assertTrue(texts.toString(), texts.containsAll(expected))

        // opened is checked right after the click, with no waiting in between.
        activity.clickText("Toevoegen")
        assertEquals(
            listOf<Destination>(
                Destination.AddOfferToShoppingListDialog(
                    OfferId("jumbo-zuivel-2", product), null, null, AnalyticsScreen.DnrOfferDetails, Destination.AddOfferToShoppingListDialog.Origin.OFFER,
                ),
            ),
            opened,
        )
    }

    @Test
    fun anOfferThatCannotBeFoundShowsTheLoadingError() {
        // An unknown reference with an empty id makes the load fail, and the screen shows its
        // error text in place of a product.
        val texts = show("unknown-offer", "").awaitTexts(listOf("Er ging iets mis bij het laden."))
        assertTrue(texts.toString(), "Er ging iets mis bij het laden." in texts)
    }
}
