package feedback

import androidx.navigation.NavController
import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.api.AuthManager
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testing.allWindowsTexts

/** The feedback form as the started app shows it: from Home, its complaint information, and what it sends. */
@RunWith(RobolectricTestRunner::class)
class FeedbackJobsTest : testing.AppStartTest() {
    private fun navController() = GraphNavigator::class.java.getDeclaredField("navController").apply { isAccessible = true }
        .get(GlobalContext.get().get<Navigator>()) as NavController

    /** Signs [user] in through the app's AuthManager, at the sign-in stand-in the settings name. */
    private fun signIn(user: String) {
        val auth = GlobalContext.get().get<AuthManager>()
        val callback = android.net.Uri.parse(oauth.signIn(auth.getLoginUri(), user))
        auth.authCodeGrantCallback(callback.getQueryParameter("code")!!, callback.getQueryParameter("state")!!)
        waitUntil { auth.isLoggedIn.value }
    }

    /**
     * A finger's swipe upwards at the form's left edge, from near the bottom bar to near the top bar; then the fling
     * runs out (a tap while the form still scrolls only stops it, as on a device).
     */
    private fun swipeUp(view: android.view.View) {
        val time = android.os.SystemClock.uptimeMillis()
        val heights = listOf(0.8f, 0.65f, 0.5f, 0.35f, 0.2f)
        heights.forEachIndexed { i, part ->
            val action = when (i) { 0 -> android.view.MotionEvent.ACTION_DOWN; heights.lastIndex -> android.view.MotionEvent.ACTION_UP; else -> android.view.MotionEvent.ACTION_MOVE }
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 16L, action, 8f, view.height * part, 0))
            testing.settle()
        }
        repeat(20) { testing.settle() }
    }

    private fun openFeedback() {
        GlobalContext.get().get<Navigator>().navigateTo(Destination.Feedback())
        waitFor("Waar gaat je bericht over?")
    }

    @Test
    fun homesFeedbackOpensTheFeedbackScreen() {
        start()
        press("Feedback")
        waitFor("Waar gaat je bericht over?")
        assertEquals("feedback/{openFeedbackForm}", navController().currentDestination?.route)
        assertTrue(allWindowsTexts().containsAll(listOf("Vraag", "Klacht", "Feedback")))
    }

    @Test
    fun theFeedbackFormShowsTheComplaintInformation() {
        start()
        openFeedback()
        press("Klacht")
        waitFor("Een klacht over een winkel of product?")
        assertTrue("Wij zijn niet de winkel zelf. Neem voor een klacht over een aankoop, een bestelling of een aanbieding contact op met de winkel." in allWindowsTexts())
    }

    @Test
    fun aFilledFormLosesItsFieldErrorsAndSendsTheChosenType() {
        val activity = start().get()
        // The API sends a mutation only for a signed-in user.
        signIn("user-1")
        openFeedback()
        press("Klacht")
        waitFor("Versturen")
        press("Versturen")
        assertEquals(2, allWindowsTexts().count { it == "Vul dit veld in" })

        type(0, "Jan")
        type(1, "jan@example.org")
        type(2, "Mijn bestelling kwam niet aan")
        assertEquals(0, allWindowsTexts().count { it == "Vul dit veld in" })
        // The form scrolls: swipes bring "Versturen" out from under the bottom bar, where a finger's tap reaches it.
        repeat(3) { swipeUp(activity.window.decorView) }
        tap("Versturen")

        waitUntil { server.objects("ContactMessage").isNotEmpty() }
        val sent = server.objects("ContactMessage").single()
        assertEquals(listOf("Jan", "jan@example.org", "COMPLAINT: Mijn bestelling kwam niet aan"), listOf(sent["name"], sent["email"], sent["text"]))
        // Once sent, the screen closes.
        waitUntil { navController().currentDestination?.route != "feedback/{openFeedbackForm}" }
        assertEquals("Home", navController().currentDestination?.route)
        assertEquals(emptyList<Throwable>(), errors)
    }
}
