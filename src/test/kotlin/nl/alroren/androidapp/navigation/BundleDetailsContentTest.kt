/*
 * Shows BundleDetailsContent inside a NavHost with a single route, whose reference argument
 * defaults to the bundle under test. The app's global Koin is reused, with testing.noPush loaded
 * over it and the base URL pointed at a ContentServer. showBundle waits until the API config has
 * taken up that URL before composing. It then polls for up to 20 s for the expected texts.
 * tearDown empties the shown activity and idles the main looper before it stops Koin and closes
 * the server.
 */
package nl.alroren.androidapp.navigation

import android.view.View
import androidx.activity.ComponentActivity
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.config2.AsyncStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.greenfield.server.ContentServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.initFirebaseForTests
import testing.settle
import testing.showContent
import testing.texts

/** The bundle destination lists the bundle's products, through the app's Koin against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class BundleDetailsContentTest {
    private val server = ContentServer()
    /**
     * Kept so that tearDown can replace the composed content with a plain View, which removes the
     * composition before Koin is stopped.
     */
    private var shown: ComponentActivity? = null

    @After
    fun tearDown() {
        shown?.setContentView(View(shown))
        // Idles 100 ms of main-looper time so the content swap is processed before stopKoin.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        stopKoin()
        server.close()
    }

    /** Shows the destination for [reference] and waits until [expected] is shown (or 20 s passed). */
    private fun showBundle(reference: String, expected: List<String>): List<String> {
        initFirebaseForTests()
        // Reads the Koin that is already running; this test starts none of its own.
        val koin = GlobalContext.get()
        // allowOverride lets the definitions in testing.noPush replace the ones that Koin already
        // holds.
        koin.loadModules(listOf(testing.noPush), allowOverride = true)
        runBlocking {
            // Writes the server's URL into the store, then blocks until baseUrls emits a config
            // with the same apiBase, so the first request goes to this server. withTimeout throws
            // if that takes longer than 5 s.
            koin.get<AsyncStore>().edit { putString("base_url", server.baseUrl) }
            withTimeout(5_000) { koin.get<GreenFieldApiConfig>().baseUrls.first { it.apiBase == server.baseUrl } }
        }
        val activity = showContent {
            // The route's default value hands the reference to the destination without navigating
            // with an argument.
            NavHost(rememberNavController(), startDestination = "bundleDetails/{reference}") {
                composable(
                    "bundleDetails/{reference}",
                    arguments = listOf(navArgument("reference") { type = NavType.StringType; defaultValue = reference }),
                ) { DestinationContent.BundleDetailsContent() }
            }
        }.also { shown = it }
        val end = System.currentTimeMillis() + 20_000
        // Returns the texts even on timeout; each test's assertion, with the texts as its message,
        // reports what was missing.
        while (!activity.texts().containsAll(expected) && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            settle()
        }
        return activity.texts()
    }

    @Test
    fun bundleDetailsShowsTheBundleWithItsProducts() {
        val expected = listOf("Weidegoud zuivel", "Halfvolle melk 1 l", "0,97", "Volle yoghurt 1 l", "1,42")
        val texts = showBundle("jumbo-zuivel-1", expected)
        assertTrue(texts.toString(), texts.containsAll(expected))
    }

    @Test
    fun aBundleThatCannotBeLoadedEndsTheLoadingWithTheErrorText() {
        // An unknown reference must end the loading with the error text rather than leave it
        // spinning.
        val texts = showBundle("no-such-offer", listOf("Er ging iets mis bij het laden."))
        assertTrue(texts.toString(), "Er ging iets mis bij het laden." in texts)
    }
}
