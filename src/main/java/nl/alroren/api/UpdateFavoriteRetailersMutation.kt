/*
 * Describes one GraphQL mutation that sends a list of retailer IDs to updateFavoriteRetailers and
 * reads back only the profile's updatedAt time. An instance holds the single variable.
 * serializeVariables hands the instance to the generated variables adapter to write the request.
 * adapter() wraps the generated response adapter to decode the reply into nested Data,
 * UpdateFavoriteRetailers and UserProfile.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.g0_2
import eg.l
import com.apollographql.apollo.api.json.JsonWriter
import kotlinx.datetime.Instant
import nl.alroren.api.adapter.UpdateFavoriteRetailersMutation_ResponseAdapter
import nl.alroren.api.adapter.UpdateFavoriteRetailersMutation_VariablesAdapter
import nl.alroren.api.selections.UpdateFavoriteRetailersMutationSelections
import nl.alroren.api.type.Mutation

/**
 * The list fills $favoriteRetailers, typed [ID!]! in the document, so neither the list nor any
 * entry may be null; an empty list is still a valid value.
 */
data class UpdateFavoriteRetailersMutation(
  val favoriteRetailers: List<String>,
) : com.apollographql.apollo.api.Mutation<UpdateFavoriteRetailersMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = c_2.c(UpdateFavoriteRetailersMutation_ResponseAdapter.Data, false)

  // Root "data" field of the Mutation type, without alias, condition or arguments
  override fun rootField(): l = l(
    "data",
    Mutation.type,
    emptyList(),
    emptyList(),
    UpdateFavoriteRetailersMutationSelections.__root
  )

  /**
   * Passes this instance so the adapter can read favoriteRetailers; withDefaultValues is forwarded
   * unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    UpdateFavoriteRetailersMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Both result levels are nullable, so callers must check updateFavoriteRetailers and then
   * userProfile before reaching updatedAt, which itself is non-null.
   */
  data class Data(
    val updateFavoriteRetailers: UpdateFavoriteRetailers?,
  ) : g0_2

  data class UpdateFavoriteRetailers(
    val userProfile: UserProfile?,
  )

  data class UserProfile(
    val updatedAt: Instant,
  )

  companion object {
    const val OPERATION_ID: String = "fb46e97ed54ebe5f05f451ee3b682b474ec22169a1300bcd597561583386b57f"

    const val OPERATION_NAME: String = "UpdateFavoriteRetailers"

    /**
     * The getter builds the string on each access. ${'$'} yields a literal dollar sign so Kotlin
     * does not treat the variable names as templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateFavoriteRetailers(${'$'}favoriteRetailers: [ID!]!) { updateFavoriteRetailers(favoriteRetailers: ${'$'}favoriteRetailers) { userProfile { updatedAt } } }"
  }
}
