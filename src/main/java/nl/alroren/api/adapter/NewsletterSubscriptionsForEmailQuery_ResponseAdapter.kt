/*
 * Converts the NewsletterSubscriptionsForEmailQuery response between JSON and Kotlin: Data holds a
 * required list, and each element holds a required state of type NewsletterSubscriptionState. Both
 * fromJson methods loop over selectName with their own RESPONSE_NAMES and stop at the first result
 * other than 0. They then fall back to JsonFieldErrors.throwMissingField for a key that never
 * matched. The toJson methods write the same keys in the same nesting.
 */
package nl.alroren.api.adapter

import app.util2.JsonFieldErrors
import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.NewsletterSubscriptionsForEmailQuery
import nl.alroren.api.type.NewsletterSubscriptionState
import nl.alroren.api.type.adapter.NewsletterSubscriptionState_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object NewsletterSubscriptionsForEmailQuery_ResponseAdapter {

  object Data : Adapter<NewsletterSubscriptionsForEmailQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("newsletterSubscriptionsForEmail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsletterSubscriptionsForEmailQuery.Data {
      var newsletterSubscriptionsForEmail: List<NewsletterSubscriptionsForEmailQuery.NewsletterSubscriptionsForEmail>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> newsletterSubscriptionsForEmail = Adapters.list(Adapters.objectAdapter(NewsletterSubscriptionsForEmail, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The Elvis check fires only when the local is null, so a list that was read passes through
      // even if it has no elements.
      return NewsletterSubscriptionsForEmailQuery.Data(
        newsletterSubscriptionsForEmail = newsletterSubscriptionsForEmail ?: JsonFieldErrors.throwMissingField(reader, "newsletterSubscriptionsForEmail")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsletterSubscriptionsForEmailQuery.Data) {
      writer.name("newsletterSubscriptionsForEmail")
      Adapters.list(Adapters.objectAdapter(NewsletterSubscriptionsForEmail, false)).writeList(writer, customScalarAdapters, value.newsletterSubscriptionsForEmail)
    }
  }

  object NewsletterSubscriptionsForEmail : Adapter<NewsletterSubscriptionsForEmailQuery.NewsletterSubscriptionsForEmail> {
    val RESPONSE_NAMES: List<String> = listOf("state")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NewsletterSubscriptionsForEmailQuery.NewsletterSubscriptionsForEmail {
      var state: NewsletterSubscriptionState? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum is parsed by NewsletterSubscriptionState_ResponseAdapter, and toJson writes
          // it back with the same adapter, so both directions share one mapping.
          0 -> state = NewsletterSubscriptionState_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // state is required, so the element is never built with a null state.
      return NewsletterSubscriptionsForEmailQuery.NewsletterSubscriptionsForEmail(
        state = state ?: JsonFieldErrors.throwMissingField(reader, "state")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NewsletterSubscriptionsForEmailQuery.NewsletterSubscriptionsForEmail) {
      writer.name("state")
      NewsletterSubscriptionState_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }
}
