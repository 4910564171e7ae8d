/*
 * Checks AlrorenApi and AuthManager together against the server of the base class. Both are taken
 * from the container that startApp builds before each test. Tests sign in through signIn where
 * they need a user, and use oauth to expire, look up or issue tokens. They then judge the
 * ApiResult values and the AuthManager's state. MemoryStore and QuietLogger are in-memory
 * AsyncStore and Logger2 implementations.
 */
package nl.alroren.api

import app.config2.AsyncStore
import app.config2.Logger2
import app.config2.PreferencesEditor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlrorenApiTest : testing.StandInServerTest() {
    private lateinit var auth: AuthManager
    private lateinit var api: AlrorenApi

    @Before
    fun setUp() {
        val koin = startApp()
        auth = koin.get()
        api = koin.get()
    }

    @Test
    fun queryAnswersFromTheServerData() = runBlocking {
        signIn("user-1")
        // The cast fails the test on any result other than Success.
        val profile = (api.query(ProfileQuery()) as ApiResult.Success).data.profile
        // The user id the AuthManager reports matches the one passed to signIn.
        assertEquals("user-1", auth.getUserId())
        assertEquals(ProfileQuery.Profile("user-1", "anna@example.org", "Anna", "de Vries", "1011AB"), profile)
    }

    @Test
    fun mutationIsReadBack() = runBlocking {
        signIn("user-1")
        // Reading back through GetFavoritesQuery must show ids 1 and 3, in the order they were
        // sent.
        val result = api.mutation(UpdateFavoriteRetailersMutation(listOf("1", "3")))
        assertTrue(result is ApiResult.Success)
        val favorites = (api.query(GetFavoritesQuery()) as ApiResult.Success).data.profile.favoriteRetailers
        assertEquals(listOf("1", "3"), favorites.map { it.id })
    }

    @Test
    fun expiredTokenIsRefreshedAfter401() = runBlocking {
        signIn("user-1")
        val firstToken = auth.getToken()
        // The server now rejects the current access token, so the query must get through by
        // refreshing; a token different from the first proves the refresh ran.
        oauth.expireAccessTokens()
        assertTrue(api.query(ProfileQuery()) is ApiResult.Success)
        assertNotEquals(firstToken, auth.getToken())
    }

    @Test
    fun unauthenticatedErrorWithoutSignInGivesNeedsLogin() = runBlocking {
        // With no sign-in, the unauthenticated answer maps to NeedsLogin rather than to an error.
        assertEquals(ApiResult.NeedsLogin, api.query(ProfileQuery()))
    }

    @Test
    fun logoutRevokesTheTokensAtTheServer() = runBlocking {
        signIn("user-1")
        val token = auth.getToken()!!
        auth.logout()
        // Logout completes asynchronously: this waits up to ten seconds for isLoggedIn to turn
        // false.
        withTimeout(10_000) { auth.isLoggedIn.first { !it } }
        // Polls every 20 ms until the server no longer maps the old token to a user.
        withTimeout(10_000) { while (oauth.userFor(token) != null) kotlinx.coroutines.delay(20) }
        // After logout, a mutation is answered with NeedsLogin.
        assertEquals(ApiResult.NeedsLogin, api.mutation(UpdateFavoriteRetailersMutation(emptyList())))
    }

    @Test
    fun forbiddenGivesNeedsLogin() = runBlocking {
        signIn("user-2")
        // user-2 is refused this mutation, and a forbidden answer is reported as NeedsLogin as
        // well.
        assertEquals(ApiResult.NeedsLogin, api.mutation(UpdateFavoriteRetailersMutation(listOf("1"))))
    }

    @Test
    fun loginCallbackWithWrongStateIsRefused() {
        // oauth.signIn takes the login URI and returns the redirect callback, whose code is then
        // paired with a state that does not match.
        val callback = android.net.Uri.parse(oauth.signIn(auth.getLoginUri(), "user-1"))
        assertThrows(IllegalStateException::class.java) {
            auth.authCodeGrantCallback(callback.getQueryParameter("code")!!, "not-the-state")
        }
        // The refused callback leaves the user signed out.
        assertFalse(auth.isLoggedIn.value)
    }

    /**
     * Keeps values of every type in one map; each getter casts, so reading a key with a type other
     * than the one written throws ClassCastException.
     */
    internal class MemoryStore : AsyncStore {
        private val values = mutableMapOf<String, Any?>()
        override suspend fun fetchValue(key: String) = values[key] as Boolean?
        override suspend fun clear() = values.clear()
        override suspend fun loadString(key: String) = values[key] as String?
        override suspend fun readValue(key: String) = values[key] as Int?
        override suspend fun requestValue(key: String) = values[key] as Long?
        override suspend fun writeValue(key: String) = values[key] as Double?
        override suspend fun runWith(block: (PreferencesEditor) -> Unit) = block(object : PreferencesEditor {
            override fun putBoolean(str: String, z: Boolean) { values[str] = z }
            override fun putDouble(str: String, d: Double) { values[str] = d }
            override fun putInt(i: Int, str: String) { values[str] = i }
            override fun putLong(j: Long, str: String) { values[str] = j }
            override fun putString(str: String, str2: String) { values[str] = str2 }
            override fun remove(str: String) { values.remove(str) }
        })
    }

    internal object QuietLogger : Logger2 {
        override fun logError(throwable: Throwable, msg: String?, detail: String?) = Unit
        /**
         * Both runners swallow any exception from the block and return null in its place.
         */
        override suspend fun <T> logWith(name: String?, block: suspend () -> T): T? = runCatching { block() }.getOrNull()
        override fun <T> logTrace(name: String?, block: () -> T): T? = runCatching { block() }.getOrNull()
    }
}
