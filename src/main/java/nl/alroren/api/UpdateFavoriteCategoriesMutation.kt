/*
 * Defines a GraphQL mutation that sends a list of ProductCategorySubscriptionInput items and
 * receives a single Boolean. The companion constants supply the request text, name and identifier.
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
import nl.alroren.api.adapter.UpdateFavoriteCategoriesMutation_ResponseAdapter
import nl.alroren.api.adapter.UpdateFavoriteCategoriesMutation_VariablesAdapter
import nl.alroren.api.selections.UpdateFavoriteCategoriesMutationSelections
import nl.alroren.api.type.Mutation
import nl.alroren.api.type.ProductCategorySubscriptionInput

/**
 * The property name is also the variable name declared in OPERATION_DOCUMENT. There it is passed
 * to the field's subscriptions argument.
 */
data class UpdateFavoriteCategoriesMutation(
  val updateProductCategorySubscriptionsSubscriptions2: List<ProductCategorySubscriptionInput>,
) : com.apollographql.apollo.api.Mutation<UpdateFavoriteCategoriesMutation.Data> {
  override fun adapter(): Adapter<Data> = Adapters.obj(UpdateFavoriteCategoriesMutation_ResponseAdapter.Data,
      false)

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField {
    val __type = Mutation.type
    val __selections = UpdateFavoriteCategoriesMutationSelections.__root
    // Selections come from the generated __root list. The field holds no arguments because the
    // list is sent as a variable.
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
    UpdateFavoriteCategoriesMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * Holds only the Boolean returned by updateProductCategorySubscriptions, which has no
   * sub-fields.
   */
  data class Data(
    val updateProductCategorySubscriptions: Boolean,
  ) : OperationData

  companion object {
    const val OPERATION_ID: String =
        "269cc9ef9ba78a4a357cd91dd9743df919e41dce23d5499188da118759a60eba"

    /**
     * ${'$'} yields a literal dollar sign. The [ProductCategorySubscriptionInput!]! type forbids a
     * null list or null items but allows an empty list.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateFavoriteCategories(${'$'}updateProductCategorySubscriptionsSubscriptions2: [ProductCategorySubscriptionInput!]!) { updateProductCategorySubscriptions(subscriptions: ${'$'}updateProductCategorySubscriptionsSubscriptions2) }"

    const val OPERATION_NAME: String = "UpdateFavoriteCategories"
  }
}
