package app.contact

import app.config2.AsyncStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.api.AuthManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactSubmitterTest : testing.StandInServerTest() {
    private val koin = startApp()
    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
    }
    private val submitter = koin.get<ContactSubmitter>()
    private val form = ContactInputData("anna@example.org", "Anna", "1234AB", "Waar is de folder?")

    init {
        Timber.plant(tree)
    }

    override fun close() {
        Timber.uproot(tree)
    }

    @Test
    fun theFormIsSentWithTheStoredDeviceFields() = runBlocking {
        koin.get<AsyncStore>().edit { putString("deviceModel", "Pixel"); putString("osVersion", "14"); putString("appVersion", "9.1") }
        // A mutation is sent only for a signed-in user.
        val auth = koin.get<AuthManager>()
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
}
