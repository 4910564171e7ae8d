/*
 * Builds the RemoveLoyaltyCard GraphQL mutation, which deletes one loyalty card by its id. The id
 * property is sent as $id through RemoveLoyaltyCardMutation_VariablesAdapter. The Boolean result
 * is read back through RemoveLoyaltyCardMutation_ResponseAdapter into Data.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.CompiledField
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.obj
import com.apollographql.apollo.api.Operation
import nl.alroren.api.adapter.RemoveLoyaltyCardMutation_ResponseAdapter
import nl.alroren.api.adapter.RemoveLoyaltyCardMutation_VariablesAdapter
import nl.alroren.api.selections.RemoveLoyaltyCardMutationSelections
import nl.alroren.api.type.Mutation
import com.apollographql.apollo.api.json.JsonWriter

data class RemoveLoyaltyCardMutation(
  val id: String,
) : com.apollographql.apollo.api.Mutation<RemoveLoyaltyCardMutation.Data> {
  /**
   * Returns the operation's OPERATION_ID, not the card id held in the id property.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField("data", Mutation.type, emptyList(), emptyList(),
      RemoveLoyaltyCardMutationSelections.__root)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    RemoveLoyaltyCardMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = RemoveLoyaltyCardMutation_ResponseAdapter.Data.obj(false)

  /**
   * deleteLoyaltyCard is non-null and holds the server's Boolean result for the deletion.
   */
  data class Data(
    val deleteLoyaltyCard: Boolean,
  ) : com.apollographql.apollo.api.Mutation.Data

  companion object {
    const val OPERATION_ID: String =
            "df5a2bbabb160caf7ff16964d3b543706fc529c634b0ac073e3eb93ee761c66a"

    /**
     * The variable $id is passed to the server argument loyaltyCardId, so renaming either side
     * means changing this document.
     */
    val OPERATION_DOCUMENT: String
          get() = "mutation RemoveLoyaltyCard(\$id: ID!) { deleteLoyaltyCard(loyaltyCardId: \$id) }"

    const val OPERATION_NAME: String = "RemoveLoyaltyCard"
  }
}
