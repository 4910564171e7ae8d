/*
 * GraphQL mutation that creates a loyalty card from a single input object and returns only the new
 * card's id. The input is written by the variables adapter and the reply is parsed by the response
 * adapter into Data holding CreateLoyaltyCard. The ID, document text and name let Apollo send the
 * operation as full text or by its hash ID.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import nl.alroren.api.adapter.AddLoyaltyCardMutation_ResponseAdapter
import nl.alroren.api.adapter.AddLoyaltyCardMutation_VariablesAdapter
import nl.alroren.api.selections.AddLoyaltyCardMutationSelections
import nl.alroren.api.type.LoyaltyCardInput

data class AddLoyaltyCardMutation(
  val input: LoyaltyCardInput,
) : Mutation<AddLoyaltyCardMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    AddLoyaltyCardMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = AddLoyaltyCardMutation_ResponseAdapter.Data.obj(false)

  /**
   * The root field uses the Mutation type rather than Query, matching the operation kind, with the
   * generated selections used for cache writes.
   */
  override fun rootField(): CompiledField {
    val __data = "data"
    val __data_Field =
        CompiledField.Builder(name = __data,
    type = nl.alroren.api.type.Mutation.type)
    .selections(selections = AddLoyaltyCardMutationSelections.__root)
    .build()
    return __data_Field
  }

  /**
   * createLoyaltyCard is non-null, so a response where the server returns null for it cannot be
   * parsed into this Data.
   */
  data class Data(
    val createLoyaltyCard: CreateLoyaltyCard,
  ) : Mutation.Data

  data class CreateLoyaltyCard(
    val id: String,
  )

  companion object {
    const val OPERATION_ID: String = "de0a919736c7440c1a94b4c1d37ef78f8e7c2df4c1aaa7d5447c99da579878f0"

    val OPERATION_DOCUMENT: String
      get() =
          "mutation AddLoyaltyCard(${'$'}input: LoyaltyCardInput!) { createLoyaltyCard(loyaltyCard: ${'$'}input) { id } }"

    const val OPERATION_NAME: String = "AddLoyaltyCard"
  }
}
