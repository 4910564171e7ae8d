/*
 * Runs ContactSubmitter from the Koin graph started by the base class. Every Timber message is
 * captured through a tree planted in init and uprooted in close. The first test stores the device
 * fields, signs in and reads the single logged send line. The second leaves the store empty and
 * expects a NullPointerException.
 */
package app.contact

import app.config2.AsyncStore
import kotlinx.coroutines.runBlocking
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
    /**
     * Collects only the message text; priority, tag and throwable are dropped.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
    }
    private val submitter = koin.get<ContactSubmitter>()
    private val form = ContactInputData("anna@example.org", "Anna", "1234AB", "Waar is de folder?")

    init {
        Timber.plant(tree)
    }

    override fun close() {
        // Removes the tree planted in init so it stops collecting messages.
        Timber.uproot(tree)
    }

    @Test
    fun theFormIsSentWithTheStoredDeviceFields() = runBlocking {
        // The stored deviceModel shows up as deviceName, and osVersion shows up with the prefix
        // "Android - ".
        koin.get<AsyncStore>().edit { putString("deviceModel", "Pixel"); putString("osVersion", "14"); putString("appVersion", "9.1") }
        // A mutation is sent only for a signed-in user.
        signIn("user-1")
        submitter.submitContactForm(form)
        // single fails if no logged line, or more than one, starts with this prefix.
        val line = logged.single { it.startsWith("sent contact form") }
        assertTrue(line, line.contains("deviceName=Pixel") && line.contains("os=Android - 14"))
        assertTrue(line, line.contains("status=RECEIVED"))
    }

    @Test(expected = NullPointerException::class)
    fun aMissingStoredDeviceFieldThrowsBeforeAnythingIsSent(): Unit = runBlocking {
        // No device field is stored here, so the submit throws.
        submitter.submitContactForm(form)
    }
}
