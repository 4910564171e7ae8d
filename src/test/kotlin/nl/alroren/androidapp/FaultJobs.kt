/*
 * Drives the running app through Compose semantics across all windows. Nodes are found by text,
 * content description, test tag or their SetText action. Their OnClick and SetText actions are
 * fired directly, and each step settles and polls for up to 30 s until a condition holds. run
 * plays the jobs in a fixed order, each ending back on Home, and some reach screens by a route on
 * the navigator's private NavController. The errors list is filled outside this class and must be
 * empty at the end. aGiveawayRuns has to run before the app starts.
 */
package nl.alroren.androidapp

import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.navigation.NavController
import app.analytics2.FavoritesSync
import app.config2.AsyncStore
import app.listcontext.ShoppingListRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import testing.allWindowsSemanticsNodes
import testing.allWindowsTexts
import testing.settle

/**
 * Jobs that once failed, each run once in the app that MainActivityTest started, from Home:
 * a new list, a search (a word, no match, a text with "/" put on that list, no query), the menu's
 * colours, a tag followed from an offer and the give-away sign-up.
 */
internal class FaultJobs(private val errors: MutableList<Throwable>) {
    /**
     * It is read again on each use: the Koin Navigator is cast to GraphNavigator and its private
     * navController field is read by reflection.
     */
    private val controller: NavController
        get() = GraphNavigator::class.java.getDeclaredField("navController").apply { isAccessible = true }
            .get(GlobalContext.get().get<Navigator>()) as NavController

    /**
     * The order matters: the search job puts an item on the "Weekend" list, which only the first
     * job creates.
     */
    fun run() {
        aNewListShowsOnTheListsTab()
        aSearchWordShowsItsResults()
        theMenuEntriesAreReadable()
        aTagIsAddedToTheFavouritesFromAnOffer()
        aValidGiveawayEmailIsStored()
        // Errors gathered outside the jobs are checked once all jobs have passed.
        assertEquals(emptyList<Throwable>(), errors)
    }

    private fun aNewListShowsOnTheListsTab() {
        press("Lijstjes")
        // waitFor does not fail on timeout; the press or assertion after it fails instead.
        waitFor { "Nieuw lijstje maken" in allWindowsTexts() }
        press("Nieuw lijstje maken")
        waitFor { "Lijstje toevoegen" in allWindowsTexts() }
        // field() gives the last editable node that is not the search field, here the new list's
        // name.
        type(field()!!, "Weekend")
        press("Lijstje toevoegen")
        // The test waits for both the new name and the closed dialog, so it does not stop on the
        // dialog's own echo of the name.
        waitFor { "Weekend" in allWindowsTexts() && "Lijstje toevoegen" !in allWindowsTexts() }
        assertTrue(allWindowsTexts().toString(), "Weekend" in allWindowsTexts())
        home()
    }

    private fun aSearchWordShowsItsResults() {
        type(searchField(), "brood")
        waitFor { "Folders (1)" in allWindowsTexts() }
        assertTrue(allWindowsTexts().toString(), allWindowsTexts().containsAll(listOf("Folders (1)", "Bakkerij Brood", "Aanbiedingen (1)")))

        type(searchField(), "xyzzy")
        // The no-result text is matched with its trailing newline, as the screen holds it.
        waitFor { "Geen resultaten gevonden\n" in allWindowsTexts() }
        assertTrue(allWindowsTexts().toString(), "Geen resultaten gevonden\n" in allWindowsTexts() && "Bakkerij Brood" !in allWindowsTexts())

        // The typed text goes on a list even with a "/" in it.
        type(searchField(), "1/2 liter melk")
        waitFor { "1/2 liter melk" in allWindowsTexts() }
        press("Zet op je lijstje")
        waitFor { "Weekend" in allWindowsTexts() }
        press("Weekend")
        // The item is checked in the repository, not on screen, so its stored name must keep the
        // "/".
        waitFor { "1/2 liter melk" in runBlocking { GlobalContext.get().get<ShoppingListRepository>().observeItemNames().first() } }
        assertTrue("1/2 liter melk" in runBlocking { GlobalContext.get().get<ShoppingListRepository>().observeItemNames().first() })

        // No query shows Home again.
        type(searchField(), "")
        // An empty query must bring Home back and remove the search results' list button.
        waitFor { "Alle folders" in allWindowsTexts() }
        assertTrue(allWindowsTexts().toString(), "Alle folders" in allWindowsTexts() && "Zet op je lijstje" !in allWindowsTexts())
    }

    private fun theMenuEntriesAreReadable() {
        press("Lijstjes")
        // description() matches a whole content-description entry, so the description "Menu" is
        // needed exactly.
        waitFor { node { it.description("Menu") } != null }
        click(node { it.description("Menu") }!!)
        waitFor { node { it.description("Voorwaarden") } != null }
        val entry = node { it.description("Voorwaarden") }!!.layoutInfo
        val textColors = textColorsIn(entry)
        assertTrue(textColors.isNotEmpty())
        // If no background is found, backgroundOf gives null, which never equals a colour.
        textColors.forEach { assertNotEquals(backgroundOf(entry), it) }
        home()
    }

    private fun aTagIsAddedToTheFavouritesFromAnOffer() {
        // The offer is opened by its route, with offer id 201 and the source query.
        controller.navigate("OfferDetails/201?source=HomeDiscover")
        waitFor { node { it.tag("heart_icon_toggle_button") } != null }
        click(node { it.tag("heart_icon_toggle_button") }!!)
        waitFor { node { it.tag("offer_bottom_sheet_switch") } != null }
        assertTrue(allWindowsTexts().toString(), "Ontbijt" in allWindowsTexts())
        click(node { it.tag("offer_bottom_sheet_switch") }!!)
        // This gives the brand-category names of the current subscriptions, read fresh on each
        // call.
        fun followed() = runBlocking { GlobalContext.get().get<FavoritesSync>().observeSubscriptions().first() }.map { it.brandCategoryName }
        waitFor { "Ontbijt" in followed() }
        // Exactly one entry: the switch added the tag once.
        assertEquals(listOf("Ontbijt"), followed())
        home()
    }

