/*
 * Shows the week filter sheet with a recording navigator and checks that "Deze week" is offered.
 * It then taps "Vanaf volgende week" and expects a close message carrying next week's number,
 * followed by a back call.
 */
package app.category2

import app.device.ResourceStrings
import app.dnr.WeekFilterViewModel
import app.schedule.week.AisleWeekFormatter
import app.schedule.week.WeekBounds
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.MessageKeys
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.showContent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WeekScreensTest {

    @Test
    fun theWeekFilterShowsBothWeeksAndReportsTheTappedOne() {
        val events = mutableListOf<String>()
        val navigator = object : Navigator by NavigatorDummy {
            // Records key and value together, so the assertion also checks the week number that
            // was sent.
            override fun sendMessage(key: String, value: String) { events += "$key=$value" }
            override fun goBack() { events += "back" }
        }
        val formatter = AisleWeekFormatter(ResourceStrings(RuntimeEnvironment.getApplication()))
        showContent { weekScreen(WeekFilterViewModel(navigator, formatter)) }
        val sheet = sheetTexts()
        assertEquals(true, "Deze week" in sheet.map { it.first })
        sheet.first { it.first == "Vanaf volgende week" }.second()
        // Next week's number under the formatter's own week fields, so the expectation follows the
        // same week rules the formatter applies.
        val nextWeek = WeekBounds.nextWeekStart.get(formatter.weekFields.weekOfWeekBasedYear())
        assertEquals(listOf("${MessageKeys.DnrWeekFilterClosed.key}=$nextWeek", "back"), events)
    }
}
