/*
 * Defines a GraphQL query that fetches one offer by its ID, with its folder, brand, tag, taxonomy
 * and related-offer details. The client sends the operation's ID, name and document text, and
 * writes offerId through OfferQuery_VariablesAdapter. It parses the JSON reply into the nested
 * Data classes through the response adapter from adapter(). rootField gives the selection tree
 * rooted at the Query type.
 */
package nl.alroren.api

import eg.Adapters
import eg.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import eg.g0_2
import com.apollographql.apollo.api.CustomScalarAdapters

import com.apollographql.apollo.api.json.JsonWriter

import nl.alroren.api.adapter.OfferQuery_ResponseAdapter
import nl.alroren.api.adapter.OfferQuery_VariablesAdapter
import nl.alroren.api.fragment.OfferFragment
import nl.alroren.api.selections.OfferQuerySelections
import nl.alroren.api.type.Query

data class OfferQuery(
  val offerId: String,
) : com.apollographql.apollo.api.Query<OfferQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Writes the single offerId variable and passes withDefaultValues through unchanged.
    OfferQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Adapters.c(OfferQuery_ResponseAdapter.Data, false)

  override fun rootField(): CompiledField {
    // Builds the root field named data of the Query type, with sub-selections from
    // OfferQuerySelections.__root; both lists are empty, so the root carries no extra entries.
    return CompiledField(
      "data",
      Query.type,
      emptyList(),
      emptyList(),
      OfferQuerySelections.__root
    )
  }

  /**
   * In GraphQL a nullable field may come back null, so offer is null when the server returns no
   * offer for the given ID.
   */
  data class Data(
    val offer: Offer?,
  ) : g0_2

  /**
   * leveledGoogleTaxonomies and googleTaxonomies are aliases in the document for
   * productCategoryIds and googleProductCategories, and offerFragment holds the fields selected by
   * the spread of OfferFragment.
   */
  data class Offer(
    val __typename: String,
    val folderInfo: FolderInfo?,
    /**
     * Brands associated with the offer
     */
    val brands: List<String>?,
    val relatedOffers: List<RelatedOffer>,
    /**
     * Tags associated with the offer
     */
    val tags: List<Tag>,
    /**
     * Product categories grouped by level
     */
    val leveledGoogleTaxonomies: List<List<LeveledGoogleTaxonomy>>,
    /**
     * Google taxonomies
     */
    val googleTaxonomies: List<GoogleTaxonomy>,
    val deeplinkUrl: String?,
    val offerFragment: OfferFragment,
  )

  data class RelatedOffer(
    val __typename: String,
    val offerFragment: OfferFragment,
  )

  data class FolderInfo(
    val folderVersion: FolderVersion?,
    val folderLocations: List<FolderLocation>,
  )

  data class FolderVersion(
    val folderEdition: FolderEdition?,
  )

  data class FolderEdition(
    val name: String,
  )

  data class FolderLocation(
    val page: Int,
  )

  data class Tag(
    val id: String,
    val name: String,
  )

  /**
   * googleTaxonomyId is the alias given to the productCategory field within each level entry.
   */
  data class LeveledGoogleTaxonomy(
    val level: Int,
    val googleTaxonomyId: Int,
  )

  data class GoogleTaxonomy(
    val id: String,
    val linkedDisplayProductCategory: LinkedDisplayProductCategory?,
  )

  /**
   * Filled from the display field, aliased as linkedDisplayProductCategory in the query text.
   */
  data class LinkedDisplayProductCategory(
    val id: String,
    val name: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "f900f885b38b8bf989ceef4a053c072bb477d6cf18600f6fc63c5a99ca4c7f0a"

    const val OPERATION_NAME: String = "Offer"

    /**
     * OfferFragment spreads RetailerFragment, so the text carries both fragment definitions after
     * the query. The ${'$'} form puts a literal dollar sign into the raw string.
     */
    val OPERATION_DOCUMENT: String
      get() = """query Offer(${'$'}offerId: ID!) { offer(offerId: ${'$'}offerId) { __typename ...OfferFragment folderInfo { folderVersion { folderEdition { name } } folderLocations { page } } brands relatedOffers { __typename ...OfferFragment } tags { id name } leveledGoogleTaxonomies: productCategoryIds { level googleTaxonomyId: productCategory } googleTaxonomies: googleProductCategories { id linkedDisplayProductCategory: display { id name } } deeplinkUrl } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }  fragment OfferFragment on Offer { id image { imageUrl } heading permaname description currency folderVersionId normalPrice offerPrice retailer { __typename ...RetailerFragment } validThru validFrom taxonomy folderVersionId }"""
  }
}
