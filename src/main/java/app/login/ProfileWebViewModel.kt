/*
 * Holds what the profile web page is loaded with: a URL chosen by appIntegration, plus cookies for
 * the client marker, the access token and the session id. All of these are read once, when the
 * view model is built, and a missing token or id becomes an empty cookie value. Close goes to the
 * navigator and page messages are ignored. Clearing the view model wipes every WebView cookie.
 */
package app.login

import android.webkit.CookieManager
import androidx.lifecycle.ViewModel
import app.privacy.AuthSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.alroren.api.AuthManager
import nl.alroren.navigation.routes.Navigator

class ProfileWebViewModel(
    appIntegration: Boolean,
    private val navigator: Navigator,
    private val authManager: AuthManager,
    private val appScope: CoroutineScope,
) : ViewModel() {

    val webViewState = MutableStateFlow(
        WebViewState(
            url = if (appIntegration) {
                "https://portal.example/app-integration"
            } else {
                "https://portal.example/account"
            },
            cookies = mapOf(
                "mo-component-client" to "android",
                "pip-access-token" to authManager.getToken().orEmpty(),
                "authId" to AuthSession.authId.orEmpty(),
            ),
        ),
    )

    fun onClose() {
        navigator.goBack()
    }

    fun onMessage(message: String) = Unit

    override fun onCleared() {
        super.onCleared()
        // Runs on appScope because viewModelScope is already cancelled by the time onCleared is
        // called.
        appScope.launch(Dispatchers.IO) {
            CookieManager.getInstance().removeAllCookies(null)
        }
    }

    companion object
}
