package feedback

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import testing.allWindowsSemanticsNodes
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
        start()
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
        // The form scrolls, so "Versturen" comes out from under the bottom bar, where a finger's tap reaches it.
        allWindowsSemanticsNodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 10_000f)
        waitUntil { allWindowsSemanticsNodes().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Versturen" } == true && n.boundsInWindow.height > 0f } }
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
