/*
 * Defines a GraphQL query that fetches a retailer category by ID, together with its offers,
 * optionally narrowed by postal code. The class returns its operation ID, document text and name
 * from the companion object. It writes its variables through the generated variables adapter and
 * reads responses into the nested Data, RetailerCategory and Offer classes.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.l
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.OffersForRetailerCategoryQuery_ResponseAdapter
import nl.alroren.api.adapter.OffersForRetailerCategoryQuery_VariablesAdapter
import nl.alroren.api.fragment.OfferFragment
import nl.alroren.api.selections.OffersForRetailerCategoryQuerySelections
import nl.alroren.api.type.Query

/**
 * postalCode defaults to Optional.Absent, which marks the variable as not supplied. This differs
 * from supplying an explicit null.
 */
data class OffersForRetailerCategoryQuery(
  val retailerCategoryId: String,
  val postalCode: Optional<String?> = Optional.Absent
) : com.apollographql.apollo.api.Query<OffersForRetailerCategoryQuery.Data> {
  override fun id() = OPERATION_ID

  override fun document() = OPERATION_DOCUMENT

  override fun name() = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // Passes this instance and the withDefaultValues flag straight to the generated adapter.
    OffersForRetailerCategoryQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      c_2.c(OffersForRetailerCategoryQuery_ResponseAdapter.Data, false)

  // Root field "data" of type Query, without conditions or arguments
  override fun rootField(): l = l(
    "data",
    Query.type,
    emptyList(),
    emptyList(),
    OffersForRetailerCategoryQuerySelections.__root
  )

  data class RetailerCategory(
    val id: String,
    val name: String,
    val offers: List<Offer>
  )

  /**
   * retailerCategory is nullable, so callers must handle a response that holds no category.
   */
  data class Data(
    val retailerCategory: RetailerCategory?
  ) : g0_2

  /**
   * The offerFragment holds the fields selected by the ...OfferFragment spread, and __typename
   * sits beside it.
   */
  data class Offer(
    val __typename: String,
    val offerFragment: OfferFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "4d5d258a1b74a1adbc4372989a0d620767ffbe3055c8a1496ad5a9a62cb01b19"

    /**
     * The text includes RetailerFragment because OfferFragment spreads it on retailer. ${'$'}
     * produces a literal dollar sign inside the Kotlin string.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query OffersForRetailerCategory(${'$'}retailerCategoryId: ID!, ${'$'}postalCode: String) { retailerCategory(retailerCategoryId: ${'$'}retailerCategoryId) { id name offers(postalCode: ${'$'}postalCode) { __typename ...OfferFragment } } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }  fragment OfferFragment on Offer { id image { imageUrl } heading permaname description currency folderVersionId normalPrice offerPrice retailer { __typename ...RetailerFragment } validThru validFrom taxonomy folderVersionId }"

    /**
     * Matches the operation name written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "OffersForRetailerCategory"
  }
}