    private fun aValidGiveawayEmailIsStored() {
        // Home's give-away button holds its click below semantics that it clears, so the sheet is opened by its route.
        controller.navigate("giveAwayDialog")
        waitFor { "Doe mee" in allWindowsTexts() }
        type(field()!!, "jan@voorbeeld.nl")
        // The first toggleable node on screen is ticked before sending.
        click(node { SemanticsProperties.ToggleableState in it.config }!!)
        press("Doe mee")
        waitFor { "Bedankt" in allWindowsTexts() }
        // The address must be stored under "giveaway_email" once the thanks text shows.
        assertEquals("jan@voorbeeld.nl", runBlocking { GlobalContext.get().get<AsyncStore>().loadString("giveaway_email") })
        home()
    }

    private fun home() {
        // With inclusive false, Home itself stays on the stack.
        controller.popBackStack("Home", false)
        waitFor { "Alle folders" in allWindowsTexts() }
    }

    /** The colour of the nearest background at or above [info]. */
    private fun backgroundOf(info: LayoutInfo): Color? = generateSequence(info) { it.parentInfo }.firstNotNullOfOrNull { layout ->
        layout.getModifierInfo().map { it.modifier }.firstOrNull { it.javaClass.simpleName == "BackgroundElement" }
            ?.let { Color(it.javaClass.getDeclaredField("color").apply { isAccessible = true }.getLong(it).toULong()) }
    }

    /** The colours of the texts drawn at or below [info] (Compose keeps a layout node's children internal). */
    @Suppress("UNCHECKED_CAST")
    private fun textColorsIn(info: LayoutInfo): List<Color> {
        // Text modifiers are recognised by their class's simple name, and their private style
        // field is read by reflection.
        val own = info.getModifierInfo().map { it.modifier }.filter { it.javaClass.simpleName == "TextStringSimpleElement" }
            .map { (it.javaClass.getDeclaredField("style").apply { isAccessible = true }.get(it) as TextStyle).color }
        // The child list is reached through the first public no-argument method whose name starts
        // with getChildren; the own colours come before the children's, depth first.
        val children = info.javaClass.methods.first { it.name.startsWith("getChildren") && it.parameterCount == 0 }.invoke(info) as List<LayoutInfo>
        return own + children.flatMap(::textColorsIn)
    }

    /**
     * The first match in allWindowsSemanticsNodes order is returned, or null if none.
     */
    private fun node(predicate: (SemanticsNode) -> Boolean): SemanticsNode? = allWindowsSemanticsNodes().firstOrNull(predicate)

    private fun SemanticsNode.description(text: String) = config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    private fun SemanticsNode.tag(tag: String) = config.getOrNull(SemanticsProperties.TestTag) == tag

    /**
     * The search is recursive, so a field whose hint text sits in a child still counts.
     */
    private fun SemanticsNode.shows(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || children.any { it.shows(text) }

    /** A text field other than the search field. */
    private fun field(): SemanticsNode? = allWindowsSemanticsNodes().lastOrNull { SemanticsActions.SetText in it.config && !it.shows(SEARCH_HINT) }

    /**
     * The hint goes once text is typed, so the field's semantics id is kept after the first
     * lookup.
     */
    private var searchFieldId: Int? = null

    /** Home's search field, found by its hint while it is empty. */
    private fun searchField(): SemanticsNode = allWindowsSemanticsNodes().first {
        // Before any lookup the hint decides; after that only the stored id does. For example,
        // after "brood" is typed the field no longer shows the hint but still matches by id.
        SemanticsActions.SetText in it.config && (it.id == searchFieldId || searchFieldId == null && it.shows(SEARCH_HINT))
    }.also { searchFieldId = it.id }

    /**
     * SetText replaces the whole text, so "" clears the field.
     */
    private fun type(field: SemanticsNode, text: String) {
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    private fun click(node: SemanticsNode) {
        // config[...] throws if the node has no OnClick action.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /**
     * This needs an exact text match on a node; the !! fails if none is on screen.
     */
    private fun press(text: String) = click(node { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }!!)

    /**
     * The condition is checked before each settle; on timeout the method returns without failing.
     */
    private fun waitFor(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!until() && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(10)
        }
    }

    companion object {
        /**
         * Both field() and searchField() identify the search field by this hint.
         */
        private const val SEARCH_HINT = "Zoek folders en aanbiedingen"

        /** A give-away campaign runs (the remote config that the start reads); called before the app starts. */
        fun aGiveawayRuns() {
            // Only defaults are set, so the remote config serves these values without a fetch.
            val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
                "giveaway_enabled" to "true",
                "giveaway_onesignal_tag" to "winactie_test",
                "giveaway_startdate" to "2020-01-01T00:00:00Z",
                "giveaway_enddate" to "2099-01-01T00:00:00Z",
                "giveaway_retailer_header" to "Voorbeeldwinkel",
                "giveaway_signin_html" to "Win een mand vol boodschappen",
                "giveaway_signin_conditions_html" to "Ik ga akkoord",
                "giveaway_confirmation_html" to "Bedankt",
                "giveaway_confirmation_conditions_html" to "Voorwaarden",
            ))
            // The main looper is idled between checks so work posted to it can run, and the
            // defaults are in place before the app reads them.
            while (!defaults.isComplete) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        }
    }
}
