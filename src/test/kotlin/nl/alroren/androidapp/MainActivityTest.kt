package nl.alroren.androidapp

import androidx.navigation.NavController
import com.google.firebase.provider.FirebaseInitProvider
import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.navigation.routes.Navigator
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
@org.robolectric.annotation.Config(shadows = [MainActivityTest.ShadowMobileAds::class, MainActivityTest.ShadowFirebaseMessaging::class])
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

    /** Play services hand out no push token here: the device's token is a fixed one. */
    @org.robolectric.annotation.Implements(com.google.firebase.messaging.FirebaseMessaging::class)
    class ShadowFirebaseMessaging {
        @org.robolectric.annotation.Implementation
        fun getToken(): com.google.android.gms.tasks.Task<String> = com.google.android.gms.tasks.Tasks.forResult(PUSH_TOKEN)
    }

    private val errors = mutableListOf<Throwable>()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "nl.galrelor.reclamefolderandroid.firebaseinitprovider")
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
        org.robolectric.shadows.ShadowChoreographer.setPaused(false)
        stopKoin()
    }

    // Frames only as the clock moves on: a screen's endless spinner would otherwise keep idle() busy.
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).also { org.robolectric.shadows.ShadowChoreographer.setPaused(true) }.setup().also {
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
        aPushMessageClickOpensItsLink()
        signingInExchangesTheCodeAtTheSignInSetting(controller)
        thePushTokenIsRegistered()
        everyDestinationOpensThroughTheAppsKoin()
    }

    /** Once the app has started with a signed-in user, the device and its push token are on the server. */
    private fun thePushTokenIsRegistered() {
        val deadline = System.currentTimeMillis() + 30_000
        while (server.all("Device").none { it["firebaseNotificationToken"] == PUSH_TOKEN } && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(10)
        }
        assertTrue(server.all("Device").any { it["firebaseNotificationToken"] == PUSH_TOKEN })
    }

    /** A click on a push message that carries a link (here: the shopping lists) opens that link's screen. */
    private fun aPushMessageClickOpensItsLink() {
        val messages = com.onesignal.OneSignal.InAppMessages
        @Suppress("UNCHECKED_CAST")
        val listeners = messages.javaClass.getDeclaredField("messageClickCallback").apply { isAccessible = true }.get(messages)
            as com.onesignal.common.events.EventProducer<com.onesignal.inAppMessages.IInAppMessageClickListener>
        val click = object : com.onesignal.inAppMessages.IInAppMessageClickEvent {
            override val message get() = throw UnsupportedOperationException()
            override val result = object : com.onesignal.inAppMessages.IInAppMessageClickResult {
                override val actionId = "https://www.example.nl/?list_overview=1"
                override val url: String? = null
                override val urlTarget = com.onesignal.inAppMessages.InAppMessageActionUrlType.IN_APP_WEBVIEW
                override val closingMessage = true
            }
        }
        listeners.fire { it.onClick(click) }
        waitFor("Nieuw lijstje maken")
        assertTrue("Nieuw lijstje maken" in allWindowsTexts())
    }

    /** The sign-in redirect's code is exchanged at the sign-in server the settings name, and the user is signed in. */
    private fun signingInExchangesTheCodeAtTheSignInSetting(controller: org.robolectric.android.controller.ActivityController<MainActivity>) {
        val authManager = GlobalContext.get().get<nl.alroren.api.AuthManager>()
        val redirect = oauth.signIn(authManager.getLoginUri().toString(), "user-1")
        controller.newIntent(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(redirect)))
        val deadline = System.currentTimeMillis() + 30_000
        while (!authManager.isLoggedIn.value && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(10)
        }
        assertTrue(authManager.isLoggedIn.value)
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

    /** Each destination of the graph opens through the app's own Koin and composes without an error. */
    private fun everyDestinationOpensThroughTheAppsKoin() {
        val navigator = GlobalContext.get().get<Navigator>() as GraphNavigator
        val controller = GraphNavigator::class.java.getDeclaredField("navController").apply { isAccessible = true }.get(navigator) as NavController
        val failed = mutableListOf<String>()
        for (route in ROUTES) {
            controller.navigate(route)
            repeat(20) { settle(); Thread.sleep(5) }
            if (errors.isNotEmpty() || controller.currentDestination?.route?.let(::head) != head(route)) {
                failed += "$route: $errors"
            }
            errors.clear()
            controller.popBackStack("Home", false)
            settle()
        }
        assertEquals(emptyList<String>(), failed)
    }

    private fun head(route: String) = route.substringBefore('/').substringBefore('?')

    companion object {
        private const val PUSH_TOKEN = "push-token-1"
        private lateinit var oauth: OAuthStandIn
        private lateinit var server: GraphQlStandIn
        private lateinit var events: standin.events.EventsStandIn
        private lateinit var banner: standin.banner.BannerStandIn

        /** The servers start before the app does, and their addresses are the app's settings from its start. */
        @JvmStatic @org.junit.BeforeClass
        fun startServers() {
            oauth = OAuthStandIn()
            server = GraphQlStandIn(oauth::userFor)
            events = standin.events.EventsStandIn()
            banner = standin.banner.BannerStandIn()
            System.setProperty("apolloUrl", server.url)
            System.setProperty("ssoUrl", oauth.baseUrl)
            System.setProperty("eventsUrl", events.url)
            System.setProperty("bannerInfoUrl", banner.bannerInfoUrl)
        }

        @JvmStatic @org.junit.AfterClass
        fun stopServers() {
            listOf("apolloUrl", "ssoUrl", "eventsUrl", "bannerInfoUrl").forEach(System::clearProperty)
            server.stop()
            oauth.stop()
            events.stop()
            banner.stop()
        }

        private val ROUTES = listOf(
            "FolderDetails/version-1?page=0&source=HomeDiscover", "FolderPagesOverview/version-1?sessionId=0c3e5154-7e62-4d67-92d2-f50c06007998",
            "OfferDetails/offer-1?source=HomeDiscover", "LocalFoldersOverview", "LocationSettings?fromFolder=false", "AllFoldersOverview",
            "offerDetailsOverlay/offer-1?offerRef=ref-1", "giveAwayDialog", "webview/https%3A%2F%2Fexample.org", "addTagsToFavoritesDialog/offer-1",
            "OfferOverview", "CategoryOverview", "AisleDetails/retailer-category-1/aisle-1", "FavoriteFoldersOverview", "AddFavoriteFolderDialog",
            "AddFavoriteProductDialog", "ShoppingListOverview", "ShoppingListDetails/1", "AddShoppingListDialog/0",
            "AddProductOrOfferToShoppingListDialog/1", "AddOfferToShoppingListDialog/offer-1?source=HomeDiscover", "AddProductToListDialog/melk",
            "RetailerOverview", "CategoryFoldersOverview", "CategoryDetails/category-1", "RetailerDetails/retailer-1?source=HomeDiscover",
            "RetailerDetailsFromOffer/offer-1", "RetailerLocationOverview/retailer-1", "RetailerDetailsFromDeepLink/bakkerij-brood",
            "LoyaltyCardOverview", "AddLoyaltyCard", "AddLoyaltyCardManually", "BarcodeScannerCamera/retailer-1", "LoyaltyCardDetails/1",
            "profile", "profile-test", "ProductTagOverview/Ontbijt?type=tag&id=tag-1", "SearchOverview", "SearchAisle/aisle-1?categoryId=Brood",
            "SearchCategory/category-1", "SearchAllFolders/Alle", "Menu", "test/auth", "conditions", "privacyStatement", "privacyRights",
            "cookies", "appInformation", "feedback/true", "notificationSettings", "darkModeSettings", "betaOptions", "debugSettings",
            "bundleDetails/bundle-1", "offerDetails/ref-1?id=offer-1", "overview/bakkerij-brood", "weekFilter", "aisleFilter/bakkerij-brood/10",
            "ShoppingListProductOverview/brood",
        )
    }
}
