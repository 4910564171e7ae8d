/*
 * Checks that AisleWeekFormatter labels a date's Monday-to-Sunday week, with its week number and
 * whether it is selected, and that it keeps aisle lists per retailer key.
 */
package app.schedule.week

import org.robolectric.RuntimeEnvironment
import app.device.ResourceStrings
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AisleWeekFormatterTest {
    private val formatter = AisleWeekFormatter(ResourceStrings(RuntimeEnvironment.getApplication()))

    @Test
    fun buildsMondayToSundayRangeOfTheDate() {
        // Wednesday 6 March 2024 is in ISO week 10.
        val week = formatter.buildWeek(LocalDate.of(2024, 3, 6), selectedWeek = null, selected = true)
        // 6 March 2024 is not today, so it is labelled NEXT_WEEK.
        assertEquals(Week.NEXT_WEEK, week.week)
        assertEquals(10, week.weekNumber)
        // Dots are stripped so the check holds whether or not the locale's short month name
        // carries one.
        assertEquals("4 mrt t/m 10 mrt", week.dates.replace(".", ""))
        assertTrue(week.isSelected)
    }

    @Test
    fun onlyTodayIsThisWeekAndSelectedWeekWins() {
        assertEquals(Week.THIS_WEEK, formatter.buildWeek(WeekBounds.today, null, false).week)
        assertEquals(Week.NEXT_WEEK, formatter.buildWeek(WeekBounds.nextWeekStart, null, false).week)
        // selectedWeek decides over selected: week 10 checked against 11 is not selected even with
        // selected = true, and checked against 10 it is selected with selected = false.
        assertFalse(formatter.buildWeek(LocalDate.of(2024, 3, 6), selectedWeek = 11, selected = true).isSelected)
        assertTrue(formatter.buildWeek(LocalDate.of(2024, 3, 6), selectedWeek = 10, selected = false).isSelected)
    }

    @Test
    fun aislesForUnknownRetailerIsEmptyAndNotStored() {
        // An unknown key gives an empty list until putAisles stores one for it.
        assertEquals(emptyList<Any?>(), formatter.aislesFor("jumbo").value)
        formatter.putAisles("jumbo", listOf("a"))
        assertEquals(listOf("a"), formatter.aislesFor("jumbo").value)
    }
}
