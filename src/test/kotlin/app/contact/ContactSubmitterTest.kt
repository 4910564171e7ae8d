package app.contact

import android.content.Context
import app.config2.AsyncStore
import app.config2.Logger2
import app.config2.PreferencesEditor
import app.device.DeviceInfoProvider2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AuthManager
import nl.alroren.api.di.networkModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactSubmitterTest : testing.StandInServerTest() {
    private val stored = mutableMapOf<String, String>()
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, module {
            single<Context> { RuntimeEnvironment.getApplication() }
            single<AsyncStore> { Store(stored) }
            single<Logger2> { QuietLogger }
            single { AuthManager(get(), get(), scope, get()) }
            single { AlrorenApi(get(), get(), get()) }
        })
    }
    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
    }
    private val submitter = ContactSubmitter(
        koin.koin.get(), koin.koin.get(), DeviceInfoProvider2(RuntimeEnvironment.getApplication()),
    )
    private val form = ContactInputData("anna@example.org", "Anna", "1234AB", "Waar is de folder?")

    init {
        Timber.plant(tree)
    }

    override fun close() {
        Timber.uproot(tree)
        koin.close()
    }

    @Test
    fun theFormIsSentWithTheStoredDeviceFields() = runBlocking {
        stored += mapOf("deviceModel" to "Pixel", "osVersion" to "14", "appVersion" to "9.1")
        // A mutation is sent only for a signed-in user.
        val auth = koin.koin.get<AuthManager>()
        val callback = android.net.Uri.parse(oauth.signIn(auth.getLoginUri(), "user-1"))
        auth.authCodeGrantCallback(callback.getQueryParameter("code")!!, callback.getQueryParameter("state")!!)
        withTimeout(10_000) { auth.isLoggedIn.first { it } }
        submitter.submitContactForm(form)
        val line = logged.single { it.startsWith("sent contact form") }
        assertTrue(line, line.contains("deviceName=Pixel") && line.contains("os=Android - 14"))
        assertTrue(line, line.contains("status=RECEIVED"))
    }

    @Test(expected = NullPointerException::class)
    fun aMissingStoredDeviceFieldThrowsBeforeAnythingIsSent(): Unit = runBlocking {
        submitter.submitContactForm(form)
    }

    private class Store(val values: Map<String, String>) : AsyncStore {
        override suspend fun fetchValue(key: String): Boolean? = null
        override suspend fun clear() = Unit
        override suspend fun loadString(key: String): String? = values[key]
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
