package testing

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.provider.FirebaseInitProvider
import nl.alroren.androidapp.MainActivity
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import standin.banner.BannerStandIn
import standin.events.EventsStandIn
import standin.graphql.GraphQlStandIn
import standin.oauth.OAuthStandIn

/**
 * The app as it starts (the Application's Koin, MainActivity, its graph and screens) over the stand-in servers
 * (GraphQL, sign-in, events, splash banner, content, web ads; started once a test class, their addresses the app's settings), for a returning user whose cookie consent is still valid. [start]
 * answers the first-start prompts that show (ads consent, notifications, account); a later start in the same
 * test JVM shows fewer of them, since the app's DataStore outlives a test's Application. After each test the
 * activity leaves and Koin and the servers stop.
 */
@Config(shadows = [AppStartTest.ShadowMobileAds::class])
abstract class AppStartTest {
    /** The ads SDK needs Play services: here its start-up completes at once. */
    @Implements(com.google.android.gms.ads.MobileAds::class)
    class ShadowMobileAds {
        companion object {
            @JvmStatic @Implementation
            fun initialize(context: android.content.Context, listener: com.google.android.gms.ads.initialization.OnInitializationCompleteListener) {
                listener.onInitializationComplete(java.lang.reflect.Proxy.newProxyInstance(ShadowMobileAds::class.java.classLoader,
                    arrayOf(com.google.android.gms.ads.initialization.InitializationStatus::class.java)) { _, _, _ -> emptyMap<String, Any>() } as com.google.android.gms.ads.initialization.InitializationStatus)
            }
        }
    }

    companion object {
        lateinit var oauth: OAuthStandIn
        lateinit var server: GraphQlStandIn
        lateinit var events: EventsStandIn
        private lateinit var banners: BannerStandIn
        lateinit var content: nl.alroren.greenfield.server.ContentServer
        private lateinit var adServer: standin.optoutads.OptOutAdServerStandIn

        /** The servers start before the app does, and their addresses are the app's settings from its start. */
        @JvmStatic @BeforeClass
        fun startServers() {
            oauth = OAuthStandIn()
            server = GraphQlStandIn(oauth::userFor)
            events = EventsStandIn()
            banners = BannerStandIn()
            content = nl.alroren.greenfield.server.ContentServer()
            adServer = standin.optoutads.OptOutAdServerStandIn()
            System.setProperty("apolloUrl", server.url)
            System.setProperty("ssoUrl", oauth.baseUrl)
            System.setProperty("eventsUrl", events.url)
            System.setProperty("bannerInfoUrl", banners.bannerInfoUrl)
            System.setProperty("optOutAdServerUrl", adServer.url)
            System.setProperty("adInitConfigUrl", "${adServer.url}/no-init-config")
        }

        @JvmStatic @AfterClass
        fun stopServers() {
            listOf("apolloUrl", "ssoUrl", "eventsUrl", "bannerInfoUrl", "optOutAdServerUrl", "adInitConfigUrl").forEach(System::clearProperty)
            server.stop()
            oauth.stop()
            events.stop()
            banners.stop()
            content.close()
            adServer.stop()
        }
    }

    private var app: ActivityController<MainActivity>? = null
    /** What a screen threw while composing (it reaches the main thread's handler, not the test). */
    protected val errors = mutableListOf<Throwable>()

    @Before
    fun setUpApp() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "nl.galrelor.reclamefolderandroid.firebaseinitprovider")
        kotlinx.coroutines.runBlocking {
            GlobalContext.get().get<app.config2.AsyncStore>().edit {
                putString("base_url", content.baseUrl)
                putString("view_base_url", "${content.baseUrl}/api/views")
            }
            kotlinx.coroutines.withTimeout(5_000) {
                GlobalContext.get().get<nl.alroren.api.greenfield.GreenFieldApiConfig>().baseUrls.first { it.apiBase == content.baseUrl }
            }
        }
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> errors += e; e.printStackTrace() }
        restartUiDispatcher()
        // A returning user: a cookie consent given before and still valid, so the privacy gate does not open.
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
            .putBoolean("dpg-pg-sdk-has-valid-consent", true)
            .putString("dpg-pg-sdk-cache-expiration-date", be.garnolin.privacy.privacygatesdk.ConsentRepository.formatter.format(java.util.Date(System.currentTimeMillis() + 3_600_000)))
            .commit()
    }

    @After
    fun stopApp() {
        // The activity leaves, so no frame or traversal of it is left pending for the next test.
        app?.pause()?.stop()?.destroy()
        settle()
        ShadowChoreographer.setPaused(false)
        stopKoin()
    }

    /**
     * Starts MainActivity and answers each start prompt that shows, until Home shows its folders with no prompt
     * over them. Frames come only as the clock moves on: a screen's endless spinner would otherwise keep idle() busy.
     */
    protected fun start(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).also { ShadowChoreographer.setPaused(true) }.setup()
        app = controller
        val deadline = System.currentTimeMillis() + 60_000
        var quiet = 0
        while (quiet < 40 && System.currentTimeMillis() < deadline) {
            val texts = allWindowsTexts()
            val prompt = listOf("Toestaan", "Niet nu", "Later").firstOrNull { it in texts }
            when {
                prompt != null -> { press(prompt); quiet = 0 }
                "Bakkerij Brood" in texts -> quiet++
            }
            settle()
            Thread.sleep(10)
        }
        return controller
    }

    /** Clicks the node of any window that shows [text] (or is described by it) and lets the result settle. */
    protected fun press(text: String) {
        allWindowsSemanticsNodes().first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** A finger's tap at the middle of the app window's node that shows [text]: it reaches that node only where nothing covers it. */
    protected fun tap(text: String) {
        val middle = allWindowsSemanticsNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }.boundsInWindow.center
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            app!!.get().window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50L * action, action, middle.x, middle.y, 0))
            settle()
        }
    }

    /** Types [text] into the [index]th text field of all windows (a negative index counts from the last one). */
    protected fun type(index: Int, text: String) {
        val fields = allWindowsSemanticsNodes().filter { SemanticsActions.SetText in it.config }
        fields[if (index < 0) fields.size + index else index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** Lets the app run until [done] holds or 30 s have passed. */
    protected fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(10)
        }
    }

    protected fun waitFor(text: String) = waitUntil { text in allWindowsTexts() }
}
