/*
 * Renders the aisle screen against the test server, waits for its offers to load, then checks
 * which offer titles show and that a tap records one offer-details destination. The navigator
 * passed to startApp appends each destination it receives to opened, which the last assertion
 * compares whole.
 */
package app.aisles

import android.os.Looper
import app.analytics.events.AnalyticsScreen
import app.folder5.OfferId
import app.ui2.AisleScreen
import nl.alroren.navigation.routes.Destination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.clickText
import testing.showContent
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AisleScreenTest : testing.StandInServerTest() {
    /**
     * Filled only by the recording navigator; JUnit makes a new instance per test, so it starts
     * empty each time.
     */
    private val opened = mutableListOf<Destination>()

    @Test
    fun theAisleDetailsShowTheCategorysRetailersWithTheAislesOffers() {
        startApp(testing.recordingNavigator(opened))
        val activity = showContent { AisleScreen("aisle-1", "retailer-category-1") }
        // Polls for up to ten seconds. Each pass runs pending main-looper work and sleeps 10 ms so
        // loading can finish, and the loop ends early once the offer title is on screen.
        val deadline = System.currentTimeMillis() + 10_000
        while ("Volkorenbrood" !in activity.texts() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The category's one retailer with its offer of the aisle; its offer outside the aisle is left out.
        assert("Bakkerij Brood" in activity.texts() && "Krentenbollen" !in activity.texts()) { activity.texts() }
        activity.clickText("Volkorenbrood")
        // A one-element list, so a second navigation from the tap would also fail the test.
        assertEquals(listOf(Destination.OfferDetails(OfferId("201", null), AnalyticsScreen.Aisles)), opened)
    }
}
