/*
 * Describes one GraphQL mutation that sends OfferListInput values to updateOfferLists and reads
 * back each resulting offer list's name and id. The constructor holds the only variable.
 * serializeVariables delegates request writing to the generated variables adapter. The reply is
 * decoded through the wrapped response adapter into Data, UpdateOfferLists and OfferList.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.g0_2
import eg.l
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.UpdateShoppingListsMutation_ResponseAdapter
import nl.alroren.api.adapter.UpdateShoppingListsMutation_VariablesAdapter
import nl.alroren.api.selections.UpdateShoppingListsMutationSelections
import nl.alroren.api.type.Mutation
import nl.alroren.api.type.OfferListInput

/**
 * The Kotlin property is shoppingLists, but the document passes it to the server argument
 * offerLists; the type [OfferListInput!]! forbids a null list or null entries.
 */
data class UpdateShoppingListsMutation(
  val shoppingLists: List<OfferListInput>,
) : com.apollographql.apollo.api.Mutation<UpdateShoppingListsMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = c_2.c(UpdateShoppingListsMutation_ResponseAdapter.Data, false)

  // Root "data" field of the Mutation type, without alias, condition or arguments
  override fun rootField(): l = l(
    "data",
    Mutation.type,
    emptyList(),
    emptyList(),
    UpdateShoppingListsMutationSelections.__root
  )

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    UpdateShoppingListsMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Only updateOfferLists may be null; once it is present, offerLists and every name and id in it
   * are non-null.
   */
  data class Data(
    val updateOfferLists: UpdateOfferLists?,
  ) : g0_2

  data class UpdateOfferLists(
    val offerLists: List<OfferList>,
  )

  data class OfferList(
    val name: String,
    val id: String,
  )

  companion object {
    const val OPERATION_ID: String = "dea015d67a637eadab7fc5f48af9be66e1e199b5b83e3353d0861d358c7b385b"

    const val OPERATION_NAME: String = "UpdateShoppingLists"

    /**
     * ${'$'} inserts a literal dollar sign so $shoppingLists is not read as a Kotlin string
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateShoppingLists(${'$'}shoppingLists: [OfferListInput!]!) { updateOfferLists(offerLists: ${'$'}shoppingLists) { offerLists { name id } } }"
  }
}
