/*
 * Checks ProfileWebViewModel's web view state and its close navigation, and how
 * LinkInterceptingWebViewClient treats a link that no app opens. The view model gets a flag
 * choosing the account or app-integration page, a Navigator proxy that records method names, a
 * signed-out AuthManager and an Unconfined scope. Its state carries the page URL and the cookies
 * to set. AuthSession.authId is global, so tearDown clears it and cancels the scope.
 */
package app.login

import app.config2.SafeRunner
import app.core.LocalStorage
import app.privacy.AuthSession
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import nl.alroren.api.AuthManager
import nl.alroren.api.ShitsApiStandIn
import nl.alroren.navigation.routes.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileWebViewModelTest {
    /**
     * Unconfined runs any work the view model launches right away on the test thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val storage = LocalStorage(RuntimeEnvironment.getApplication(), SafeRunner { _, _ -> })
    private val authManager = AuthManager(ShitsApiStandIn(), storage, scope, SafeRunner { _, _ -> })
    private val calls = mutableListOf<String>()
    /**
     * A dynamic proxy implements every Navigator method by recording its name and returning null.
     */
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, m, _ ->
        calls += m.name
        null
    } as Navigator

    @After
    fun tearDown() {
        AuthSession.authId = null
        scope.cancel()
    }

    @Test
    fun signedOutAccountPageGetsEmptyAuthCookies() {
        val state = ProfileWebViewModel(false, navigator, authManager, scope).webViewState.value
        assertEquals("https://portal.example/account", state.url)
        // Signed out, the token and authId cookies are still sent, as empty strings.
        assertEquals(mapOf("mo-component-client" to "android", "pip-access-token" to "", "authId" to ""), state.cookies)
    }

    @Test
    fun appIntegrationPageCarriesTheAuthIdAndCloseGoesBack() {
        // Set before construction, since the view model is expected to carry it into its cookies.
        AuthSession.authId = "consent-1"
        val viewModel = ProfileWebViewModel(true, navigator, authManager, scope)
        assertEquals("https://portal.example/app-integration", viewModel.webViewState.value.url)
        assertEquals("consent-1", viewModel.webViewState.value.cookies["authId"])

        // onClose is expected to make exactly one navigator call, goBack.
        viewModel.onClose()
        assertEquals(listOf("goBack"), calls)
    }

    /** A link off the portal that no installed app opens: no crash, and the web view keeps its page. */
    @Test
    fun anOutsideLinkThatNoAppOpensKeepsThePage() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, as on a device with no app for the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val webView = android.webkit.WebView(activity)
        // Only getUrl gets an answer; every other request method returns null.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(android.webkit.WebResourceRequest::class.java)) { _, m, _ ->
            if (m.name == "getUrl") android.net.Uri.parse("https://shop.example/offer") else null
        } as android.webkit.WebResourceRequest
        val client = LinkInterceptingWebViewClient(WebViewState("https://portal.example/account", cookies = emptyMap()), webView, androidx.compose.runtime.mutableStateOf(true))
        // True means the client took the URL itself, so the web view does not load it.
        assertTrue(client.shouldOverrideUrlLoading(webView, request))
    }
}
