/*
 * Checks the newsletter repository against the server run by the test base class. The first test
 * checks the listed newsletters and their consent text. The second checks how subscribing and
 * unsubscribing change whether an address reads as subscribed, both signed out and signed in.
 */
package app.newsletter

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewsletterRepositoryTest : testing.StandInServerTest() {
    /**
     * The Koin container comes from the base class's startApp, and the repository is taken from it
     * rather than built by hand.
     */
    private val koin = startApp()
    private val repository = koin.get<NewsletterRepository>()

    @Test
    fun newslettersCarryTheirDefaultConsentQuestion() = runBlocking {
        assertEquals(
            listOf(Newsletter("newsletter-1", "Ja, stuur mij de weekaanbiedingen per e-mail")),
            repository.getNewsletters(),
        )
    }

    @Test
    fun subscribingAndUnsubscribingChangeTheEmailState() = runBlocking {
        // single() fails the test unless the server lists exactly one newsletter.
        val newsletter = repository.getNewsletters().single()
        // In the server's starting data, anna is already subscribed and bob is not.
        assertTrue(repository.isEmailSubscribed("anna@example.org", "newsletter-1"))
        assertFalse(repository.isEmailSubscribed("bob@example.org", "newsletter-1"))

        // Signed out, the server refuses the change; the failure is logged, not thrown.
        repository.addEmailToNewsletter("bob@example.org", newsletter)
        assertFalse(repository.isEmailSubscribed("bob@example.org", "newsletter-1"))

        // Once user-1 is signed in, the same add call that had no effect above changes bob's
        // state.
        signIn("user-1")
        repository.addEmailToNewsletter("bob@example.org", newsletter)
        assertTrue(repository.isEmailSubscribed("bob@example.org", "newsletter-1"))

        repository.removeEmailFromNewsletter("bob@example.org", newsletter)
        assertFalse(repository.isEmailSubscribed("bob@example.org", "newsletter-1"))
    }
}
