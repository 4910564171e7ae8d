package nl.alroren.androidapp.navigation

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import app.analytics.events.AdvertisingIdProvider
import com.google.firebase.FirebaseApp
import java.util.UUID
import nl.alroren.androidapp.appModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.clickText
import testing.settle
import testing.showContent
import testing.texts

/** The conditions page and the three privacy web pages it leads to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrivacyContentTest {
    private val calls = mutableListOf<Any?>()
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, m, args ->
        calls += args?.singleOrNull() ?: m.name
        null
    } as Navigator

    /** The app's Koin, with the navigator and the device's ids of the test. */
    @Before
    fun setUp() {
        val ids = object : AdvertisingIdProvider {
            override suspend fun getAdvertisingId(): UUID = UUID(0, 1)
            override suspend fun getAppSetId() = "set-1"
        }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication().also { FirebaseApp.initializeApp(it) })
            modules(appModule + module {
                single { navigator }
                single<AdvertisingIdProvider> { ids }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The URL of the page's web view. The pages never finish loading here, so their spinners stand
     * still (animation scale 0) instead of asking for frames without end.
     */
    private fun showPage(content: @androidx.compose.runtime.Composable () -> Unit): String? {
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val activity: ComponentActivity = showContent(content)
        settle()
        fun webView(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
        return shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl
    }

    @Test
    fun conditionsListThePrivacyPagesAndOpenTheChosenOne() {
        val activity = showContent { DestinationContent.ConditionsContent() }
        assertTrue(activity.texts().containsAll(listOf("Voorwaarden", "Privacyverklaring", "Cookieverklaring", "Privacyrechten", "Versie ")))

        activity.clickText("Cookieverklaring")
        activity.clickText("Privacyrechten")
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

    @Test
    fun privacyRightsShowTheDataDeletionPageOfThisDevicesAppSetId() {
        assertEquals(
            "https://privacy.publisher.example/nl/privacy-rights?rtbfId=set-1",
            showPage { DestinationContent.PrivacyRightsContent(appUiController()) },
        )
    }

    private fun appUiController() = AppUiController(
        CoroutineScope(Dispatchers.Unconfined),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.analytics.events.EventRouter::class.java)) { _, _, _ -> null } as app.analytics.events.EventRouter,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(push.OneSignalWrapper::class.java)) { _, _, _ -> null } as push.OneSignalWrapper,
    )
}
