/*
 * Checks CustomWebViewClient's link routing under Robolectric, using a hand-built
 * WebResourceRequest. A link on the help page's own host is left to the WebView (false). A link to
 * another host is claimed (true) and opened as an ACTION_VIEW intent; when no installed app
 * resolves that intent, the link is still claimed and nothing throws.
 */
package nl.alroren.navigation.intents

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomWebViewClientTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A main-frame GET with a user gesture and no redirect; only the URL differs between requests.
     */
    private fun request(link: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun aLinkToAnotherHostOpensOutsideTheAppWhileTheSameHostStaysInside() {
        val client = CustomWebViewClient("https://shop.example/help", isOwnDomain = false, context = app, isLoading = mutableStateOf(true))
        val view = WebView(app)

        assertFalse(client.shouldOverrideUrlLoading(view, request("https://shop.example/terms")))
        assertTrue(client.shouldOverrideUrlLoading(view, request("https://other.example/x")))

        // The shadow application records started activities, so the intent is read back rather
        // than launched.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://other.example/x", opened.dataString)
    }

    @Test
    fun aLinkThatNoInstalledAppOpensIsIgnored() {
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the true result shows the client absorbs it.
        shadowOf(app).checkActivities(true)
        val client = CustomWebViewClient("https://shop.example/help", isOwnDomain = false, context = app, isLoading = mutableStateOf(true))

        assertTrue(client.shouldOverrideUrlLoading(WebView(app), request("https://other.example/x")))
    }
}
