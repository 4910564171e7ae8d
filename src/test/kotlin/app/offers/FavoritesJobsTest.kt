package app.offers

import analytics.AnalyticsEvent
import analytics.AnalyticsListener
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import app.analytics.events.EventRouter
import app.analytics2.FavoritesSync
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

    private fun followed() = runBlocking { koin.get<FavoritesSync>().observeSubscriptions().first() }.map { it.brandCategoryName }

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
