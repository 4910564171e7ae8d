/*
 * Apollo mutation that subscribes an email address to a newsletter and returns the resulting
 * subscription state. The variables adapter writes the three constructor values out as GraphQL
 * variables. The response is parsed into Data wrapping SubscribeToNewsletter, whose state is a
 * NewsletterSubscriptionState.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.g0_2
import eg.l
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.SubscribeToNewsletterMutation_ResponseAdapter
import nl.alroren.api.adapter.SubscribeToNewsletterMutation_VariablesAdapter
import nl.alroren.api.selections.SubscribeToNewsletterMutationSelections
import nl.alroren.api.type.Mutation
import nl.alroren.api.type.NewsletterSubscriptionState
import nl.alroren.api.type.SubscribeOptions

/**
 * mutation SubscribeToNewsletter($email: EmailAddress!, $newsletterId: ID!, $options: SubscribeOptions!) {
 * subscribeToNewsletter(email: $email, newsletterId: $newsletterId, options: $options) {
 * state
 * }
 * }
 */
data class SubscribeToNewsletterMutation(
  val email: Any,
  val newsletterId: String,
  val options: SubscribeOptions,
) : com.apollographql.apollo.api.Mutation<SubscribeToNewsletterMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Delegates to the variables adapter, which reads email, newsletterId and options from this
   * instance; withDefaultValues is passed through unchanged.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    SubscribeToNewsletterMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      c_2.c(SubscribeToNewsletterMutation_ResponseAdapter.Data, false) 

  override fun rootField(): l {
    val __rootKey = l("data", Mutation.type, emptyList(), emptyList(),
        SubscribeToNewsletterMutationSelections.__root)
    return __rootKey
  }

  /**
   * Replaces the data-class hashCode with the usual 31-multiplier combination of the three
   * properties in declaration order, while equals is still the data-class one over the same
   * properties, so equal objects hash alike; email is typed Any, so its own hashCode decides its
   * share.
   */
  override fun hashCode(): Int {
    var result = email.hashCode()
    result = 31 * result + newsletterId.hashCode()
    result = 31 * result + options.hashCode()
    return result
  }

  /**
   * subscribeToNewsletter(email: $email, newsletterId: $newsletterId, options: $options) {
   * state
   * }
   */
  data class Data(
    val subscribeToNewsletter: SubscribeToNewsletter
  ) : g0_2

  /**
   * state
   */
  data class SubscribeToNewsletter(
    val state: NewsletterSubscriptionState
  )

  companion object {
    const val OPERATION_ID: String =
        "572440bce12addf3ecb77654932bfdb287beaba72a5cb23325bd68008daba172"

    const val OPERATION_NAME: String = "SubscribeToNewsletter"

    /**
     * Each dollar sign is written as ${'$'} so Kotlin does not read $email and the others as
     * string templates; the resulting text matches the mutation shown in the class comment.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SubscribeToNewsletter(${'$'}email: EmailAddress!, ${'$'}newsletterId: ID!, ${'$'}options: SubscribeOptions!) { subscribeToNewsletter(email: ${'$'}email, newsletterId: ${'$'}newsletterId, options: ${'$'}options) { state } }"
  }

}
