/*
 * Uses the running global Koin graph against a local ContentServer. It stores the server's urls,
 * waits until the api config emits them, then shows the aisle filter sheet for the current ISO
 * week. It picks one aisle and confirms. The test checks that the navigator got the close message
 * and then a back call, in that order, and that the formatter keeps only the picked aisle for the
 * retailer.
 */
package app.category2

import app.config2.AsyncStore
import app.device.ResourceStrings
import app.dnr.OffersViewModel
import app.folder5.Slug
import app.schedule.week.AisleWeekFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.greenfield.server.ContentServer
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.MessageKeys
import nl.alroren.navigation.routes.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.showContent

/** The aisle filter sheet of a retailer's week, with the app's Koin wiring against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class FilterScreensTest {
    private val server = ContentServer()
    /**
     * A getter, so each use reads whatever Koin is running at that moment; tearDown stops it and
     * closes the server after each test.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    @Test
    fun thePickedAislesAreKeptAndReportedWhenTheirOffersAreShown() {
        runBlocking {
            koin.get<AsyncStore>().edit {
                putString("base_url", server.baseUrl)
                putString("view_base_url", "${server.baseUrl}/api/views")
            }
            // Blocks up to 5 s until the config's baseUrls flow emits the new apiBase, so the
            // sheet's requests go to the local server.
            withTimeout(5_000) { koin.get<GreenFieldApiConfig>().baseUrls.first { it.apiBase == server.baseUrl } }
        }
        val events = mutableListOf<String>()
        val navigator = object : Navigator by NavigatorDummy {
            override fun sendMessage(key: String, value: String) { events += key }
            override fun goBack() { events += "back" }
        }
        val formatter = AisleWeekFormatter(ResourceStrings(RuntimeEnvironment.getApplication()))
        // Today's week number in ISO week-based-year terms as a string; a day in ISO week 7 gives
        // "7".
        val week = java.time.LocalDate.now().get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR).toString()
        showContent { FilterSheet("jumbo", week, OffersViewModel("jumbo", week, navigator, koin.get(), formatter)) }
        var sheet = sheetTexts()
        val end = System.currentTimeMillis() + 10_000
        // Each sheetTexts call idles the looper for 2 s. The loop re-reads until "Brood (1)"
        // appears or 10 s pass.
        while ("Brood (1)" !in sheet.map { it.first } && System.currentTimeMillis() < end) sheet = sheetTexts()
        // Before any pick, the confirm button counts all three offers. The message lists the
        // sheet's texts if the button is missing.
        assertEquals(sheet.map { it.first }.toString(), true, "Bekijk 3 aanbiedingen" in sheet.map { it.first })
        sheet.first { it.first == "Brood (1)" }.second()
        // Re-read after the tap because the button's text and click change: one picked aisle gives
        // "Bekijk 1 aanbiedingen".
        sheet = sheetTexts()
        sheet.first { it.first == "Bekijk 1 aanbiedingen" }.second()
        assertEquals(listOf(MessageKeys.DnrAisleFilterClosed.key, "back"), events)
        // Each entry is cast to AisleData, so any other entry type throws and fails the test.
        assertEquals(listOf(Slug("brood")), formatter.aislesFor("jumbo").value.map { (it as app.folder5.AisleData).id })
    }
}
