/*
 * Keeps an OAuth authorization-code login session: the access token and user id live in state
 * flows, and the refresh token is persisted in the AsyncStore. isLoggedIn is derived from whether
 * an access token is present. Construction launches initJob, which refreshes the access token when
 * a refresh token is stored; awaitReady waits for it. getLoginUri records a random state that
 * authCodeGrantCallback must see echoed back before it exchanges the code for tokens. Logout and
 * failed refreshes clear the tokens and remove the stored refresh token.
 */
package nl.alroren.api

import app.config2.AsyncStore
import common.Logger
import j10.t1_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.util.UUID
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class AuthManager(
    private val shitsApi: ShitsApi,
    private val store: AsyncStore,
    private val appScope: CoroutineScope,
    private val exceptionLogger: Logger,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private val accessToken = MutableStateFlow<String?>(null)
    private val userId = MutableStateFlow<String?>(null)
    /**
     * True for any non-null token, including the placeholder from invalidateAccess; false until
     * the mapped flow first emits.
     */
    val isLoggedIn: StateFlow<Boolean> = accessToken.map { it != null }.stateIn(
        appScope,
        t1_2.b,
        false
    )

    /**
     * UUID(0, 0) marks "no login pending"; the callback is rejected while it holds.
     */
    private var oathFlowState = UUID(0, 0)
    private val initJob: Job

    /**
     * Takes the second dot-separated segment, decodes it as base64url with optional padding,
     * parses the JSON and returns its sub claim; exceptions, such as an index error for a token
     * without a dot, go to tryOrLog.
     */
    @OptIn(ExperimentalEncodingApi::class)
    private fun String.extractUserIdFromToken(): String? =
        exceptionLogger.tryOrLog("failed to extract user id from token") {
            // The payload is the second, base64url encoded part of the token
            val data = split(".")[1]
            val decoded = String(
                Base64.UrlSafe.withPadding(Base64.PaddingOption.ABSENT_OPTIONAL).decode(data),
                Charsets.UTF_8
            )
            val idToken = partialDecoder.decodeFromString<IdToken>(decoded)
            idToken.sub
        }

    /**
     * Each call overwrites the pending state, so only the most recently issued login URI can
     * complete.
     */
    private fun getOathFlowState(): UUID {
        val id = UUID.randomUUID()
        oathFlowState = id
        return id
    }

    /**
     * Rejects tokens without a refresh token before changing anything. The user id is set before
     * the access token, so isLoggedIn observers already see it.
     */
    private suspend fun store(tokens: Tokens) {
        if (tokens.refreshToken == null) {
            throw IllegalStateException("no refresh token received")
        }
        store.edit { putString(REFRESH_TOKEN, tokens.refreshToken) }
        userId.value = tokens.accessToken?.extractUserIdFromToken()
        accessToken.value = tokens.accessToken
    }

    /**
     * Each call starts a collector that lives as long as appScope and first receives the current
     * value.
     */
    fun addLoginListener(function: suspend (Boolean) -> Unit) {
        appScope.launch { isLoggedIn.collect { function(it) } }
    }

    fun authCodeGrantCallback(code: String, state: String) {
        // Throws IllegalStateException when no login is pending or the state differs. Clearing it
        // next makes a replayed callback fail.
        check(oathFlowState != UUID(0, 0) && state == oathFlowState.toString()) {
            "Invalid oath state"
        }
        oathFlowState = UUID(0, 0)
        appScope.launch(ioDispatcher) {
            exceptionLogger.logWith("Failed to retrieve tokens in authCodeGrantCallback") {
                val tokens = shitsApi.retrieveTokens("authorization_code", code)
                store(tokens)
            }
        }
    }

    init {
        // Runs after the property initializers, so partialDecoder and the flows exist when
        // refreshAccessToken is called.
        initJob = appScope.launch(ioDispatcher) {
            exceptionLogger.logWith("Failed to retrieve refresh token") {
                // Try to login with stored refresh token
                val refreshToken = store.loadString(REFRESH_TOKEN)
                if (refreshToken != null)
                    refreshAccessToken()
            }
        }
    }

    /** Awaits the initialization of this class */
    suspend fun awaitReady() {
        initJob.join()
    }

    fun getLoginUri() =
        "$SHITS_AUTHORIZE_URL?client_id=$CLIENT_ID&redirect_uri=$LOGIN_CALLBACK&response_type=code&state=${getOathFlowState()}&appearance=LIGHT"

    /**
     * @return current jwt token
     */
    fun getToken() = accessToken.value

    fun getUserId() = userId.value

    /**
     * Replace the current token with an invalid placeholder.
     */
    fun invalidateAccess() {
        // The value is non-null, so isLoggedIn stays true and userId is left unchanged.
        accessToken.value = "invalid-access-token"
    }

    /**
     * Resets the token store and informs the server that the tokens
     * are no longer needed.
     */
    fun logout() {
        appScope.launch(ioDispatcher) {
            // Captured before clearing so that the server logout call still receives both tokens.
            val tokens = Tokens(
                accessToken = accessToken.value,
                refreshToken = store.loadString(REFRESH_TOKEN)
            )

            userId.value = null
            accessToken.value = null
            store.edit { remove(REFRESH_TOKEN) }
            try {
                shitsApi.logout(tokens)
            } catch (e: Exception) {
                y80.a_2.a.n(e, "Failed to logout")
            }
        }
    }

    suspend fun refreshAccessToken() {
        val refreshToken = store.loadString(REFRESH_TOKEN)
        // Session state is left as is when nothing is stored.
        if (refreshToken == null) {
            exceptionLogger.logError(
                Error("refresh token is null")
            )
            return
        }

        try {
            val tokens = shitsApi.retrieveTokens("refresh_token", refreshToken = refreshToken)
            store(tokens)
        } catch (e: Exception) {
            exceptionLogger.logError(e, "Failed to refresh access token")

            store.edit { remove(REFRESH_TOKEN) }
            userId.value = null
            accessToken.value = null
        }
    }

    /** Stores [postalCode] as this client's postal code (the sign-in service's client data). */
    fun updateClientData(postalCode: String) {
        // Fire-and-forget; callers cannot wait for the save.
        appScope.launch(ioDispatcher) { store.saveString(CLIENT_POSTAL_CODE, postalCode) }
    }

    companion object {

        /**
         * Lets IdToken declare only the claims it reads.
         */
        private val partialDecoder = Json { ignoreUnknownKeys = true }
        const val CLIENT_ID = "CLIENT_ID_PLACEHOLDER"
        const val LOGIN_CALLBACK = "exampleapp://oauth/callback"
        internal const val REFRESH_TOKEN = "refresh-token"
        private const val CLIENT_POSTAL_CODE = "client-postal-code"
        private const val SHITS_BASE_URL = "https://sso.example"
        const val SHITS_AUTHORIZE_URL = "$SHITS_BASE_URL/authorize"
    }
}
