package nl.alroren.androidapp

import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.graphql.GraphQlStandIn
import standin.oauth.OAuthStandIn
import testing.allWindowsTexts
import testing.clickText
import testing.restartUiDispatcher
import testing.settle

/** The app as it starts: the Application's Koin, MainActivity, its graph and screens, over the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [MainActivityTest.ShadowMobileAds::class])
class MainActivityTest {
    /** The ads SDK needs Play services: here its start-up completes at once. */
    @org.robolectric.annotation.Implements(com.google.android.gms.ads.MobileAds::class)
    class ShadowMobileAds {
        companion object {
            @JvmStatic @org.robolectric.annotation.Implementation
            fun initialize(context: android.content.Context, listener: com.google.android.gms.ads.initialization.OnInitializationCompleteListener) {
                listener.onInitializationComplete(java.lang.reflect.Proxy.newProxyInstance(ShadowMobileAds::class.java.classLoader,
                    arrayOf(com.google.android.gms.ads.initialization.InitializationStatus::class.java)) { _, _, _ -> emptyMap<String, Any>() } as com.google.android.gms.ads.initialization.InitializationStatus)
            }
        }
    }

    private val oauth = OAuthStandIn()
    private val server = GraphQlStandIn(oauth::userFor)
    private val errors = mutableListOf<Throwable>()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "nl.galrelor.reclamefolderandroid.firebaseinitprovider")
        GlobalContext.get().setProperty("apolloUrl", server.url)
        GlobalContext.get().setProperty("ssoUrl", oauth.baseUrl)
        // What a screen throws while composing reaches the main thread's handler, not the test.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> errors += e }
        restartUiDispatcher()
        // A returning user: a cookie consent given before and still valid, so the privacy gate does not open.
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
            .putBoolean("dpg-pg-sdk-has-valid-consent", true)
            .putString("dpg-pg-sdk-cache-expiration-date", be.garnolin.privacy.privacygatesdk.ConsentRepository.formatter.format(java.util.Date(System.currentTimeMillis() + 3_600_000)))
            .commit()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        oauth.stop()
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        waitFor("Toestaan")
        // A first start: the ads consent is given and the notification prompt put off, which ends the splash.
        press("Toestaan")
        waitFor("Niet nu")
        press("Niet nu")
        waitFor("Later")
        press("Later")
        waitFor("Bakkerij Brood")
    }

    private fun press(text: String) {
        testing.allWindowsSemanticsNodes().first { n -> androidx.compose.ui.semantics.SemanticsProperties.Text in n.config && n.config[androidx.compose.ui.semantics.SemanticsProperties.Text].any { t -> t.text == text } }
            .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun waitFor(text: String) {
        val deadline = System.currentTimeMillis() + 30_000
        while (text !in allWindowsTexts() && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(10)
        }
    }

    @Test
    fun startsOnHomeWithTheFoldersAndTheBottomTabs() {
        // One start per test JVM: the app's DataStore singleton outlives the Application of a first test.
        val controller = start()
        val activity = controller.get()
        assertTrue(allWindowsTexts().containsAll(listOf("Bakkerij Brood", "Home", "Aanbiedingen", "Favorieten", "Lijstjes")))
        assertEquals(emptyList<Throwable>(), errors)
        theBottomTabsOpenTheirScreens(activity)
        aDeepLinkOpensItsScreen(controller)
    }

    private fun theBottomTabsOpenTheirScreens(activity: androidx.activity.ComponentActivity) {
        activity.clickText("Lijstjes")
        waitFor("Nieuw lijstje maken")
        assertTrue("Nieuw lijstje maken" in allWindowsTexts())
        activity.clickText("Favorieten")
        waitFor("Jouw favoriete folders")
        assertTrue("Jouw favoriete folders" in allWindowsTexts())
    }

    /** A link handed to the running app (here: the dark-mode settings) opens its screen. */
    private fun aDeepLinkOpensItsScreen(controller: org.robolectric.android.controller.ActivityController<MainActivity>) {
        controller.newIntent(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://www.example.nl/?settings=darkmode")))
        waitFor("Systeeminstelling")
        assertTrue("Systeeminstelling" in allWindowsTexts())
    }
}
