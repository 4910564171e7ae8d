package nl.alroren.androidapp

import androidx.compose.ui.semantics.getOrNull
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testing.allWindowsTexts
import testing.settle

/** The folder reader's jobs from the app's start, over the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class FolderJobsTest : testing.AppStartTest() {
    private val images = java.util.Collections.synchronizedList(mutableListOf<String>())

    /** Every image loads as a plain 100×140 picture; the addresses asked for are kept. */
    @Before
    fun plainImages() = testing.plainImages(100, 140, images)

    /** No assent to leave the app given yet: the app's store outlives an earlier test's start. */
    @Before
    fun noLinkAssentYet() = kotlinx.coroutines.runBlocking { GlobalContext.get().get<app.config2.AsyncStore>().remove("open_link_assent") }

    @Test
    fun aFolderPageOpensItsOffersAsksBeforeALinkZoomsAndEnds() {
        val activity = start().get()
        aFolderPageOpensItsOffersAndAsksBeforeALink(activity)
        assertEquals(emptyList<Throwable>(), errors)
    }

    /**
     * Home and the folder lists (all folders; nearby, for a saved postal code) draw the first
     * commit's folder list and cards: each card with its cover image and its description.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h2400dp")
    fun homeAndTheFolderListsShowTheFolderCardsWithTheirCovers() {
        start()
        homeShowsTheFolderCardsWithTheirCovers()

        images.clear()
        navigator().navigateTo(nl.alroren.navigation.routes.Destination.AllFoldersOverview)
        waitForNode("Folder, Bouwmarkt Hamer")
        assertTrue(testing.allWindowsTexts().toString(), node("Folder, Tuincentrum Groen") != null)
        assertTrue(images.toString(), images.any { it.endsWith("/images/edition-2.jpg") })

        // Nearby, from the all-folders list (Home, back on screen, would ask for its covers again).
        kotlinx.coroutines.runBlocking { GlobalContext.get().get<location.LocationRepository>().findByPostalCode("3511ED", 5000) }
        images.clear()
        navigator().navigateTo(nl.alroren.navigation.routes.Destination.LocalFoldersOverview)
        waitUntil { "In de buurt" in testing.allWindowsTexts() && images.any { it.endsWith("/images/edition-1.jpg") } }
        assertTrue(images.toString(), images.any { it.endsWith("/images/edition-1.jpg") })
        assertTrue(node("Folder, Bakkerij Brood") != null)
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** Home's "Alle folders" lies below the search bar, where a finger's tap reaches it and opens all folders. */
    @Test
    fun homesAllFoldersLinkBelowTheSearchBarOpensAllFolders() {
        start()
        val search = testing.allWindowsSemanticsNodes().first { androidx.compose.ui.semantics.SemanticsActions.SetText in it.config }.boundsInWindow
        val link = testing.allWindowsSemanticsNodes().first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { t -> t.text == "Alle folders" } == true }.boundsInWindow
        assertTrue("$link under $search", link.top >= search.bottom)
        tap("Alle folders")
        waitUntil { navController().currentDestination?.route == "AllFoldersOverview" }
        assertEquals("AllFoldersOverview", navController().currentDestination?.route)
    }

    /** Nearby, for a saved postal code: the radius chips lie above the folder list, where a finger's tap on one changes the radius. */
    @Test
    fun theNearbyRadiusChipChangesTheRadius() {
        start()
        kotlinx.coroutines.runBlocking { GlobalContext.get().get<location.LocationRepository>().findByPostalCode("3511ED", 5000) }
        navigator().navigateTo(nl.alroren.navigation.routes.Destination.LocalFoldersOverview)
        waitUntil { "In de buurt" in allWindowsTexts() && "10km" in allWindowsTexts() }
        val models = navController().currentBackStackEntry!!.viewModelStore.let { store -> store.keys().map { store[it] } }
        val nearby = models.filterIsInstance<app.folder4.NearbyFoldersViewModel>().single()
        tap("10km")
        waitUntil { nearby.radius.value == 10000 }
        assertEquals(10000, nearby.radius.value)
        assertEquals("LocalFoldersOverview", navController().currentDestination?.route)
        // The saved postal code outlives the test in the app's store: later tests start without one.
        kotlinx.coroutines.runBlocking { GlobalContext.get().get<location.LocationRepository>().removeLocation() }
    }

    /** The offer screen's website button asks before it leaves the app, as a folder page's link does; allowed, the link opens. */
    @Test
    fun anOfferLinkAsksBeforeItOpens() {
        start()
        navigator().navigateTo(nl.alroren.navigation.routes.Destination.OfferDetails(app.folder5.OfferId("203", null), app.analytics.events.AnalyticsScreen.Offers))
        waitFor("Naar website")
        val app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        press("Naar website")
        waitFor("Externe link")
        assertEquals(null, app.nextStartedActivity)
        press("Openen")
        var opened: android.content.Intent? = null
        waitUntil { opened = opened ?: app.nextStartedActivity; opened != null }
        assertEquals("https://example.nl/tuinslang", opened?.dataString)
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** With the giveaway off (an earlier test of this JVM may have started one in the shared remote config), Home has no Winactie button. */
    @Test
    fun homeHasNoGiveawayButtonWhileTheGiveawayIsOff() {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("giveaway_enabled" to false))
        start()
        assertEquals(null, node("Winactie"))
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** The pages overview's page 3 opens the folder at page 3 (the second spread, with its offer), not at the end page. */
    @Test
    fun thePagesOverviewsPageThreeOpensFolderPageThree() {
        start()
        press("Bakkerij Brood")
        waitForNode("Aanbieding, Volkorenbrood")
        navigator().navigateTo(nl.alroren.navigation.routes.Destination.FolderPagesOverview(app.folder5.VersionId("101"), java.util.UUID.randomUUID()))
        waitFor("3")
        press("3")
        waitUntil { node("Aanbieding") != null && node("Volkorenbrood") == null }
        assertTrue(allWindowsTexts().toString(), node("Aanbieding") != null && node("Volkorenbrood") == null && "Einde van de folder" !in allWindowsTexts())
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** On a phone, page 1 of a two-page spread keeps to its half (its offer, link and page reference clear of page 2), and its offer opens. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    fun pageOnesOfferOnATwoPageSpreadOpens() {
        start()
        press("Bakkerij Brood")
        waitForNode("Aanbieding, Volkorenbrood")
        // The folder screen has come in and its spread has loaded.
        repeat(50) { settle(); Thread.sleep(5) }
        val half = pager().boundsInRoot.center.x
        listOf("Aanbieding, Volkorenbrood", "Link", "Naar pagina 2").forEach { assertTrue(it, node(it)!!.boundsInRoot.right <= half + 1) }
        click(node("Aanbieding, Volkorenbrood")!!)
        waitFor("Vers gebakken")
        assertTrue(allWindowsTexts().toString(), "Vers gebakken" in allWindowsTexts())
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** A folder opened after the session's first upload is kept with its session and goes out with the next upload, when the app is back. */
    @Test
    fun aFolderOpenEventReachesTheEventsServerAfterTheSessionStartUpload() {
        events.envelopes.clear()
        val app = start()
        waitUntil { "session-start" in postedEvents() }
        press("Bakkerij Brood")
        waitForNode("Aanbieding, Volkorenbrood")
        app.pause().stop()
        settle()
        app.start().resume()
        waitUntil { "folder-open" in postedEvents() }
        assertTrue(postedEvents().toString(), "folder-open" in postedEvents())
    }

    /** The types of the events posted to the events stand-in, oldest first. */
    private fun postedEvents() = events.envelopes.flatMap { envelope ->
        envelope.getValue("events").let { it as kotlinx.serialization.json.JsonArray }.map { (it as kotlinx.serialization.json.JsonObject).getValue("type").toString().trim('"') }
    }

    /** Home's folders are the first commit's cards: the cover image, the title, and a description for screen readers. */
    private fun homeShowsTheFolderCardsWithTheirCovers() {
        waitUntil { images.any { it.endsWith("/images/edition-1.jpg") } }
        assertTrue(testing.allWindowsTexts().toString(), node("Folder, Bakkerij Brood") != null)
        assertTrue(images.toString(), images.any { it.endsWith("/images/edition-1.jpg") })
    }

    /**
     * A folder from Home: its first spread shows the offer and link of the page over the page image.
     * A tap on the offer opens it, and a tap on its image the image overlay; a tap on the link asks first and opens it only when allowed; a
     * pinch zooms the spread; the forward arrow turns to the next spread, and past the last spread
     * to the end page.
     */
    private fun aFolderPageOpensItsOffersAndAsksBeforeALink(activity: androidx.activity.ComponentActivity) {
        waitFor("Bakkerij Brood")
        press("Bakkerij Brood")
        waitForNode("Aanbieding, Volkorenbrood")
        assertEquals("1 / 2", allWindowsTexts().first { it.endsWith(" / 2") })

        // The offer of the page opens.
        click(node("Aanbieding, Volkorenbrood")!!)
        waitFor("Vers gebakken")
        assertTrue("Vers gebakken" in allWindowsTexts())
        // A tap on the offer's image opens the overlay with the image that zooms (OfferImageSheetTest); its close button leaves it.
        images.clear()
        click(testing.allWindowsSemanticsNodes().first { androidx.compose.ui.semantics.SemanticsActions.OnClick in it.config && it.boundsInRoot.height > 200f })
        waitForNode("Sluiten")
        waitUntil { images.any { it.endsWith("/images/offer-1.jpg") } }
        click(node("Sluiten")!!)
        waitUntil { node("Sluiten") == null }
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

        // The forward arrow (at the right edge) turns to the second spread, and from the last spread to the end page.
        val next = node("Volgende pagina")!!
        assertTrue(next.boundsInRoot.center.x > activity.window.decorView.width / 2)
        click(next)
        waitFor("2 / 2")
        assertTrue("2 / 2" in allWindowsTexts())
        click(node("Volgende pagina")!!)
        waitFor("Einde van de folder")
        assertTrue(allWindowsTexts().toString(), "Einde van de folder" in allWindowsTexts())
        navigator().goBack()
        settle()
    }

    private fun navigator() = GlobalContext.get().get<Navigator>()

    private fun navController() = nl.alroren.androidapp.navigation.GraphNavigator::class.java.getDeclaredField("navController")
        .apply { isAccessible = true }.get(navigator()) as androidx.navigation.NavController

    private fun pager() = testing.allWindowsSemanticsNodes().first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.TestTag) == "view_pager" }

    private fun node(description: String) = testing.allWindowsSemanticsNodes().firstOrNull { n ->
        n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription)?.any { it.startsWith(description) } == true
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

}
