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
import coil3.asImage
import androidx.compose.ui.semantics.getOrNull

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
    private val images = java.util.Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "nl.galrelor.reclamefolderandroid.firebaseinitprovider")
        GlobalContext.get().setProperty("apolloUrl", server.url)
        GlobalContext.get().setProperty("ssoUrl", oauth.baseUrl)
        // What a screen throws while composing reaches the main thread's handler, not the test.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> errors += e }
        // Every image of the stand-in data loads as a plain 100×140 picture: their hosts are not reached.
        coil3.SingletonImageLoader.setUnsafe(coil3.ImageLoader.Builder(org.robolectric.RuntimeEnvironment.getApplication()).components {
            add(coil3.intercept.Interceptor { chain ->
                images += chain.request.data.toString()
                coil3.request.SuccessResult(android.graphics.Bitmap.createBitmap(100, 140, android.graphics.Bitmap.Config.ARGB_8888).asImage(), chain.request, coil3.decode.DataSource.MEMORY)
            })
        }.build())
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
        server.stop()
        oauth.stop()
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
        homeShowsTheFolderCardsWithTheirCovers()
        theBottomTabsOpenTheirScreens(activity)
        aDeepLinkOpensItsScreen(controller)
        aFolderPageOpensItsOffersAndAsksBeforeALink(activity)
        everyDestinationOpensThroughTheAppsKoin()
    }

    /** Home's folders are the first commit's cards: the cover image, the title, and a description for screen readers. */
    private fun homeShowsTheFolderCardsWithTheirCovers() {
        assertTrue(node("Folder, Bakkerij Brood") != null)
        assertTrue(images.toString(), "https://images.example/edition-1.jpg" in images)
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

    /**
     * A folder from Home: its first spread shows the offer and link of the page over the page image.
     * A tap on the offer opens it; a tap on the link asks first and opens it only when allowed; a
     * pinch zooms the spread; the forward arrow turns to the next spread, and past the last spread
     * comes the end page.
     */
    private fun aFolderPageOpensItsOffersAndAsksBeforeALink(activity: androidx.activity.ComponentActivity) {
        activity.clickText("Home")
        waitFor("Bakkerij Brood")
        press("Bakkerij Brood")
        waitForNode("Aanbieding, Volkorenbrood")
        assertEquals("1 / 3", allWindowsTexts().first { it.endsWith(" / 3") })

        // The offer of the page opens.
        click(node("Aanbieding, Volkorenbrood")!!)
        waitFor("Vers gebakken")
        assertTrue("Vers gebakken" in allWindowsTexts())
        navigator().goBack()
        waitForNode("Link")

        // The link asks first instead of opening; once the user has agreed (what the dialog's "Openen" stores), links open at once.
        val app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        click(node("Link")!!)
        repeat(20) { settle(); Thread.sleep(5) }
        assertEquals(null, app.nextStartedActivity)
        kotlinx.coroutines.runBlocking { GlobalContext.get().get<app.config2.AsyncStore>().edit { putBoolean("open_link_assent", true) } }
        click(node("Link")!!)
        val deadline = System.currentTimeMillis() + 10_000
        var opened: android.content.Intent? = null
        while (opened == null && System.currentTimeMillis() < deadline) { settle(); opened = app.nextStartedActivity }
        assertEquals("https://example.nl/link?url=x", opened?.dataString)

        // A pinch zooms the spread: the page is drawn larger, and the pager stops turning pages on a swipe while it is zoomed.
        assertTrue(androidx.compose.ui.semantics.SemanticsActions.ScrollBy in pager().config)
        pinch(activity, node("Aanbieding, Volkorenbrood")!!.boundsInRoot.center)
        assertTrue(androidx.compose.ui.semantics.SemanticsActions.ScrollBy !in pager().config)
        navigator().goBack()
        val deadline2 = System.currentTimeMillis() + 10_000
        while (node("Aanbieding, Volkorenbrood") != null && System.currentTimeMillis() < deadline2) settle()
        press("Bakkerij Brood")
        waitForNode("Aanbieding, Volkorenbrood")

        // The forward arrow (at the right edge) turns to the second spread; a swipe on shows the end page.
        val next = node("Volgende pagina")!!
        assertTrue(next.boundsInRoot.center.x > activity.window.decorView.width / 2)
        click(next)
        waitFor("2 / 3")
        assertTrue("2 / 3" in allWindowsTexts())
        pager().config[androidx.compose.ui.semantics.SemanticsActions.ScrollBy].action!!.invoke(activity.window.decorView.width.toFloat(), 0f)
        waitFor("Einde van de folder")
        assertTrue(allWindowsTexts().toString(), "Einde van de folder" in allWindowsTexts())
        navigator().goBack()
        settle()
    }

    private fun navigator() = GlobalContext.get().get<Navigator>()

    private fun pager() = testing.allWindowsSemanticsNodes().first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.TestTag) == "view_pager" }

    private fun node(description: String) = testing.allWindowsSemanticsNodes().firstOrNull { n ->
        n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription)?.contains(description) == true
    }

    private fun waitForNode(description: String) {
        val deadline = System.currentTimeMillis() + 30_000
        while (node(description) == null && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(10)
        }
    }

    private fun click(node: androidx.compose.ui.semantics.SemanticsNode) {
        node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Two fingers that start 40 px apart around [center] and move 80 px apart. */
    private fun pinch(activity: androidx.activity.ComponentActivity, center: androidx.compose.ui.geometry.Offset) {
        val view = activity.window.decorView
        val start = android.os.SystemClock.uptimeMillis()
        fun event(action: Int, time: Long, spread: Float): android.view.MotionEvent {
            val props = Array(2) { i -> android.view.MotionEvent.PointerProperties().apply { id = i; toolType = android.view.MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(2) { i -> android.view.MotionEvent.PointerCoords().apply { x = center.x + (if (i == 0) -spread else spread); y = center.y; pressure = 1f; size = 1f } }
            return android.view.MotionEvent.obtain(start, time, action, 2, props, coords, 0, 0, 1f, 1f, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0)
        }
        val down = android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, center.x - 20f, center.y, 0)
        view.dispatchTouchEvent(down)
        view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_POINTER_DOWN or (1 shl android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), start + 10, 20f))
        for (step in 1..10) {
            view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_MOVE, start + 10 + step * 16L, 20f + step * 2f))
            settle()
        }
        view.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_POINTER_UP or (1 shl android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), start + 200, 40f))
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 210, android.view.MotionEvent.ACTION_UP, center.x - 40f, center.y, 0))
        settle()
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

    private companion object {
        val ROUTES = listOf(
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
