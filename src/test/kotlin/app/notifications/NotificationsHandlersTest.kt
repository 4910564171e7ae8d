/*
 * Runs NotificationsViewModel and NewsletterRepository from the Koin container started by the base
 * class, against its server. A DeviceRegistry records tags in a map. One test unsubscribes the
 * signed-in address and subscribes another, then checks the server, the device tag and the stored
 * email. The other test checks that an opt-out run before the newsletters have loaded leaves the
 * newsletter switched on.
 */
package app.notifications

import android.os.Looper
import app.config2.AsyncStore
import app.newsletter.NewsletterRepository
import app.push.DeviceRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationsHandlersTest : testing.StandInServerTest() {
    private val tags = mutableMapOf<String, String>()
    /**
     * The module given to startApp supplies the DeviceRegistry, so tags set by the app land in the
     * tags map.
     */
    private val koin = startApp(module {
        single<DeviceRegistry> { object : DeviceRegistry {
            override fun setTrigger(key: String, value: String?) = Unit
            override suspend fun setTag(key: String, value: String) { tags[key] = value }
            override suspend fun deleteTag(key: String) { tags.remove(key) }
        } }
    })

    private fun awaitMain(done: () -> Boolean) {
        // Polls the main looper for up to 10 seconds; on timeout the following assertion reports
        // the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theSignedInEmailIsUnsubscribedAndAnotherSubscribed() {
        signIn("user-1")
        // The notification permission is granted before the view model is taken from Koin.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val newsletters = koin.get<NewsletterRepository>()
        val viewModel = koin.get<NotificationsViewModel>()
        // The refresh is sent only after the signed-in email is known; the next wait covers the
        // newsletter state that the refresh loads.
        awaitMain { viewModel.viewStateFlow.value.knownEmail != null }
        viewModel.refreshNotificationsSettings()
        awaitMain { viewModel.viewStateFlow.value.newsletterEnabled }
        assertEquals(NotificationsViewState(true, true, "anna@example.org"), viewModel.viewStateFlow.value)

        viewModel.onNewsletterUnsubscribe()
        awaitMain { !viewModel.viewStateFlow.value.newsletterEnabled }
        assertFalse(runBlocking { newsletters.isEmailSubscribed("anna@example.org", "newsletter-1") })

        viewModel.onNewsletterSubscribe("bob@example.org")
        // Waits for both the switch and the device tag, since the tag is set after the
        // subscription.
        awaitMain { viewModel.viewStateFlow.value.newsletterEnabled && tags.isNotEmpty() }
        assertTrue(runBlocking { newsletters.isEmailSubscribed("bob@example.org", "newsletter-1") })
        // Subscribing sets the tag email_optIn to the new address.
        assertEquals(mapOf("email_optIn" to "bob@example.org"), tags)
        // The subscribed address is also saved in the AsyncStore under the key "newsletter:email".
        assertEquals("bob@example.org", runBlocking { koin.get<AsyncStore>().loadString("newsletter:email") })
    }

    @Test
    fun anUnsubscribeBeforeTheNewslettersHaveLoadedChangesNothing() {
        signIn("user-1")
        val viewModel = koin.get<NotificationsViewModel>()
        // Turns the email subscription on in the state without the newsletters having been
        // fetched.
        viewModel.addSubscription("email")
        // The opt-out is invoked directly and runs to completion inside runBlocking.
        runBlocking { EmailOptOutLambda(viewModel)() }
        awaitMain { viewModel.viewStateFlow.value.newsletterEnabled }
        assertTrue(viewModel.viewStateFlow.value.newsletterEnabled)
    }
}
