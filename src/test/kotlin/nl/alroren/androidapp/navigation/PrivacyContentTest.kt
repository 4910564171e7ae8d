/*
 * Shows the conditions page and the cookie and privacy statement pages through the app's Koin,
 * whose Navigator is a proxy that records calls. The conditions test checks the entries listed and
 * the destinations sent when they are clicked. The two page tests read the URL the embedded
 * WebView was asked to load. showPage pauses the choreographer while rendering and unpauses it
 * after swapping the content out. tearDown unpauses it again in case a test fails in between.
 */
package nl.alroren.androidapp.navigation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.scaffold.AppUiController
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testing.clickText
import testing.settle
import testing.showContent
import testing.texts

/** The conditions page and the privacy web pages it leads to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrivacyContentTest : testing.StandInServerTest() {
    private val calls = mutableListOf<Any?>()
    /**
     * The dynamic proxy records the single argument of a one-argument call, or the method name
     * otherwise, and returns null.
     */
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, m, args ->
        calls += args?.singleOrNull() ?: m.name
        null
    } as Navigator

    @Before
    fun setUp() {
        // Each test starts the app with this proxy as the Navigator definition.
        startApp(module { single { navigator } })
    }

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
    }

    /** The URL of the page's web view. The page never finishes loading here, so its spinner would keep asking for frames. */
    private fun showPage(content: @androidx.compose.runtime.Composable () -> Unit): String? {
        ShadowChoreographer.setPaused(true)
        val activity: ComponentActivity = showContent(content)
        // Runs the main looper for 100 ms so the WebView is created and given its URL before the
        // tree is searched for it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        fun webView(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
        // lastLoadedUrl is the shadow's record of the URL passed to the WebView, so it can be read
        // without any page loading.
        val url = shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl
        // Without the spinner the frame it asked for can run, so no frame stays pending for later tests.
        activity.setContent {}
        ShadowChoreographer.setPaused(false)
        // Lets the frame that was held back run now that nothing keeps requesting more.
        settle()
        return url
    }

    @Test
    fun conditionsListThePrivacyPagesAndOpenTheChosenOne() {
        val activity = showContent { DestinationContent.ConditionsContent() }
        assertTrue(activity.texts().containsAll(listOf("Voorwaarden", "Privacyverklaring", "Cookieverklaring", "Privacyrechten", "Versie ")))

        activity.clickText("Cookieverklaring")
        activity.clickText("Privacyrechten")
        // Each click sends one destination, so the proxy records the destinations themselves, in
        // click order.
        assertEquals(listOf(Destination.Cookies, Destination.PrivacyRights), calls)
    }

    @Test
    fun cookiesShowTheCookiePolicy() {
        assertEquals("https://policy.example/nl/document/cookie-policy", showPage { DestinationContent.CookiesContent(appUiController()) })
    }

    @Test
    fun privacyStatementShowsThePrivacyPolicy() {
        assertEquals("https://privacy.example/nl/document/privacy-policy", showPage { DestinationContent.PrivacyStatementContent(appUiController()) })
    }

    /**
     * Read from the current Koin on each call, which means after setUp's startApp.
     */
    private fun appUiController() = GlobalContext.get().get<AppUiController>()
}
