package app.newsletter

import android.content.Context
import app.config2.AsyncStore
import app.config2.Logger2
import app.config2.PreferencesEditor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AuthManager
import nl.alroren.api.di.networkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsletterRepositoryTest : testing.StandInServerTest() {
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, module {
            single<Context> { RuntimeEnvironment.getApplication() }
            single<AsyncStore> { NoStore }
            single<Logger2> { QuietLogger }
            single { AuthManager(get(), get(), scope, get()) }
            single { AlrorenApi(get(), get(), get()) }
        })
    }
    private val repository = NewsletterRepository(koin.koin.get())

    private fun signIn(user: String) = runBlocking {
        val auth = koin.koin.get<AuthManager>()
        val callback = android.net.Uri.parse(oauth.signIn(auth.getLoginUri(), user))
        auth.authCodeGrantCallback(callback.getQueryParameter("code")!!, callback.getQueryParameter("state")!!)
        withTimeout(10_000) { auth.isLoggedIn.first { it } }
    }

    override fun close() {
        koin.close()
    }

    @Test
    fun newslettersCarryTheirDefaultConsentQuestion() = runBlocking {
        assertEquals(
            listOf(Newsletter("newsletter-1", "Ja, stuur mij de weekaanbiedingen per e-mail")),
            repository.getNewsletters(),
        )
    }

    @Test
    fun subscribingAndUnsubscribingChangeTheEmailState() = runBlocking {
        val newsletter = repository.getNewsletters().single()
        assertTrue(repository.isEmailSubscribed("anna@example.org", "newsletter-1"))
        assertFalse(repository.isEmailSubscribed("bob@example.org", "newsletter-1"))

        // Signed out, the server refuses the change; the failure is logged, not thrown.
        repository.addEmailToNewsletter("bob@example.org", newsletter)
        assertFalse(repository.isEmailSubscribed("bob@example.org", "newsletter-1"))

        signIn("user-1")
        repository.addEmailToNewsletter("bob@example.org", newsletter)
        assertTrue(repository.isEmailSubscribed("bob@example.org", "newsletter-1"))

        repository.removeEmailFromNewsletter("bob@example.org", newsletter)
        assertFalse(repository.isEmailSubscribed("bob@example.org", "newsletter-1"))
    }

    private object NoStore : AsyncStore {
        override suspend fun fetchValue(key: String): Boolean? = null
        override suspend fun clear() = Unit
        override suspend fun loadString(key: String): String? = null
        override suspend fun readValue(key: String): Int? = null
        override suspend fun requestValue(key: String): Long? = null
        override suspend fun writeValue(key: String): Double? = null
        override suspend fun runWith(action: (PreferencesEditor) -> Unit) = Unit
    }

    private object QuietLogger : Logger2 {
        override fun logError(throwable: Throwable, msg: String?, detail: String?) = Unit
        override suspend fun <T> logWith(name: String?, block: suspend () -> T): T? = runCatching { block() }.getOrNull()
        override fun <T> logTrace(name: String?, block: () -> T): T? = runCatching { block() }.getOrNull()
    }
}
