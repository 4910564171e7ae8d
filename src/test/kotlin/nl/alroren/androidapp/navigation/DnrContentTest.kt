/*
 * Renders the folder overview destination inside a NavHost with one route, with the app's Koin
 * pointed at a local ContentServer. It checks the aisles and offers shown, then how closing the
 * aisle filter narrows them. Setup stores the server's URLs and waits until GreenFieldApiConfig
 * reports the new API base. Teardown clears the screen, lets pending frames run, stops Koin and
 * closes the server. awaitTexts polls the activity's texts until every expected one appears or 20
 * seconds pass.
 */
package nl.alroren.androidapp.navigation

import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import org.robolectric.Robolectric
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import nl.alroren.navigation.routes.MessageKeys
import nl.alroren.navigation.routes.Navigator
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.initFirebaseForTests
import testing.settle
import testing.showContent
import testing.texts

/** The retailer feed destinations, through the app's Koin against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class DnrContentTest {
    private val server = ContentServer()
    /**
     * This is a getter, so each access reads the Koin context that is current for the running test
     * instead of one captured when the class was built.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun pointTheApiAtTheStandIn() {
        initFirebaseForTests()
        // With allowOverride, the definitions in testing.noPush replace the ones already declared
        // for the same types.
        koin.loadModules(listOf(testing.noPush), allowOverride = true)
        runBlocking {
            koin.get<AsyncStore>().edit {
                putString("base_url", server.baseUrl)
                putString("view_base_url", "${server.baseUrl}/api/views")
            }
            // Waits up to five seconds for the config flow to emit the server's base URL.
            // withTimeout throws if that never happens, which fails setup before the screen can
            // query another host.
            withTimeout(5_000) { koin.get<GreenFieldApiConfig>().baseUrls.first { it.apiBase == server.baseUrl } }
        }
    }

    @After
    fun tearDown() {
        // The screen leaves, and the frame it asked the main thread for is let happen, so the next
        // test's frames are not held back by it.
        shown?.setContentView(View(shown))
        // Advances the main looper by 100 ms and runs the tasks that come due, including the frame
        // the removed screen requested.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // Clears GlobalContext, so the koin getter in the next test sees only the context that
        // test's own setup starts.
        stopKoin()
        server.close()
    }

    private var shown: ComponentActivity? = null

    /**
     * Keeps the activity so tearDown can swap its content for an empty view.
     */
    private fun show(content: @Composable () -> Unit): ComponentActivity = showContent(content).also { shown = it }

    private fun awaitTexts(activity: ComponentActivity, expected: List<String>): List<String> {
        val end = System.currentTimeMillis() + 20_000
        var texts = activity.texts()
        // On timeout the last texts are still returned, and the caller passes them to assertTrue
        // as the failure message.
        while (!texts.containsAll(expected) && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            // Gives pending main-thread and composition work a chance to run between the polls.
            settle()
            texts = activity.texts()
        }
        return texts
    }

    @Test
    fun folderOverviewShowsTheRetailersAislesWithTheirOffersAndTheAislesPickedInTheFilter() {
        val activity = show {
            // The feedProvider argument has a default value, so the start destination opens with
            // it and no navigate call is needed.
            NavHost(rememberNavController(), startDestination = "overview/{feedProvider}") {
                composable(
                    "overview/{feedProvider}",
                    arguments = listOf(navArgument("feedProvider") { type = NavType.StringType; defaultValue = "jumbo" }),
                ) { DestinationContent.FolderOverviewContent() }
            }
        }
        // The data file's offers are of this week.
        koin.get<app.schedule.week.AisleWeekFormatter>().aislesState.value = java.time.LocalDate.now().get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR)
        // These texts appear only after the feed has been fetched from the server, so they are
        // awaited rather than read at once.
        val expected = listOf("Jumbo", "3 aanbiedingen", "Zuivel", "Weidegoud zuivel", "Halfvolle melk", "Brood")
        val texts = awaitTexts(activity, expected)
        assertTrue(texts.toString(), texts.containsAll(expected))

        // Closing the aisle filter with one aisle picked shows that aisle alone.
        koin.get<app.schedule.week.AisleWeekFormatter>()
            .putAisles("jumbo", listOf(app.folder5.AisleData(app.folder5.Slug("brood"), "Brood", emptyList(), 1)))
        // Without a nav controller only the message bus is observed, and the view model skips the first
        // message as the saved state's initial one.
        koin.get<Navigator>().sendMessage(MessageKeys.DnrAisleFilterClosed.key, "jumbo:0")
        // Only this second message is acted on. The aisle stored by putAisles just above must
        // already be in place when it arrives, so the order of these calls matters.
        koin.get<Navigator>().sendMessage(MessageKeys.DnrAisleFilterClosed.key, "jumbo:1")
        val picked = awaitTexts(activity, listOf("1 aanbiedingen", "Brood", "Volkorenbrood"))
        // The check demands both that the picked aisle's offer shows and that the unpicked Zuivel
        // aisle is gone, which proves the list was filtered and not only extended.
        assertTrue(picked.toString(), picked.containsAll(listOf("1 aanbiedingen", "Brood", "Volkorenbrood")) && "Zuivel" !in picked)
    }
}
