package app.sharing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.AsyncStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AuthManager
import nl.alroren.api.ProfileQuery

/**
 * The sign-in test page (route "test/auth"): fetches the profile and spoils the access or the
 * refresh token, so the API's token refresh and sign-out paths can be tried; each step is logged.
 */
class SharingViewModel(
    private val api: AlrorenApi,
    val authManager: AuthManager,
    private val asyncStore: AsyncStore,
) : ViewModel() {
    private val _logs = MutableStateFlow<List<String>>(emptyList())

    /** The lines logged so far, oldest first. */
    val logs: StateFlow<List<String>> = _logs

    fun log(message: String) {
        _logs.update { it + message }
    }

    fun getProfile() {
        log("getting profile...")
        viewModelScope.launch { onProfile(api.query(ProfileQuery()).toString()) }
    }

    /** Logs the profile query's result as it came back (data, or the kind of failure). */
    fun onProfile(result: String) {
        log(result)
    }

    /** The access token becomes a placeholder the API rejects, so the next call refreshes it. */
    fun invalidateAccess() {
        authManager.invalidateAccess()
        log("invalidated access token")
    }

    /** The stored refresh token becomes a placeholder, so the next refresh fails and signs out. */
    fun invalidateRefresh() {
        viewModelScope.launch {
            asyncStore.saveString(REFRESH_TOKEN, "invalid-refresh-token")
            log("invalidated refresh token")
        }
    }

    private companion object {
        /** The key under which AuthManager stores the refresh token. */
        const val REFRESH_TOKEN = "refresh-token"
    }
}
