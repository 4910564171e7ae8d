/*
 * Shows the sign-in test page and clicks its two invalidate actions. It waits for the
 * refresh-token log line, since that write finishes on the store's own thread, before checking the
 * AuthManager's access token, the stored refresh token and that the log holds exactly the two
 * invalidation lines in order.
 */
package nl.alroren.androidapp.navigation

import androidx.navigation.compose.rememberNavController
import app.config2.AsyncStore
import kotlinx.coroutines.runBlocking
import nl.alroren.api.AuthManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.clickText
import testing.settle
import testing.showContent
import testing.texts

/** The sign-in test page spoils the tokens it names and logs each step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TestAuthContentTest : testing.StandInServerTest() {
    @Test
    fun invalidatesTheAccessAndTheRefreshToken() {
        val koin = startApp()
        val activity = showContent { DestinationContent.TestAuthContent(rememberNavController()) }

        activity.clickText("Invalidate access token")
        activity.clickText("Invalidate refresh token")
        // The store writes on its own thread; the log line follows the write.
        val deadline = System.currentTimeMillis() + 10_000
        // Gives up after ten seconds; the assertions below then report which value never changed.
        while ("invalidated refresh token" !in activity.texts() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            settle()
        }
        assertEquals("invalid-access-token", koin.get<AuthManager>().getToken())
        // AsyncStore reads are suspend functions, hence the runBlocking; refresh-token is the key
        // the page's value is read from.
        assertEquals("invalid-refresh-token", runBlocking { koin.get<AsyncStore>().loadString("refresh-token") })
        // Filtering on the invalidated prefix ignores any other shown text, but the order of the
        // two lines must match the order of the clicks.
        assertEquals(listOf("invalidated access token", "invalidated refresh token"), activity.texts().filter { it.startsWith("invalidated") })
    }
}
