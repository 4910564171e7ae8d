package nl.alroren.api

import eg.a_2
import eg.c_2
import eg.g0_2
import eg.i0_2
import eg.l
import eg.l0_2
import eg.m0_2
import eg.r_2
import ig.h_2
import nl.alroren.api.adapter.OffersForRetailerCategoryQuery_ResponseAdapter
import nl.alroren.api.adapter.OffersForRetailerCategoryQuery_VariablesAdapter
import nl.alroren.api.fragment.OfferFragment
import nl.alroren.api.selections.OffersForRetailerCategoryQuerySelections
import nl.alroren.api.type.Query

/**
 * Only retailerCategoryId is required; postalCode maps to the nullable String variable that
 * filters offers.
 */
data class OffersForRetailerCategoryQuery(
  val retailerCategoryId: String,
  val postalCode: l0_2<String?> = i0_2
) : m0_2<OffersForRetailerCategoryQuery.Data> {
  override fun id() = OPERATION_ID

  override fun document() = OPERATION_DOCUMENT

  override fun name() = OPERATION_NAME

  override fun serializeVariables(writer: h_2, customScalarAdapters: r_2,
      withDefaultValues: Boolean) {
    OffersForRetailerCategoryQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): a_2<Data> =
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
   * retailerCategory may be null in the response, so callers must handle its absence.
   */
  data class Data(
    val retailerCategory: RetailerCategory?
  ) : g0_2

  /**
   * __typename is requested before the OfferFragment spread, so each offer carries both.
   */
  data class Offer(
    val __typename: String,
    val offerFragment: OfferFragment
  )

  companion object {
    /**
     * Sent as the operation's identifier alongside the document text; editing the document without
     * updating this value leaves the two out of step.
     */
    const val OPERATION_ID: String =
        "4d5d258a1b74a1adbc4372989a0d620767ffbe3055c8a1496ad5a9a62cb01b19"

    /**
     * The text also carries RetailerFragment because OfferFragment spreads it, so both fragment
     * definitions must stay in the document.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query OffersForRetailerCategory(${'$'}retailerCategoryId: ID!, ${'$'}postalCode: String) { retailerCategory(retailerCategoryId: ${'$'}retailerCategoryId) { id name offers(postalCode: ${'$'}postalCode) { __typename ...OfferFragment } } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }  fragment OfferFragment on Offer { id image { imageUrl } heading permaname description currency folderVersionId normalPrice offerPrice retailer { __typename ...RetailerFragment } validThru validFrom taxonomy folderVersionId }"

    const val OPERATION_NAME: String = "OffersForRetailerCategory"
  }
}
