/*
 * Describes one GraphQL operation that reads the subscription state for one email address,
 * optionally limited to given newsletter ids, in the form an Apollo client expects. The
 * constructor arguments are the operation's variables, and serializeVariables hands them to the
 * generated variables adapter. The reply is read back through the response adapter as Data, which
 * holds one state per returned subscription. document(), name() and id() return the companion
 * constants unchanged.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.l
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.NewsletterSubscriptionsForEmailQuery_ResponseAdapter
import nl.alroren.api.adapter.NewsletterSubscriptionsForEmailQuery_VariablesAdapter
import nl.alroren.api.selections.NewsletterSubscriptionsForEmailQuerySelections
import nl.alroren.api.type.NewsletterSubscriptionState
import nl.alroren.api.type.Query

data class NewsletterSubscriptionsForEmailQuery(
  val email: Any,
  val newsletterIds: Optional<List<String>> = Optional.Absent.a
) : com.apollographql.apollo.api.Query<NewsletterSubscriptionsForEmailQuery.Data> {
  data class Data(
    val newsletterSubscriptionsForEmail: List<NewsletterSubscriptionsForEmail>
  ) : g0_2

  data class NewsletterSubscriptionsForEmail(
    val state: NewsletterSubscriptionState
  )

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = c_2.c(NewsletterSubscriptionsForEmailQuery_ResponseAdapter.Data, false)

  override fun rootField(): l {
    return l(
      "data",
      Query.type,
      emptyList(),
      emptyList(),
      NewsletterSubscriptionsForEmailQuerySelections.__root
    )
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ): Unit {
    // This instance is passed as the source of values, so email and newsletterIds fill $email and
    // $newsletterIds. The scalar adapters are passed through for the EmailAddress type.
    NewsletterSubscriptionsForEmailQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  companion object {
    const val OPERATION_ID: String =
        "fa8ea1e92f1e39e7e9d277fc62610114ff6575a5f2c1b2f5598e962e76806c15"

    val OPERATION_DOCUMENT: String
      get() = "query NewsletterSubscriptionsForEmail(\$email: EmailAddress!, \$newsletterIds: [ID!]) { newsletterSubscriptionsForEmail(email: \$email, newsletterIds: \$newsletterIds) { state } }"

    const val OPERATION_NAME: String = "NewsletterSubscriptionsForEmail"
  }
}
