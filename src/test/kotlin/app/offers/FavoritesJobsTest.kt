package app.offers

import analytics.AnalyticsEvent
import analytics.AnalyticsListener
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import app.analytics.events.EventRouter
import app.analytics2.FavoritesSync
import app.folder5.SubscriptionType
import nl.alroren.navigation.routes.Navigator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testing.allWindowsSemanticsNodes
import testing.allWindowsTexts
import testing.settle

/** Favourites as the started app keeps them: a tag followed from the search results. */
@RunWith(RobolectricTestRunner::class)
class FavoritesJobsTest : testing.AppStartTest() {
    private val koin get() = GlobalContext.get()

    /** Types [text] into Home's search field, found by its hint. */
    private fun searchFor(text: String) {
        fun SemanticsNode.shows(hint: String): Boolean =
            config.getOrNull(SemanticsProperties.Text)?.any { it.text == hint } == true || children.any { it.shows(hint) }
        allWindowsSemanticsNodes().first { SemanticsActions.SetText in it.config && it.shows("Zoek folders en aanbiedingen") }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** The route the app's navigation shows. */
    private fun route(): String? = (nl.alroren.androidapp.navigation.GraphNavigator::class.java.getDeclaredField("navController")
        .apply { isAccessible = true }.get(koin.get<Navigator>()) as androidx.navigation.NavController).currentDestination?.route

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Picks the tab of the favourites tab strip that shows [text]. */
    private fun pressTab(text: String) {
        allWindowsSemanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "TABS_VIEW" }.all()
            .first { tab -> SemanticsActions.OnClick in tab.config && tab.all().any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun followed() = runBlocking { koin.get<FavoritesSync>().observeSubscriptions().first() }.map { it.brandCategoryName }

    /** The offers tab of the favourites shows each followed brand with its current offers; a tap opens the offer. */
    @Test
    fun theFavouritesTabShowsTheOffersOfTheFollowedBrands() {
        start()
        runBlocking { koin.get<FavoritesSync>().addSubscription("brand-1", "Merk Een", SubscriptionType.BRAND) }
        press("Favorieten")
        waitFor("Jouw favoriete folders")
        pressTab("Aanbiedingen")
        waitFor("Volkorenbrood")
        assertTrue(allWindowsTexts().toString(), allWindowsTexts().containsAll(listOf("Jouw favoriete aanbiedingen", "#Merk Een", "Volkorenbrood")))

        press("Volkorenbrood")
        waitUntil { route()?.startsWith("OfferDetails") == true }
        assertTrue(route(), route()?.startsWith("OfferDetails") == true)
        assertEquals(emptyList<Throwable>(), errors)
    }

    /**
     * The offers tab shows a followed category's current offer, found by the category's name in other case, and not its
     * ended one; the run searches the category's offers once.
     */
    @Test
    fun theFavouritesTabShowsTheCurrentOffersOfAFollowedCategoryAndSearchesThemOnce() {
        start()
        runBlocking { koin.get<FavoritesSync>().addSubscription("category-1", "Brood", SubscriptionType.CATEGORY) }
        val sent = server.operations.size
        press("Favorieten")
        waitFor("Jouw favoriete folders")
        pressTab("Aanbiedingen")
        waitFor("Volkorenbrood")
        repeat(200) { settle(); Thread.sleep(10) }
        assertTrue(allWindowsTexts().toString(), allWindowsTexts().containsAll(listOf("#Brood", "Volkorenbrood")) && "Krentenbollen" !in allWindowsTexts())
        // One search by brand, then one by category.
        assertEquals(2, server.operations.drop(sent).count { it == "OffersSearch" })
        assertEquals(emptyList<Throwable>(), errors)
    }

    /**
     * Signed in (with the device's push token, as a phone has one), a brand followed on the offers tab searches each followed
     * label once more; the sync that sends it and marks it sent searches nothing again.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = [nl.alroren.androidapp.MainActivityTest.ShadowFirebaseMessaging::class])
    fun aBrandFollowedWhileSignedInSearchesTheFollowedLabelsOnce() {
        start()
        val auth = koin.get<nl.alroren.api.AuthManager>()
        val callback = android.net.Uri.parse(oauth.signIn(auth.getLoginUri(), "user-1"))
        auth.authCodeGrantCallback(callback.getQueryParameter("code")!!, callback.getQueryParameter("state")!!)
        waitUntil { auth.isLoggedIn.value }
        val sync = koin.get<FavoritesSync>()
        // The favourites of user-1 on the server (Merk Een, the category Brood) come in with a sync.
        sync.startSync()
        waitUntil { followed().size == 2 }
        press("Favorieten")
        waitFor("Jouw favoriete folders")
        pressTab("Aanbiedingen")
        waitFor("#Merk Een")
        repeat(100) { settle(); Thread.sleep(10) }
        val sent = server.operations.size
        runBlocking { sync.addSubscription("brand-2", "Merk Twee", SubscriptionType.BRAND) }
        // Sent and, once the server has it, marked sent.
        waitUntil { runBlocking { sync.observeSubscriptions().first() }.all { it.status == app.folder5.SyncState.IN_SYNC } && followed().size == 3 }
        repeat(100) { settle(); Thread.sleep(10) }
        // Merk Een and Merk Twee by brand, Brood by brand and then by category.
        assertEquals(4, server.operations.drop(sent).count { it == "OffersSearch" })
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** A tag of Home's search results is followed (and tracked) with a snack bar; tapped again it is unfollowed. */
    @Test
    fun aTagFollowedFromTheSearchResultsShowsItsMessageAndATapAgainUnfollowsIt() {
        start()
        val tracked = mutableListOf<Pair<AnalyticsEvent, Map<AnalyticsParam, Any?>>>()
        (koin.get<EventRouter>() as AnalyticsTracker).targets += object : AnalyticsListener {
            override fun onEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) { tracked += event to params }
        }
        searchFor("ontbijt")
        waitFor("Ontbijtgranen")
        assertTrue(allWindowsTexts().toString(), "Alle folders" !in allWindowsTexts())

        press("Ontbijt")
        waitFor("Toegevoegd aan favorieten")
        assertEquals(listOf("Ontbijt"), followed())
        assertEquals(listOf("Ontbijt"), tracked.filter { it.first == AnalyticsEvent.TAG_ADDED_TO_FAVORITES }.map { it.second[AnalyticsParam.TAG_NAME] })

        waitUntil { "Toegevoegd aan favorieten" !in allWindowsTexts() }
        press("Ontbijt")
        waitFor("Verwijderd uit favorieten")
        assertEquals(emptyList<String>(), followed())
        assertEquals(1, tracked.count { it.first == AnalyticsEvent.TAG_ADDED_TO_FAVORITES })
        assertEquals(emptyList<Throwable>(), errors)
    }
}
