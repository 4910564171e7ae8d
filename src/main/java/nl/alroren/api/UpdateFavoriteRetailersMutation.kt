package nl.alroren.api

import eg.a_2
import eg.c_2
import eg.d0_2
import eg.g0_2
import eg.l
import eg.r_2
import ig.h_2
import kotlinx.datetime.Instant
import nl.alroren.api.adapter.UpdateFavoriteRetailersMutation_ResponseAdapter
import nl.alroren.api.adapter.UpdateFavoriteRetailersMutation_VariablesAdapter
import nl.alroren.api.selections.UpdateFavoriteRetailersMutationSelections
import nl.alroren.api.type.Mutation

/**
 * Every ID travels as a non-null element of a required list, matching [ID!]! in the document. An
 * empty list is still a valid value.
 */
data class UpdateFavoriteRetailersMutation(
  val favoriteRetailers: List<String>,
) : d0_2<UpdateFavoriteRetailersMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): a_2<Data> = c_2.c(UpdateFavoriteRetailersMutation_ResponseAdapter.Data, false)

  // Root "data" field of the Mutation type, without alias, condition or arguments
  override fun rootField(): l = l(
    "data",
    Mutation.type,
    emptyList(),
    emptyList(),
    UpdateFavoriteRetailersMutationSelections.__root
  )

  override fun serializeVariables(writer: h_2, customScalarAdapters: r_2, withDefaultValues: Boolean) {
    UpdateFavoriteRetailersMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * updateFavoriteRetailers and userProfile may each be null, so a reply can hold no timestamp. If
   * a profile is present, updatedAt is required.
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
     * ${'$'} writes a literal dollar sign, so Kotlin does not treat $favoriteRetailers as a string
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateFavoriteRetailers(${'$'}favoriteRetailers: [ID!]!) { updateFavoriteRetailers(favoriteRetailers: ${'$'}favoriteRetailers) { userProfile { updatedAt } } }"
  }
}
