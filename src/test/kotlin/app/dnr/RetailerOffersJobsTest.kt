package app.dnr

import app.schedule.week.AisleWeekFormatter
import app.schedule.week.WeekBounds
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testing.allWindowsTexts

/** A retailer's offer page (overview/<retailer>) from the app's start, over the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class RetailerOffersJobsTest : testing.AppStartTest() {
    /** "Vanaf volgende week" puts next week in the header and next week's offers in place of this week's. */
    @Test
    fun nextWeeksFilterShowsNextWeeksOffers() {
        start()
        val weeks = GlobalContext.get().get<AisleWeekFormatter>()
        val label = { date: java.time.LocalDate -> weeks.formatWeekLabel(date.get(weeks.weekFields.weekOfWeekBasedYear())) }
        GlobalContext.get().get<Navigator>().navigateTo(Destination.DigitalNativeRetailerOverview("jumbo"))
        waitFor("Halfvolle melk")

        press(label(WeekBounds.today))
        waitFor("Vanaf volgende week")
        press("Vanaf volgende week")
        waitUntil { "Volle yoghurt" in allWindowsTexts() && label(WeekBounds.nextWeekStart) in allWindowsTexts() }
        val texts = allWindowsTexts()
        assertTrue(texts.toString(), "Volle yoghurt" in texts && label(WeekBounds.nextWeekStart) in texts && "Halfvolle melk" !in texts)
        assertTrue(errors.toString(), errors.isEmpty())
    }

}
