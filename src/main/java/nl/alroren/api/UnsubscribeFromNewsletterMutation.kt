/*
 * Represents the UnsubscribeFromNewsletter GraphQL mutation for an Apollo client. Its three
 * properties are the variables, and the companion holds the fixed ID, text and name that id,
 * document and name return. Generated adapters write the variables and read the reply into Data.
 * The document selects only state, so that is the single value Data carries back.
 */
package nl.alroren.api

import graphql.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import graphql.OperationData
import graphql.obj
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.UnsubscribeFromNewsletterMutation_ResponseAdapter
import nl.alroren.api.adapter.UnsubscribeFromNewsletterMutation_VariablesAdapter
import nl.alroren.api.selections.UnsubscribeFromNewsletterMutationSelections
import nl.alroren.api.type.Mutation
import nl.alroren.api.type.NewsletterSubscriptionState
import nl.alroren.api.type.SubscribeOptions

/**
 * email is typed Any yet fills the EmailAddress! variable, so how it is written rests on the
 * variables adapter and the custom scalar adapters it is given.
 */
public data class UnsubscribeFromNewsletterMutation(
  public val email: Any,
  public val newsletterId: String,
  public val options: SubscribeOptions,
) : com.apollographql.apollo.api.Mutation<UnsubscribeFromNewsletterMutation.Data> {
  /**
   * The field is declared non-null, so a Data built from a reply always holds an
   * UnsubscribeFromNewsletter.
   */
  public data class Data(
    public val unsubscribeFromNewsletter: UnsubscribeFromNewsletter,
  ) : OperationData

  public data class UnsubscribeFromNewsletter(
    public val state: NewsletterSubscriptionState,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "a5da4ce6fdf74ea230a898bfc706287006e9d313c655ca872f45d7558a911507"

    /**
     * This is a getter, so the string is rebuilt on each read; each ${'$'} yields a literal dollar
     * sign for the $email, $newsletterId and $options variables.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "mutation UnsubscribeFromNewsletter(${'$'}email: EmailAddress!, ${'$'}newsletterId: ID!, ${'$'}options: SubscribeOptions!) { unsubscribeFromNewsletter(email: ${'$'}email, newsletterId: ${'$'}newsletterId, options: ${'$'}options) { state } }"

    public const val OPERATION_NAME: String = "UnsubscribeFromNewsletter"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Passes this, so all three properties are written together under the names the document
    // declares.
    UnsubscribeFromNewsletterMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      UnsubscribeFromNewsletterMutation_ResponseAdapter.Data.obj(false)

  /**
   * Roots parsing at a field named data of the schema's Mutation type, with two empty lists and
   * the generated selection tree.
   */
  override fun rootField(): CompiledField = CompiledField(
    "data",
    Mutation.type,
    emptyList(),
    emptyList(),
    UnsubscribeFromNewsletterMutationSelections.__root
  )
}
