/*
 * Grants the notification permission, starts the app through the base class and composes the app
 * information page. It polls until the push channel value app shows, then presses Kopiëren and
 * reads the clipboard. The copied text is checked at its start, at its end and by its number of
 * blank-line separators.
 */
package nl.alroren.androidapp.navigation

import android.content.ClipboardManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.clickText
import testing.settle
import testing.showContent
import testing.texts

/** The app information page lists its rows from ChannelsViewModel and copies them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "h1000dp")
class AppInformationContentTest : testing.StandInServerTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheRowsWithThePushChannelAndCopiesThem() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        startApp()
        val activity = showContent { DestinationContent.AppInformationContent() }
        assertTrue(activity.texts().containsAll(listOf("App-informatie", "Versie", "Apparaat-ID", "A/B-testgroep", "Meldingen")))

        // No newsletter comes back for a user who is not signed in, so only the push channel counts.
        val deadline = System.currentTimeMillis() + 10_000
        // Sleeps first and settles after, for up to 10 s; it does not fail on timeout, so a
        // missing value shows up in the endsWith check below.
        while ("app" !in activity.texts() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            settle()
        }
        activity.clickText("Kopiëren")
        val copied = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(copied.startsWith("Versie\n7.3.9\n\nApparaat-ID\n"))
        assertTrue(copied.endsWith("Meldingen\napp\n\n"))
        // Each row ends with a blank line. For example, "A\na\n\nB\nb\n\n" splits into three
        // pieces, which makes two separators. So 7 here means seven rows.
        assertEquals(7, copied.split("\n\n").size - 1)
    }
}
