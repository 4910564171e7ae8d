/*
 * Lists newsletters, checks an email's subscription state, and subscribes or unsubscribes an email
 * through AlrorenApi GraphQL calls. When no data comes back, reads fall back to false or an empty
 * list. The two mutations catch every Exception and pass it to a_2.a.n instead of rethrowing it.
 */
package app.newsletter

import com.apollographql.apollo.api.Optional
import nl.alroren.api.NewsletterSubscriptionsForEmailQuery
import nl.alroren.api.NewslettersQuery
import nl.alroren.api.AlrorenApi
import nl.alroren.api.SubscribeToNewsletterMutation
import nl.alroren.api.UnsubscribeFromNewsletterMutation
import nl.alroren.api.type.NewsletterSubscriptionState
import nl.alroren.api.type.SubscribeOptions
import y80.a_2

class NewsletterRepository(private val api: AlrorenApi) {
    /**
     * Asks only about newsletterId and looks at just the first returned subscription. Missing
     * data, an empty list or any state other than SUBSCRIBED all give false.
     */
    suspend fun isEmailSubscribed(email: String, newsletterId: String): Boolean {
        val response = api.query(NewsletterSubscriptionsForEmailQuery(email,
            Optional.Present(listOf(newsletterId)))).dataOrNull
        return response?.newsletterSubscriptionsForEmail?.firstOrNull()?.state == NewsletterSubscriptionState.SUBSCRIBED
    }

    suspend fun getNewsletters(): List<Newsletter> {
        val newsletters = api.query(NewslettersQuery(), true).dataOrNull
        val result = newsletters?.newsletters
            ?.map { newsletter -> Newsletter(newsletter.id, newsletter.consentQuestions.first{ it.flavour == "dc_default" }.question) }
        a_2.a.k("got newsletters -> $result")
        // A response without data yields an empty list rather than null.
        return result ?: listOf()
    }

    suspend fun addEmailToNewsletter(email: String, newsletter: Newsletter) {
        try {
            // Subscribe and unsubscribe both send the same options: the newsletter's consent
            // question plus a fixed URL.
            val subscribeOptions = SubscribeOptions(
                question = Optional.Present(newsletter.consentQuestion),
                url = "https://app.offers.example/notifications"
            )
            val result = api.mutation(SubscribeToNewsletterMutation(email, newsletter.id, subscribeOptions))
            a_2.a.k("added email to newsletter -> $result")
        } catch (e: Exception) {
            a_2.a.n(e, "Failed to save email to newsletter subscription")
        }
    }

    suspend fun removeEmailFromNewsletter(email: String, newsletter: Newsletter) {
        try {
            val subscribeOptions = SubscribeOptions(
                question = Optional.Present(newsletter.consentQuestion),
                url = "https://app.offers.example/notifications"
            )
            val result = api.mutation(UnsubscribeFromNewsletterMutation(email, newsletter.id, subscribeOptions))
            a_2.a.k("removed email from newsletter -> $result")
        } catch (e: Exception) {
            a_2.a.n(e, "Failed to remove email from newsletter subscription")
        }
    }
}
