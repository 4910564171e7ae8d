/*
 * Defines a GraphQL mutation that sends a list of BrandSubscriptionInput items and receives a
 * single Boolean back. The companion constants supply the request text, name and identifier.
 * serializeVariables() hands the list to the generated variables adapter, and adapter() with
 * rootField() turn the reply into Data.
 */
package nl.alroren.api

import graphql.Adapters
import graphql.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import graphql.OperationData
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.UpdateFavoriteBrandsMutation_ResponseAdapter
import nl.alroren.api.adapter.UpdateFavoriteBrandsMutation_VariablesAdapter
import nl.alroren.api.selections.UpdateFavoriteBrandsMutationSelections
import nl.alroren.api.type.BrandSubscriptionInput
import nl.alroren.api.type.Mutation

data class UpdateFavoriteBrandsMutation(
  val subscriptions: List<BrandSubscriptionInput>,
) : com.apollographql.apollo.api.Mutation<UpdateFavoriteBrandsMutation.Data> {
  override fun adapter(): Adapter<Data> = Adapters.obj(UpdateFavoriteBrandsMutation_ResponseAdapter.Data,
      false)

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField {
    val __type = Mutation.type
    val __selections = UpdateFavoriteBrandsMutationSelections.__root
    // The field is typed as the Mutation root with no arguments, because the list reaches the
    // server only through variables.
    return CompiledField(
      name="data",
      type = __type,
                   arguments = emptyList() , 
                   directives = emptyList() , 
                   selections = __selections
    )
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    UpdateFavoriteBrandsMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * Holds only the scalar result. The mutation selects no sub-fields, so there are no nested
   * classes.
   */
  data class Data(
    val updateBrandSubscriptions: Boolean,
  ) : OperationData

  companion object {
    const val OPERATION_ID: String =
        "23044bdf3858de2d292f11716be45e0e8648537fafef2a3e15a2a7a0df50d353"

    /**
     * The variable is typed [BrandSubscriptionInput!]!, so neither the list nor its items may be
     * null, which the non-null List property matches. An empty list still fits that type.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateFavoriteBrands(${'$'}subscriptions: [BrandSubscriptionInput!]!) { updateBrandSubscriptions(subscriptions: ${'$'}subscriptions) }"

    const val OPERATION_NAME: String = "UpdateFavoriteBrands"
  }
}
